/*
 * Read-only response holder: a status flag and a SupportPerson with a user id, name, profile image
 * and device token. No setter or constructor here assigns the fields, so they stay null or false
 * unless something outside this class writes them.
 */
package com.evtaza.connectworld.model;

public class SupportModel {
    /**
     * Non-static inner class, so creating one in code needs an enclosing SupportModel instance.
     */
    public class SupportPerson {
        private String user_id ;
        private String name ;
        private String profile_image ;
        private String device_token ;

        public String getDevice_token() {
            return device_token;
        }

        public String getName() {
            return name;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public String getUser_id() {
            return user_id;
        }
    }

    private boolean status ;
    private SupportPerson user_detail ;

    public boolean isStatus() {
        return status;
    }

    public SupportPerson getUser_detail() {
        return user_detail;
    }
}
