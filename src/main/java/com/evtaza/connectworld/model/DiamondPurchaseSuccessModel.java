/*
 * Reports the outcome of a diamond purchase: a status flag, whether it was an in-app purchase, and
 * a DetailBean with the user's id, energy, level, follower counts and total diamonds, all kept as
 * strings.
 */
package com.evtaza.connectworld.model;

public class DiamondPurchaseSuccessModel {
    private boolean status;
    private DetailBean user_detail;
    /**
     * Starts false and changes only through setInApp, so a freshly built object reports a
     * non-in-app purchase until a caller marks it.
     */
    private boolean isInApp=false;
    public boolean isInApp() {
        return isInApp;
    }

    public void setInApp(boolean inApp) {
        isInApp = inApp;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public DetailBean getUser_detail() {
        return user_detail;
    }

    public void setUser_detail(DetailBean user_detail) {
        this.user_detail = user_detail;
    }

    /**
     * total_diamond is declared after its accessors, but Java field order has no effect on access,
     * so its getter and setter work like those of the other fields.
     */
    public static class DetailBean {
        private String user_id;
        private String energy;
        private String level;
        private String followers;
        private String following;

        public String getTotal_diamond() {
            return total_diamond;
        }

        public void setTotal_diamond(String total_diamond) {
            this.total_diamond = total_diamond;
        }

        private String total_diamond;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getEnergy() {
            return energy;
        }

        public void setEnergy(String energy) {
            this.energy = energy;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getFollowers() {
            return followers;
        }

        public void setFollowers(String followers) {
            this.followers = followers;
        }

        public String getFollowing() {
            return following;
        }

        public void setFollowing(String following) {
            this.following = following;
        }


    }
}
