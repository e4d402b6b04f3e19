/*
 * An immutable post record: all five fields are final, set once by the constructor and read
 * through getters, with no setters.
 */
package com.evtaza.connectworld.model;

import com.google.gson.annotations.SerializedName;

public class UserPostModel {
   private final String post_type;
   /**
    * Gson maps the JSON key "PostItems" to this post field instead of the field name; the other
    * fields keep their own names.
    */
   @SerializedName("PostItems")
   private final String post;
   private final String title;
   private final String last_seen;
   private final String post_id;

    public UserPostModel(String post_type, String post, String title, String last_seen, String post_id) {
        this.post_type = post_type;
        this.post = post;
        this.title = title;
        this.last_seen = last_seen;
        this.post_id = post_id;
    }

    public String getLast_seen() {
        return last_seen;
    }

    public String getPost() {
        return post;
    }

    public String getPost_type() {
        return post_type;
    }

    public String getTitle() {
        return title;
    }

    public String getpost_id() {
        return post_id;
    }
}
