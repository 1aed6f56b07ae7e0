package com.beltezo.fleamarket.mvp.model.response;

import java.util.List;

/**
 * The same envelope as BaseResponse for endpoints whose data is a JSON array. Only flag, code, msg
 * and data are read; any other member of the answer (detail, token) is left out. The list is kept
 * by reference and is null when the server sent no data.
 */
public class BaseListResponse<T> {

    private Integer flag;

    private String code;

    private String msg;

    private List<T> data;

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

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
