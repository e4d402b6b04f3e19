/*
 * Response holder with a status flag, a top-level message and a nested ChatDetailBean describing
 * one chat record: its id, sender, recipient, message, type, file type and added time. The outer
 * message and the inner ChatDetailBean message are separate fields with separate accessors.
 * Everything is plain getters and setters, and all chat detail values are kept as Strings.
 */
package com.evtaza.connectworld.model;

public class SendGiftModel {

    /**
     * Null until setChat_detail is called, so getChat_detail may return null.
     */
    private ChatDetailBean chat_detail;
    private String message;
    private boolean status;

    public ChatDetailBean getChat_detail() {
        return chat_detail;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public void setChat_detail(ChatDetailBean chat_detail) {
        this.chat_detail = chat_detail;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Static nested class, so it can be created on its own and then attached with setChat_detail.
     */
    public static class ChatDetailBean {

        /**
         * Time kept as an unparsed String; no format is enforced here.
         */
        private String added_time;
        private String chat_id;
        private String user_from;
        private String user_to;
        private String message;
        private String type;
        private String file_type;

        public String getAdded_time() {
            return added_time;
        }

        public String getChat_id() {
            return chat_id;
        }

        public String getFile_type() {
            return file_type;
        }

        public String getMessage() {
            return message;
        }

        public String getType() {
            return type;
        }

        public String getUser_from() {
            return user_from;
        }

        public String getUser_to() {
            return user_to;
        }

        public void setAdded_time(String added_time) {
            this.added_time = added_time;
        }

        public void setChat_id(String chat_id) {
            this.chat_id = chat_id;
        }

        public void setFile_type(String file_type) {
            this.file_type = file_type;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUser_from(String user_from) {
            this.user_from = user_from;
        }

        public void setUser_to(String user_to) {
            this.user_to = user_to;
        }
    }
}
