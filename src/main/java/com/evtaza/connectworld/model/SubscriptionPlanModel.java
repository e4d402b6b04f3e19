/*
 * Parcelable plan record holding ten String fields: ids, name, description, cost, diamond, card
 * and beans counts, and duration values. The only constructor reads all ten from a Parcel, and
 * writeToParcel writes them back in the same order, so the CREATOR can rebuild an equal record on
 * the other side of an Android Parcel. Setters let a caller change any field after reading.
 * Nothing is parsed, so cost and counts stay as Strings and conversion falls to callers.
 */
package com.evtaza.connectworld.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SubscriptionPlanModel implements Parcelable {
    /**
     * The empty-string initializer runs before the constructor body, which then overwrites the
     * field with the value read from the Parcel.
     */
    private String subscription_plan_id="";
    private String subscription_sku_id;
    private String subscription_plan_name;
    private String subscription_description;
    private String subscription_cost;
    private String subscription_diamond_count;
    private String subscription_card_count;
    private String subscription_duration;
    private String subscription_duration_count;
    private String subscription_beans_count;

    /**
     * The sole constructor. It reads the ten Strings in declaration order, matching writeToParcel,
     * and a field that was written as null comes back as null.
     */
    public SubscriptionPlanModel(Parcel in) {
        subscription_plan_id = in.readString();
        subscription_sku_id = in.readString();
        subscription_plan_name = in.readString();
        subscription_description = in.readString();
        subscription_cost = in.readString();
        subscription_diamond_count= in.readString();
        subscription_card_count = in.readString();
        subscription_duration = in.readString();
        subscription_duration_count = in.readString();
        subscription_beans_count = in.readString();
    }



    public String getSubscription_beans_count() {
        return subscription_beans_count;
    }

    public String getSubscription_card_count() {
        return subscription_card_count;
    }

    public String getSubscription_cost() {
        return subscription_cost;
    }

    public String getSubscription_description() {
        return subscription_description;
    }

    public String getSubscription_diamond_count() {
        return subscription_diamond_count;
    }

    public String getSubscription_duration() {
        return subscription_duration;
    }

    public String getSubscription_duration_count() {
        return subscription_duration_count;
    }

    public String getSubscription_plan_id() {
        return subscription_plan_id;
    }

    public String getSubscription_plan_name() {
        return subscription_plan_name;
    }

    public String getSubscription_sku_id() {
        return subscription_sku_id;
    }

    public void setSubscription_beans_count(String subscription_beans_count) {
        this.subscription_beans_count = subscription_beans_count;
    }

    public void setSubscription_card_count(String subscription_card_count) {
        this.subscription_card_count = subscription_card_count;
    }

    public void setSubscription_cost(String subscription_cost) {
        this.subscription_cost = subscription_cost;
    }

    public void setSubscription_description(String subscription_description) {
        this.subscription_description = subscription_description;
    }

    public void setSubscription_diamond_count(String subscription_diamond_count) {
        this.subscription_diamond_count = subscription_diamond_count;
    }

    public void setSubscription_duration(String subscription_duration) {
        this.subscription_duration = subscription_duration;
    }

    public void setSubscription_duration_count(String subscription_duration_count) {
        this.subscription_duration_count = subscription_duration_count;
    }

    public void setSubscription_plan_id(String subscription_plan_id) {
        this.subscription_plan_id = subscription_plan_id;
    }

    public void setSubscription_plan_name(String subscription_plan_name) {
        this.subscription_plan_name = subscription_plan_name;
    }

    public void setSubscription_sku_id(String subscription_sku_id) {
        this.subscription_sku_id = subscription_sku_id;
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them. A new field must go
     * in the same position on both sides; for example, one written after beans count must also be
     * read last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subscription_plan_id);
        dest.writeString(subscription_sku_id);
        dest.writeString(subscription_plan_name);
        dest.writeString(subscription_description);
        dest.writeString(subscription_cost);
        dest.writeString(subscription_diamond_count);
        dest.writeString(subscription_card_count);
        dest.writeString(subscription_duration);
        dest.writeString(subscription_duration_count);
        dest.writeString(subscription_beans_count);
    }

    /**
     * Returns 0 because no file descriptors are among the written values.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Standard Parcelable factory: createFromParcel delegates to the Parcel constructor, and
     * newArray allocates an array of null slots of the requested size.
     */
    public static final Creator<SubscriptionPlanModel> CREATOR = new Creator<SubscriptionPlanModel>() {
        @Override
        public SubscriptionPlanModel createFromParcel(Parcel in) {
            return new SubscriptionPlanModel(in);
        }

        @Override
        public SubscriptionPlanModel[] newArray(int size) {
            return new SubscriptionPlanModel[size];
        }
    };

}
