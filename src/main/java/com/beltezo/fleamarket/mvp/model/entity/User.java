package com.beltezo.fleamarket.mvp.model.entity;

/**
 * The signed-in member as the login and detail answers carry it. The id is text and a blank
 * id counts as no user. String setters trim and keep null as null.
 */
public class User {
    private String id;

    private String username;

    private String name;

    private String mobile;

    private String chatHead;

    private String xgToken;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id == null ? null : id.trim();
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username == null ? null : username.trim();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile == null ? null : mobile.trim();
    }

    public String getChatHead() {
        return chatHead;
    }

    public void setChatHead(String chatHead) {
        this.chatHead = chatHead == null ? null : chatHead.trim();
    }

    public String getXgToken() {
        return xgToken;
    }

    public void setXgToken(String xgToken) {
        this.xgToken = xgToken == null ? null : xgToken.trim();
    }
}
