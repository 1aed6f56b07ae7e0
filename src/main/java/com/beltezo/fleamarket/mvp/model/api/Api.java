/*
 * Shared network constants: the server base address and two response status codes.
 */
package com.beltezo.fleamarket.mvp.model.api;

public interface Api {
    String APP_DOMAIN = "https://app.market.example/";
    int RequestSuccess = 1;
    String RequestTokenTimeout = "9900";
}
