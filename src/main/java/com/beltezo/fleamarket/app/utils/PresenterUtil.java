/*
 * Interprets API response objects for presenters, through a single instance reached by
 * getInstance. A token-timeout code is checked before the success flag. On timeout, the Message is
 * set to ACTION_ERROR_TOKEN and passed to its target. On any other failure, the response's msg is
 * shown through the message target, and the caller gets false in both cases.
 */
package com.beltezo.fleamarket.app.utils;

import com.beltezo.fleamarket.app.utils.params.MsgParamConst;
import com.beltezo.fleamarket.mvp.model.api.Api;
import com.beltezo.fleamarket.mvp.model.response.BaseListResponse;
import com.beltezo.fleamarket.mvp.model.response.BaseResponse;

import me.jessyan.art.mvp.Message;

public class PresenterUtil {

    private static PresenterUtil singleton;

    private PresenterUtil() {
    }

    public static PresenterUtil getInstance() {
        return PresenterUtilInstance.INSTANCE;
    }

    /**
     * The instance is created once, when this holder class is first loaded on the first
     * getInstance call.
     */
    public static class PresenterUtilInstance {
        private static final PresenterUtil INSTANCE = new PresenterUtil();
    }

    public boolean isSuccess(Integer flag) {
        return flag == Api.RequestSuccess;
    }

    public boolean isTokenOuttime(String code) {
        return code != null && Api.RequestTokenTimeout.equals(code);
    }

    public boolean isSuccess(BaseResponse response, Message message) {
        // Because the timeout check comes first, a response with the timeout code returns false
        // even if its flag reports success.
        if (isTokenOuttime(response.getCode())) {
            message.what = MsgParamConst.ACTION_ERROR_TOKEN;
            message.handleMessageToTargetUnrecycle();
            return false;
        }
        if (isSuccess(response.getFlag())) {
            return true;
        } else {
            message.getTarget().showMessage(response.getMsg());
            return false;
        }
    }

    /**
     * This overload repeats the logic for list responses, which do not share a type with
     * BaseResponse.
     */
    public boolean isSuccess(BaseListResponse response, Message message) {
        if (isTokenOuttime(response.getCode())) {
            message.what = MsgParamConst.ACTION_ERROR_TOKEN;
            message.handleMessageToTargetUnrecycle();
            return false;
        }
        if (isSuccess(response.getFlag())) {
            return true;
        } else {
            message.getTarget().showMessage(response.getMsg());
            return false;
        }
    }

}
