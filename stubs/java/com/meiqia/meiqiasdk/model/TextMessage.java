// Stand-in for the Meiqia customer-service SDK (com.meiqia; not served): a text chat message.
package com.meiqia.meiqiasdk.model;

public class TextMessage {

    private final String content;

    public TextMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return content;
    }
}
