/*
 * Lists subscription plans as cards showing the cost, billing period, included diamonds, beans and
 * cards, plan name and description. Every row's logo is loaded through Utils.appHelper from the
 * single public profileImage field, so all rows show the same picture. Purchase taps go to a
 * SubscriptionClickListener built on each bind with this adapter and that row's plan.
 */
package com.evtaza.connectworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.model.SubscriptionPlanModel;
import com.evtaza.connectworld.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SubscriptionPlanAdapter extends RecyclerView.Adapter {
    public final List<SubscriptionPlanModel> plans;
    public final PlanClickCallback listener;
    /**
     * Rows are inflated from this context rather than the parent view's.
     */
    public Context context;
    /**
     * Public and not set by the constructor; each bind reads its current value for the logo.
     */
    public String profileImage;

    public static class PlanViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView headText;
        public AppCompatTextView descText;
        public AppCompatTextView costText;
        public AppCompatTextView durationText;
        public AppCompatTextView diamondsText;
        public AppCompatTextView beansText;
        public AppCompatTextView cardsText;
        public AppCompatTextView purchaseButton;
        public CircleImageView logo;

        public PlanViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.img_logo);
            purchaseButton = itemView.findViewById(R.id.purchase_btn);
            durationText = itemView.findViewById(R.id.sub_duration);
            costText = itemView.findViewById(R.id.sub_cost);
            diamondsText = itemView.findViewById(R.id.sub_diamonds);
            descText = itemView.findViewById(R.id.sub_desc);
            beansText = itemView.findViewById(R.id.sub_beans);
            cardsText = itemView.findViewById(R.id.sub_cards);
            headText = itemView.findViewById(R.id.sub_head);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.subscription_holder, parent, false);
        return new SubscriptionPlanAdapter.PlanViewHolder(view);
    }

    public SubscriptionPlanAdapter(Context context, List<SubscriptionPlanModel> plans, PlanClickCallback listener) {
        this.context = context;
        this.plans = plans;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PlanViewHolder holder1 = (PlanViewHolder) holder;
        SubscriptionPlanModel model = plans.get(position);

        Utils.appHelper.loadProfileImage(context, holder1.logo, profileImage);
        // The cost is shown after a rupee sign with no formatting, so a cost of "499" becomes
        // "₹499".
        holder1.costText.setText("₹" + model.getSubscription_cost());
        // The duration count is compared as a string. A count of "1" shows the period word as is,
        // for example "/monthly". Otherwise only weekly and monthly are rewritten, so a count of
        // "3" with weekly gives "/3week". Any other period, or a null one, leaves the text from
        // the row's previous binding.
        if (model.getSubscription_duration_count().equals("1")) {
            holder1.durationText.setText("/" + model.getSubscription_duration());
        } else {
            if (model.getSubscription_duration() != null) {
                if (model.getSubscription_duration().equals("weekly")) {
                    holder1.durationText.setText("/" + model.getSubscription_duration_count() + "week");
                } else if (model.getSubscription_duration().equals("monthly")) {
                    holder1.durationText.setText("/" + model.getSubscription_duration_count() + "month");
                }
            }
        }

        // The counts are appended as they are, and the card line always states one minute per
        // card.
        holder1.diamondsText.setText(model.getSubscription_diamond_count() + " Diamonds");
        holder1.beansText.setText(model.getSubscription_beans_count() + " Beans");
        holder1.cardsText.setText(model.getSubscription_card_count() + " Cards, 1 min per card");

        holder1.headText.setText(model.getSubscription_plan_name());
        holder1.descText.setText(model.getSubscription_description());

        // A new listener on every bind ties the purchase button to this row's plan.
        holder1.purchaseButton.setOnClickListener(new SubscriptionClickListener(this, model));
    }


    /**
     * Declares no methods here.
     */
    public interface PlanClickCallback {
    }
}
