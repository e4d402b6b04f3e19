/*
 * Holds one post as nine strings, set once in the constructor and read only through getters, so a
 * post cannot change after it is built.
 */
package com.evtaza.connectworld.model;

/**
 * One admin blog post of the news feed, built from the blog list reply.
 */
public class AdminPostModel {
    private final String blog_id;
    private final String title;
    private final String image;
    /**
     * The field keeps the capitalised key URL, and its getter echoes it as getURL.
     */
    private final String URL;
    private final String user_id;
    private final String created_at;
    private final String user_name;
    private final String user_profile;
    private final String status;

    /**
     * All nine arguments are strings taken in field order, so two swapped arguments in a caller
     * still compile and store each value under the wrong field.
     */
    public AdminPostModel(String blog_id, String title, String image, String URL, String user_id, String created_at,
                          String user_name, String user_profile, String status) {
        this.blog_id = blog_id;
        this.title = title;
        this.image = image;
        this.URL = URL;
        this.user_id = user_id;
        this.created_at = created_at;
        this.user_name = user_name;
        this.user_profile = user_profile;
        this.status = status;
    }

    public String getBlog_id() {
        return blog_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getURL() {
        return URL;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_profile() {
        return user_profile;
    }

    public String getStatus() {
        return status;
    }
}
