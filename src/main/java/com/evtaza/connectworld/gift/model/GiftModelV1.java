/*
 * Gson-mapped form of the same catalog shape as GiftModel: a status flag, a message, a list of Tab
 * categories and a list of integers, each Tab a name plus a list of CategoryItem gifts.
 * @SerializedName binds each field to its JSON key, and @Expose marks the fields Gson includes
 * when it is built to skip unannotated ones. Unlike GiftModel it is not Parcelable, and Tab and
 * CategoryItem are non-static inner classes, so each instance carries a reference to its enclosing
 * object.
 */
package com.evtaza.connectworld.gift.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftModelV1 {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("tab")
    @Expose
    private List<Tab> tab = null;
    @SerializedName("groupgift")
    @Expose
    private List<Integer> groupgift = null;
    /**
     * If the JSON lacks a status key the field keeps this true default, because Gson builds the
     * object through its no-argument constructor, which runs field initializers.
     */
    @SerializedName("status")
    @Expose
    private boolean status = true;

    public List<Integer> getGroupgift() {
        return groupgift;
    }

    public void setGroupgift(List<Integer> groupgift) {
        this.groupgift = groupgift;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public List<Tab> getTab() {
        return tab;
    }

    public void setTab(List<Tab> tab) {
        this.tab = tab;
    }

    /**
     * Non-static inner class: code outside GiftModelV1 creates one with outer.new Tab(), and each
     * Tab keeps a hidden reference to its GiftModelV1.
     */
    public class Tab {

        @SerializedName("category_name")
        @Expose
        private String categoryName;
        @SerializedName("category_item")
        @Expose
        private List<CategoryItem> categoryItem = null;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public List<CategoryItem> getCategoryItem() {
            return categoryItem;
        }

        public void setCategoryItem(List<CategoryItem> categoryItem) {
            this.categoryItem = categoryItem;
        }

        /**
         * One gift entry, likewise an inner class of Tab. Every value is a String except the
         * Boolean animation flag and the selection flag, so coin and counts need parsing before
         * arithmetic.
         */
        public class CategoryItem {

            @SerializedName("popular")
            @Expose
            private String popular;
            @SerializedName("collective_reward")
            @Expose
            private String collectiveReward;
            @SerializedName("collective")
            @Expose
            private String collective;
            @SerializedName("category")
            @Expose
            private String category;
            @SerializedName("gift_id")
            @Expose
            private String giftId;
            @SerializedName("coin")
            @Expose
            private String coin;
            @SerializedName("gift_name")
            @Expose
            private String giftName;
            /**
             * Boxed, so it is null when the key is absent or holds JSON null.
             */
            @SerializedName("animation")
            @Expose
            private Boolean animation;
            @SerializedName("animation_file")
            @Expose
            private String animationFile;
            @SerializedName("icon")
            @Expose
            private String icon;
            /**
             * Keeps the snake_case spelling in its field and accessor names, unlike the other
             * multi-word fields here.
             */
            @SerializedName("icon_type")
            @Expose
            private String icon_type;
            @SerializedName("animation_type")
            @Expose
            private String animationType;

            private boolean isSelected;

            private String totalCounts;

            public String getPopular() {
                return popular;
            }

            public void setPopular(String popular) {
                this.popular = popular;
            }

            public String getCollectiveReward() {
                return collectiveReward;
            }

            public void setCollectiveReward(String collectiveReward) {
                this.collectiveReward = collectiveReward;
            }

            public String getCollective() {
                return collective;
            }

            public void setCollective(String collective) {
                this.collective = collective;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getGiftId() {
                return giftId;
            }

            public void setGiftId(String giftId) {
                this.giftId = giftId;
            }

            public String getCoin() {
                return coin;
            }

            public void setCoin(String coin) {
                this.coin = coin;
            }

            public String getGiftName() {
                return giftName;
            }

            public void setGiftName(String giftName) {
                this.giftName = giftName;
            }

            /**
             * May return null; unboxing it straight into a boolean throws NullPointerException.
             */
            public Boolean getAnimation() {
                return animation;
            }

            public void setAnimation(Boolean animation) {
                this.animation = animation;
            }

            public String getAnimationFile() {
                return animationFile;
            }

            public void setAnimationFile(String animationFile) {
                this.animationFile = animationFile;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getIcon_type() {
                return icon_type;
            }

            public void setIcon_type(String icon_type) {
                this.icon_type = icon_type;
            }

            public String getAnimationType() {
                return animationType;
            }

            public void setAnimationType(String animationType) {
                this.animationType = animationType;
            }

            // Getter and setter methods for totalCounts
            public String getTotalCounts() {
                return totalCounts;
            }

            public void setTotalCounts(String totalCounts) {
                this.totalCounts = totalCounts;
            }

            // Getter and setter methods for isSelected
            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }


        }

    }

}
