/*
 * Viewer record that pairs a user's id, name and image with a JSONArray, plus a JSONObject exposed
 * through getFile.
 */
package com.evtaza.connectworld.model;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoryViewerModel {
    /**
     * Starts as an empty array, but the four-argument constructor replaces it with the caller's
     * array, which may be null.
     */
    private JSONArray type = new JSONArray();
    private final JSONObject file = new JSONObject();
    private String user_id;
    private String image;
    private String name;

    public StoryViewerModel() {

    }

    public StoryViewerModel(JSONArray type, String name, String image, String user_id) {
        this.type  = type;
        this.name = name;
        this.image = image;
        this.user_id = user_id;
    }

    public JSONObject getFile() {
        return file;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the type field itself, so any change to the array shows up in this model.
     */
    public JSONArray getJsonArray() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getUser_id() {
        return user_id;
    }
}
