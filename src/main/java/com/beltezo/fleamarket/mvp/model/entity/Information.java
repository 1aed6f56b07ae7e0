package com.beltezo.fleamarket.mvp.model.entity;

/**
 * A news item, banner or advert. picId is the image key or URL (GlideImageLoader loads it);
 * content is HTML that the detail pages show. String setters trim and keep null as null.
 */
public class Information {
    private String title;

    private String content;

    private String picId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title == null ? null : title.trim();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content == null ? null : content.trim();
    }

    public String getPicId() {
        return picId;
    }

    public void setPicId(String picId) {
        this.picId = picId == null ? null : picId.trim();
    }
}
