/*
 * Carries a status flag and a list of purchase plans between Android components by writing them to
 * a Parcel and reading them back. The outer object writes the plan list and then the status byte,
 * and its Parcel constructor reads them back in that same order. Each planBean in the list is
 * written and read one field at a time by its own writeToParcel and Parcel constructor, which must
 * keep one shared field order. Plans built in code come from one of three constructors, each
 * filling a different subset of fields and leaving the rest at their defaults.
 */
package com.evtaza.connectworld.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DiamondsPlanModel implements Parcelable {

    private boolean status;
    private List<planBean> plan;


    /**
     * Reads the plan list before the status byte, matching writeToParcel; reading them in the
     * other order would take list bytes as the flag and misread everything after.
     * createTypedArrayList uses planBean.CREATOR to rebuild each element.
     */
    public DiamondsPlanModel(Parcel in) {
        plan = in.createTypedArrayList(planBean.CREATOR);
        status = in.readByte() != 0;
    }

    /**
     * Parcelable requires a public static field named CREATOR; the framework uses createFromParcel
     * to rebuild one object and newArray to allocate a typed array of a given size.
     */
    public static final Creator<DiamondsPlanModel> CREATOR = new Creator<DiamondsPlanModel>() {
        @Override
        public DiamondsPlanModel createFromParcel(Parcel in) {
            return new DiamondsPlanModel(in);
        }

        @Override
        public DiamondsPlanModel[] newArray(int size) {
            return new DiamondsPlanModel[size];
        }
    };

    public List<planBean> getPlan() {
        return plan;
    }

    public void setPlan(List<planBean> plan) {
        this.plan = plan;
    }


    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Returning 0 declares that the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList records the element count and then each element through
        // planBean.writeToParcel, so every element must be a planBean.
        dest.writeTypedList(plan);
        // The boolean goes out as byte 1 or 0, and the constructor turns any nonzero byte back
        // into true.
        dest.writeByte((byte) (status ? 1 : 0));
    }

    /**
     * One purchasable plan; all values, including cost and coins_count, are held as strings, so
     * callers must parse them before doing arithmetic.
     */
    public static class planBean implements Parcelable {
        /**
         * Reads 16 values in exactly the order writeToParcel writes them, with the two booleans as
         * bytes in positions 10 and 16; a new field has to be added at the same position in both
         * methods.
         */
        public planBean(Parcel in) {
            coin_purchase_plan_id = in.readString();
            plan_id = in.readString();
            sku = in.readString();
            plan_name = in.readString();
            cost = in.readString();
            coins_count = in.readString();
            card = in.readString();
            title = in.readString();
            offer = in.readString();
            offer_status = in.readByte() != 0;
            icon = in.readString();
            payment_method = in.readString();
            plan_type = in.readString();
            gateway = in.readString();
            payment_id = in.readString();
            isScratchCard = in.readByte() != 0;
        }

        public static final Parcelable.Creator<planBean> CREATOR = new Parcelable.Creator<planBean>() {
            @Override
            public planBean createFromParcel(Parcel in) {
                return new planBean(in);
            }

            @Override
            public planBean[] newArray(int size) {
                return new planBean[size];
            }
        };

        /**
         * Among the members shown, only the Parcel constructor assigns offer_status, offer and
         * icon.
         */
        public boolean isOffer_status() {
            return offer_status;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getIcon() {
            return icon;
        }

        public String getOffer() {
            return offer;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
                  this.title = title;
        }

        public boolean isScratchCard() {
            return isScratchCard;
        }

        public void setScratchCard(boolean scratchCard) {
            isScratchCard = scratchCard;
        }

        private String coin_purchase_plan_id;
        /**
         * plan_id starts as an empty string, so the four- and five-argument constructors leave it
         * "" rather than null; only the ten-argument constructor and setPlan_id replace it.
         */
        private String plan_id = "";
        private String sku;
        private String plan_name;
        private String cost;
        private String coins_count;
        private String card;
        private String title;
        private String offer;
        /**
         * Both booleans start false, which is also what the Parcel constructor gives for a zero
         * byte.
         */
        private boolean offer_status = false;
        private String icon;
        private String payment_method;
        private String plan_type;
        private String gateway;
        private String payment_id;
        private boolean isScratchCard = false;

        /**
         * Sets only the id, name, cost and coin count; sku and the payment fields stay null and
         * plan_id stays "".
         */
        public planBean(String coin_purchase_plan_id, String plan_name, String cost, String coins_count) {
            this.coin_purchase_plan_id = coin_purchase_plan_id;
            this.plan_name = plan_name;
            this.cost = cost;
            this.coins_count = coins_count;
        }

        public planBean(String coin_purchase_plan_id, String plan_name, String cost, String coins_count, String sku) {
            this.coin_purchase_plan_id = coin_purchase_plan_id;
            this.plan_name = plan_name;
            this.cost = cost;
            this.coins_count = coins_count;
            this.sku = sku;
        }

        /**
         * Parameter order differs from field order: payment_method comes fifth, plan_id sixth and
         * sku last. Because every parameter is a String, arguments passed in field order would
         * compile and silently swap values.
         */
        public planBean(String coin_purchase_plan_id, String plan_name, String cost, String coins_count, String payment_method, String plan_id, String plan_type, String gateway, String payment_id, String sku) {
            this.coin_purchase_plan_id = coin_purchase_plan_id;
            this.plan_name = plan_name;
            this.cost = cost;
            this.coins_count = coins_count;
            this.payment_method = payment_method;
            this.plan_id = plan_id;
            this.plan_type = plan_type;
            this.gateway = gateway;
            this.payment_id = payment_id;
            this.sku = sku;
        }

        /**
         * getCoin_purchase_id and getCoin_purchase_plan_id, and their setters, read and write the
         * same field, so either pair can be used.
         */
        public String getCoin_purchase_id() {
            return coin_purchase_plan_id;
        }

        public void setCoin_purchase_id(String coin_purchase_plan_id) {
            this.coin_purchase_plan_id = coin_purchase_plan_id;
        }

        public String getPlan_name() {
            return plan_name;
        }

        public void setPlan_name(String plan_name) {
            this.plan_name = plan_name;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getCoins_count() {
            return coins_count;
        }

        public void setCoins_count(String coins_count) {
            this.coins_count = coins_count;
        }

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public String getPayment_method() {
            return payment_method;
        }

        public void setPayment_method(String payment_method) {
            this.payment_method = payment_method;
        }

        public String getPlan_id() {
            return plan_id;
        }

        public void setPlan_id(String plan_id) {
            this.plan_id = plan_id;
        }

        public String getPlan_type() {
            return plan_type;
        }

        public void setPlan_type(String plan_type) {
            this.plan_type = plan_type;
        }

        public String getGateway() {
            return gateway;
        }

        public void setGateway(String gateway) {
            this.gateway = gateway;
        }

        public String getPayment_id() {
            return payment_id;
        }

        public void setPayment_id(String payment_id) {
            this.payment_id = payment_id;
        }

        public String getCoin_purchase_plan_id() {
            return coin_purchase_plan_id;
        }

        public void setCoin_purchase_plan_id(String coin_purchase_plan_id) {
            this.coin_purchase_plan_id = coin_purchase_plan_id;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order must stay identical to the reads in the Parcel constructor, since Parcel
            // values carry no field names.
            dest.writeString(coin_purchase_plan_id);
            dest.writeString(plan_id);
            dest.writeString(sku);
            dest.writeString(plan_name);
            dest.writeString(cost);
            dest.writeString(coins_count);
            dest.writeString(card);
            dest.writeString(title);
            dest.writeString(offer);
            dest.writeByte((byte) (offer_status ? 1 : 0));
            dest.writeString(icon);
            dest.writeString(payment_method);
            dest.writeString(plan_type);
            dest.writeString(gateway);
            dest.writeString(payment_id);
            dest.writeByte((byte) (isScratchCard ? 1 : 0));
        }
    }
}
