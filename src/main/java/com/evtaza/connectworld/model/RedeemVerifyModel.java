/*
 * Two-level holder for a verification response: a boolean status plus a nested DetailBean carrying
 * one user's id, balances, counts, level and registration date. DetailBean is a static nested
 * class, so it can be built without an outer instance and attached through setUser_detail. All
 * DetailBean values, including counts and the date, are Strings with no parsing or validation
 * here.
 */
package com.evtaza.connectworld.model;

public class RedeemVerifyModel {

    private boolean status;
    /**
     * Null until setUser_detail is called, so getUser_detail may return null.
     */
    private DetailBean user_detail;

    public DetailBean getUser_detail() {
        return user_detail;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setUser_detail(DetailBean user_detail) {
        this.user_detail = user_detail;
    }

    /**
     * Static, so it needs no enclosing RedeemVerifyModel. Plain getters and setters over String
     * fields, each stored exactly as passed.
     */
    public static class DetailBean {

        private String user_id;
        private String beans;
        private String diamond;
        /**
         * Kept separately from diamond; this class computes no relation between the two.
         */
        private String total_diamond;
        private String cards;
        private String energy;
        private String following;
        private String followers;
        /**
         * Date kept as an unparsed String, in whatever format the setter received.
         */
        private String register_date;
        private String level;

        public String getBeans() {
            return beans;
        }

        public String getCards() {
            return cards;
        }

        public String getDiamond() {
            return diamond;
        }

        public String getEnergy() {
            return energy;
        }

        public String getFollowers() {
            return followers;
        }

        public String getFollowing() {
            return following;
        }

        public String getLevel() {
            return level;
        }

        public String getRegister_date() {
            return register_date;
        }

        public String getTotal_diamond() {
            return total_diamond;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setBeans(String beans) {
            this.beans = beans;
        }

        public void setCards(String cards) {
            this.cards = cards;
        }

        public void setDiamond(String diamond) {
            this.diamond = diamond;
        }

        public void setEnergy(String energy) {
            this.energy = energy;
        }

        public void setFollowers(String followers) {
            this.followers = followers;
        }

        public void setFollowing(String following) {
            this.following = following;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setRegister_date(String register_date) {
            this.register_date = register_date;
        }

        public void setTotal_diamond(String total_diamond) {
            this.total_diamond = total_diamond;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
