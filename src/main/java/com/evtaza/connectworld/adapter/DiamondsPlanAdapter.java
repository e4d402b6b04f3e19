/*
 * Shows diamond purchase plans in a RecyclerView, one card per planBean, with one card marked as
 * selected by selectedPosition. Each bind fills in the plan's coins, name, offer and split price,
 * sets a PlanClickListener on the row, and colours the card by whether it is selected. The bind
 * also writes the plan at selectedPosition into the DiamondPlanDialog passed as selectionListener,
 * so that dialog holds the plan at selectedPosition after every bind.
 */
package com.evtaza.connectworld.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.dialogfragment.DiamondPlanDialog;
import com.evtaza.connectworld.model.DiamondsPlanModel;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class DiamondsPlanAdapter extends RecyclerView.Adapter<DiamondsPlanAdapter.PlanViewHolder> {
    public PlanSelectionListener selectionListener;
    /**
     * Index of the highlighted plan; because it starts at 0, the first plan is selected before any
     * tap.
     */
    public int selectedPosition = 0;
    public List<DiamondsPlanModel.planBean> plans = new ArrayList<>();
    public final Context context;
    public final DiamondPlanDialog.PlanSelectListener dialogListener;

    public static class PlanViewHolder extends RecyclerView.ViewHolder {
        public CardView rootCard;
        public LinearLayoutCompat offerLayout;
        public AppCompatTextView offerText, amountText, lastAmountText, planNameText, diamondText;

        public PlanViewHolder(View inflate) {
            super(inflate);
            rootCard = inflate.findViewById(R.id.rootCard);
            offerLayout = inflate.findViewById(R.id.offerLinear);
            offerText = inflate.findViewById(R.id.purchaseOfferTxt);
            planNameText = inflate.findViewById(R.id.purchasePlanNameTxt);
            diamondText = inflate.findViewById(R.id.purchaseDiamondTxt);
            amountText = inflate.findViewById(R.id.purchaseAmountTxt);
            lastAmountText = inflate.findViewById(R.id.purchaseLastAmountTxt);
            AppCompatImageView iconImg = inflate.findViewById(R.id.purchaseDiamondImg);
        }
    }

    /**
     * Declares no methods; the adapter only uses it through a cast to DiamondPlanDialog in
     * onBindViewHolder.
     */
    public interface PlanSelectionListener {

    }

    public DiamondsPlanAdapter(Context context, DiamondPlanDialog.PlanSelectListener listener, List<DiamondsPlanModel.planBean> plans, PlanSelectionListener selectionListener) {
        this.context = context;
        this.dialogListener = listener;
        this.plans = plans;
        this.selectionListener = selectionListener;
    }

    @NonNull
    @NotNull
    @Override
    public PlanViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new PlanViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.demo_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull PlanViewHolder holder, int position) {
        // A null list or a null entry returns early, and the recycled holder keeps whatever it was
        // bound to before.
        if (plans == null)
            return;
        DiamondsPlanModel.planBean data = plans.get(position);
        if (data == null || position == -1 || position >= getItemCount())
            return;

        // Selection is checked against the holder's current adapter position. The next line needs
        // selectionListener to be a DiamondPlanDialog, or the cast throws ClassCastException. It
        // also needs selectedPosition to lie inside plans.
        holder.rootCard.setSelected(selectedPosition == holder.getAdapterPosition());
        ((DiamondPlanDialog) selectionListener).selectedPlan = plans.get(selectedPosition);
        holder.diamondText.setText(data.getCoins_count());
        holder.planNameText.setText(data.getPlan_name());
        holder.offerText.setText(context.getString(R.string.card_amt_txt, data.getOffer()));
        holder.offerLayout.setVisibility(data.isOffer_status() ? View.VISIBLE : View.GONE);

        // Splits the cost so its last character gets its own view: cost "499" gives amountText
        // "49" and lastAmountText "9". An empty cost makes deleteCharAt throw.
        StringBuilder amountPrefix = new StringBuilder(data.getCost());
        amountPrefix.deleteCharAt(amountPrefix.length() - 1);
        char last = data.getCost().charAt(data.getCost().length() - 1);
        holder.amountText.setText(amountPrefix);
        holder.lastAmountText.setText("" + last);

        // Tap handling lives in PlanClickListener, which gets this adapter, the holder and the
        // bound plan.
        holder.itemView.setOnClickListener(new PlanClickListener(this, holder, data));

        ColorStateList colorPrimary;
        // Selected card: dark blue background, dark red offer text and a white tint on the offer
        // strip. Other cards get a black background, white text and a dark red tint.
        if (selectedPosition == holder.getAdapterPosition()) {
            holder.rootCard.setCardBackgroundColor(context.getResources().getColor(R.color.dark_blue_2));
            holder.offerText.setTextColor(context.getResources().getColor(R.color.dark_red));
            colorPrimary = new ColorStateList(
                    new int[][]{
                            new int[]{context.getResources().getColor(R.color.black)}
                    },
                    new int[]{context.getResources().getColor(R.color.white)}
            );
        } else {
            holder.rootCard.setCardBackgroundColor(context.getResources().getColor(R.color.black));
            holder.offerText.setTextColor(context.getResources().getColor(R.color.white));
            colorPrimary = new ColorStateList(
                    new int[][]{
                            new int[]{context.getResources().getColor(R.color.black)}
                    },
                    new int[]{context.getResources().getColor(R.color.dark_red)}
            );
        }
        // The one-entry tint list chosen in either branch above is applied to the offer strip.
        holder.offerLayout.setBackgroundTintList(colorPrimary);
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return plans != null ? plans.size() : 0;
    }
}
