/*
 * Plain holder for a profile response: top-level strings plus two nested groups, the user's
 * details and today's figures, all as public fields with no methods, so it is filled and read by
 * direct field access. Every value is a String, counts and flags included, and any field nothing
 * sets stays null.
 */
package com.evtaza.connectworld.model;

import java.util.ArrayList;

public class profileList {

    public String status;

    public String message;

    public GetUserDetail user_details;

    public String profile_status;

    public String user_type;

    public String rules;
    public String agent_complete;

    public GetTodayList today_details;

    public String salary_payout;

    public String salary_page;

    public String card_default_value;

    public String transaction_history;

    public String call_hisory;

    public static class GetUserDetail{

        public String name;
        public String bio;
        public String email;
        public String profile_image;
        public String gender;
        public String age;
        public String language;
        public String category;

        public String location;

        public String followers;

        public String following;

        public String tips_rank;

        public String rank;
        public String energy;

        public String bean;

        public String diamond;

        public String cards;

        public String level;

        public String mobile_number;
        public String call_rate;

        public String gift_count;

        public String blocked;
        public String live_status;
        public String device_token;

        /**
         * Menu entries for the user as MenuModel objects; null when nothing sets it.
         */
        public ArrayList<MenuModel> menu;
    }

    public static class GetTodayList{

        public String live_hour;

        public String call_hour;

        public String coin;
    }
}
