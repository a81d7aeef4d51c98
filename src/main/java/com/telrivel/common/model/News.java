package com.telrivel.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * One news item of the news feed. isLiked and isRead are the strings "1" or "0" that the server
 * adds when asked with expand=isLiked,isRead.
 */
public class News {

    private long id;
    private String title;
    private String text;
    private String url;
    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    private String published;
    /**
     * Reads 0 when the JSON has no likes_count.
     */
    @SerializedName("likes_count")
    private int likesCount;
    /**
     * Null when the request did not ask for expand=isLiked,isRead.
     */
    private String isLiked;
    private String isRead;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public String getPublished() {
        return published;
    }

    public int getLikesCount() {
        return likesCount;
    }

    /**
     * Only the like count and the like and read flags have setters; the rest is fixed once parsed.
     */
    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public String getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(String isLiked) {
        this.isLiked = isLiked;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }
}
