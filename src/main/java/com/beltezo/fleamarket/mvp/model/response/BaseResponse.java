package com.beltezo.fleamarket.mvp.model.response;

/**
 * The envelope of every server answer: {flag, code, msg, token, data, detail}. flag 1 is success
 * and code "9900" an expired token (see PresenterUtil). The payload comes either in data or in
 * detail, depending on the endpoint; both have the same type T. Every field is null until Gson
 * or a setter fills it.
 */
public class BaseResponse<T> {

    private Integer flag;

    private String code;

    private String msg;

    /**
     * Sent with a login answer only.
     */
    private String token;

    private T data;

    private T detail;

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getDetail() {
        return detail;
    }

    public void setDetail(T detail) {
        this.detail = detail;
    }
}
