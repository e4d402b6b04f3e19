/*
 * Parcelable gift catalog. A GiftModel holds a status flag, a message, a list of Tab categories
 * and a list of integers; each Tab holds a name and a list of CategoryItem gifts; each
 * CategoryItem holds one gift's values as strings plus a tri-state animation flag and a selection
 * flag. Each class declares only a Parcel constructor, which reads fields in the same order its
 * writeToParcel writes them, and its CREATOR calls that constructor. Only status and message cross
 * the parcel at the top level and only the name at the Tab level, so those lists come back null;
 * CategoryItem carries every field.
 */
package com.evtaza.connectworld.gift.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GiftModel implements Parcelable {

    /**
     * Android calls createFromParcel when it unparcels a GiftModel; it only passes the parcel to
     * the constructor, so both must stay in step with writeToParcel.
     */
    public static final Creator<GiftModel> CREATOR = new Creator<GiftModel>() {
        @Override
        public GiftModel createFromParcel(Parcel in) {
            return new GiftModel(in);
        }

        @Override
        public GiftModel[] newArray(int size) {
            return new GiftModel[size];
        }
    };
    private String message;
    /**
     * The true default is overwritten by the constructor, the only one declared, so every instance
     * built in code takes status from the parcel.
     */
    private boolean status = true;
    private List<Tab> tab;
    private List<Integer> groupgift;

    /**
     * Reads status and then message, the order writeToParcel writes them; tab and groupgift are
     * never read, so they stay null until their setters are called.
     */
    public GiftModel(Parcel in) {
        // Any non-zero byte reads as true, though writeToParcel only ever writes 0 or 1.
        status = in.readByte() != 0;
        message = in.readString();
    }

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

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Byte first, then string: changing this order without changing the constructor makes
        // message read from the wrong bytes.
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(message);
    }

    /**
     * One gift category: a name and the gifts listed under it. Only the name is parceled, so after
     * unparceling getCategoryItem returns null until setCategoryItem is called.
     */
    public static class Tab implements Parcelable {

        public static final Creator<Tab> CREATOR = new Creator<Tab>() {
            @Override
            public Tab createFromParcel(Parcel in) {
                return new Tab(in);
            }

            @Override
            public Tab[] newArray(int size) {
                return new Tab[size];
            }
        };
        private String category_name;
        private List<CategoryItem> category_item;

        public Tab(Parcel in) {
            category_name = in.readString();
        }

        public String getCategoryName() {
            return category_name;
        }

        public void setCategoryName(String categoryName) {
            this.category_name = categoryName;
        }

        public List<CategoryItem> getCategoryItem() {
            return category_item;
        }

        public void setCategoryItem(List<CategoryItem> category_item) {
            this.category_item = category_item;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(category_name);
        }

        /**
         * One gift entry. Every field, including the selection flag and totalCounts, is written by
         * writeToParcel and read back by the constructor, so a CategoryItem survives unparceling
         * whole, unlike its enclosing Tab and GiftModel.
         */
        public static class CategoryItem implements Parcelable {

            public static final Creator<CategoryItem> CREATOR = new Creator<CategoryItem>() {
                @Override
                public CategoryItem createFromParcel(Parcel in) {
                    return new CategoryItem(in);
                }

                @Override
                public CategoryItem[] newArray(int size) {
                    return new CategoryItem[size];
                }
            };
            private String popular;
            private String collective_reward;
            private String collective;
            private String category;
            private String gift_id;
            private String coin;
            private String gift_name;
            /**
             * Boxed Boolean so it can be null; the parcel encodes it as a tri-state byte.
             */
            private Boolean animation;
            private String icon;
            private String icon_type;
            private String animation_type;
            private String animation_file;
            private String totalCounts;
            private boolean isSelected;

            /**
             * Reads fields in exactly the order writeToParcel writes them; since most are strings,
             * a mismatched order does not fail but silently puts values into the wrong fields.
             */
            public CategoryItem(Parcel in) {
                isSelected = in.readByte() != 0;
                totalCounts = in.readString();
                animation_file = in.readString();
                icon = in.readString();
                // 0 = null, 1 = true, any other value = false
                byte tmpAnimation = in.readByte();
                // For example, Boolean.FALSE is written as 2; 2 is neither 0 nor 1, so it reads
                // back as false, while null, written as 0, reads back as null.
                animation = tmpAnimation == 0 ? null : tmpAnimation == 1;
                gift_name = in.readString();
                coin = in.readString();
                gift_id = in.readString();
                category = in.readString();
                collective = in.readString();
                collective_reward = in.readString();
                animation_type = in.readString();
                popular = in.readString();
                icon_type = in.readString();
            }

            /**
             * May return null; unboxing the result straight into a boolean then throws
             * NullPointerException.
             */
            public Boolean getAnimation() {
                return animation;
            }

            public void setAnimation(Boolean animation) {
                this.animation = animation;
            }

            public String getAnimation_file() {
                return animation_file;
            }

            public void setAnimation_file(String animation_file) {
                this.animation_file = animation_file;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getGift_name() {
                return gift_name;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public String getCoin() {
                return coin;
            }

            public void setCoin(String coin) {
                this.coin = coin;
            }


            public String getGift_id() {
                return gift_id;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
            }

            public String getCategory() {
                return category;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public String getCollective() {
                return collective;
            }

            public void setCollective(String collective) {
                this.collective = collective;
            }

            public String getCollective_reward() {
                return collective_reward;
            }

            public void setCollective_reward(String collective_reward) {
                this.collective_reward = collective_reward;
            }

            public String getPopular() {
                return popular;
            }

            public void setPopular(String popular) {
                this.popular = popular;
            }

            public String getIcon_type() {
                return icon_type;
            }

            public void setIcon_type(String icon_type) {
                this.icon_type = icon_type;
            }

            public String getAnimation_type() {
                return animation_type;
            }

            public void setAnimation_type(String animation_type) {
                this.animation_type = animation_type;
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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Any field added to the class must be written here and read in the constructor at
                // the same position.
                dest.writeByte((byte) (isSelected ? 1 : 0));
                dest.writeString(totalCounts);
                dest.writeString(animation_file);
                dest.writeString(icon);
                // null is written as 0, TRUE as 1 and FALSE as 2, so the constructor can tell a
                // missing flag from false.
                dest.writeByte((byte) (animation == null ? 0 : animation ? 1 : 2));
                dest.writeString(gift_name);
                dest.writeString(coin);
                dest.writeString(gift_id);
                dest.writeString(category);
                dest.writeString(collective);
                dest.writeString(collective_reward);
                dest.writeString(animation_type);
                dest.writeString(popular);
                dest.writeString(icon_type);
            }
        }
    }

}
