package com.beltezo.fleamarket.mvp.model.entity;

/**
 * Configuration sections of one answer; here only the upload token for the file server.
 */
public class MultiConfigEntity {
    private String upToken;

    public String getUpToken() {
        return upToken;
    }

    public void setUpToken(String upToken) {
        this.upToken = upToken == null ? null : upToken.trim();
    }
}
