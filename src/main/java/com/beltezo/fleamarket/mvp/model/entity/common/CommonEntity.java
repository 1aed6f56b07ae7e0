package com.beltezo.fleamarket.mvp.model.entity.common;

/**
 * A fixed choice of a local list (sort orders, filter buckets, statuses): an id, the title
 * shown and an optional content value sent to the server.
 */
public class CommonEntity {
    private Integer id;

    private String title;

    private String content;

    public CommonEntity(int id, String title) {
        this(id, title, null);
    }

    public CommonEntity(int id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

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
}
