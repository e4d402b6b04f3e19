/*
 * Parcelable wrapper for a subscription response: a status flag and a list of Subscription_details
 * plans. Each type writes and reads its fields through a Parcel in a fixed order, and the CREATOR
 * objects rebuild instances through the Parcel constructors. At the outer level only status goes
 * through the Parcel, so the plan list is null on an instance rebuilt from a Parcel.
 */
package com.evtaza.connectworld.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SubscriptionModel implements Parcelable {
    public boolean status;
    public List<Subscription_details> subscription_details;

    /**
     * Reads the single byte written by writeToParcel, and any non-zero byte becomes true.
     */
    public SubscriptionModel(Parcel in) {
        status = in.readByte() != 0;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes the flag as 1 or 0 in one byte. This must stay in step with the read in the
        // Parcel constructor.
        dest.writeByte((byte) (status ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable. It rebuilds instances through the Parcel constructor and allocates
     * arrays of null slots for unparcelling.
     */
    public static final Creator<SubscriptionModel> CREATOR = new Creator<SubscriptionModel>() {
        @Override
        public SubscriptionModel createFromParcel(Parcel in) {
            return new SubscriptionModel(in);
        }

        @Override
        public SubscriptionModel[] newArray(int size) {
            return new SubscriptionModel[size];
        }
    };

    public static class Subscription_details implements Parcelable {
        public int id;
        public String razorpay_plan_id,name,plan_method,description;
        public  int amount,validity,status,save_per;


         /**
          * Reads in exactly the order writeToParcel writes, which differs from declaration order:
          * save_per comes before description and status comes last. Reordering either side would
          * misalign every later field.
          */
         public Subscription_details(Parcel in) {
            id = in.readInt();
            razorpay_plan_id = in.readString();
            name = in.readString();
            amount = in.readInt();
            plan_method = in.readString();
            validity = in.readInt();
            save_per = in.readInt();
            description = in.readString();
            status = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(razorpay_plan_id);
            dest.writeString(name);
            dest.writeInt(amount);
            dest.writeString(plan_method);
            dest.writeInt(validity);
            dest.writeInt(save_per);
            dest.writeString(description);
            dest.writeInt(status);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Subscription_details> CREATOR = new Creator<Subscription_details>() {
            @Override
            public Subscription_details createFromParcel(Parcel in) {
                return new Subscription_details(in);
            }

            @Override
            public Subscription_details[] newArray(int size) {
                return new Subscription_details[size];
            }
        };
    }
}
