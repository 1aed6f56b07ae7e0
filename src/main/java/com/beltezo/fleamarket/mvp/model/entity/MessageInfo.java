/*
 * Holds one message record; the setters trim every string field and keep null as null, while id
 * and sendTime are stored as given.
 */
package com.beltezo.fleamarket.mvp.model.entity;

import java.util.Date;

public class MessageInfo {
    private Integer id;

    private String templateCode;

    private String mobile;

    private String code;

    private String encrypt;

    private String type;

    private Date sendTime;

    private String content;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        // For example " abc " is stored as "abc"; an all-space value becomes an empty string
        // rather than null.
        this.templateCode = templateCode == null ? null : templateCode.trim();
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile == null ? null : mobile.trim();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code == null ? null : code.trim();
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt == null ? null : encrypt.trim();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type == null ? null : type.trim();
    }

    public Date getSendTime() {
        return sendTime;
    }

    /**
     * Keeps the caller's Date object itself, so changing that object later also changes this
     * record's send time.
     */
    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public String getContent() {
        return content;
    }

    /**
     * Trimmed like the other strings, so leading and trailing spaces in the body are lost.
     */
    public void setContent(String content) {
        this.content = content == null ? null : content.trim();
    }
}
