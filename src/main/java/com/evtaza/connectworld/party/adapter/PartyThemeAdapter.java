/*
 * Binds a list of PartyTheme entries to background tiles in a RecyclerView. Each bound row gets a
 * selection border, a level-lock badge and a thumbnail loaded with Glide. Each row also gets a
 * RoomThemeClickListener that holds this adapter and the row position. The adapter keeps the list
 * by reference, so every view holder reads the same shared theme objects.
 */
package com.evtaza.connectworld.party.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.milky.lite.R;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.party.model.PartyTheme;
import com.evtaza.connectworld.party.utils.PartyUtils;

import java.util.List;

public class PartyThemeAdapter extends RecyclerView.Adapter<PartyThemeAdapter.PartyThemeViewHolder> {

    public Context context;
    public List<PartyTheme> themes;
    public PartyUtils helper;

   public Boolean showLevelLock;

   public AppPreferences themeStore;

    /**
     * The list must not be null, because isEmpty is called on it before anything is stored.
     */
    public PartyThemeAdapter(Context context, List<PartyTheme> themes) {

        // The first element is logged only when the list is not empty.
        if (!themes.isEmpty()) Log.e("getPartyThemesSheet4", " " + themes.get(0).getSmall_background_image());
        this.themes = themes;
        this.context = context;
        this.helper = new PartyUtils();

        themeStore = AppPreferences.getInstance(context );
    }

    @NonNull
    @Override
    public PartyThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the view to the RecyclerView, while the
        // parent still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.party_bg_item, parent, false);

        return new PartyThemeViewHolder(view);
    }

    /**
     * One field is shared across all rows and rewritten on each bind, so it holds the value of the
     * most recently bound row.
     */
    public int levelDiff = 0;

    @Override
    public void onBindViewHolder(@NonNull PartyThemeViewHolder holder, int position) {

        if(themes.get(position).getSelected()) {
            holder.selectionBorder.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE keeps the border's space, so tiles keep the same size whether or not they
            // are selected.
            holder.selectionBorder.setVisibility(View.INVISIBLE);
        }

        // The badge shows the level minus 5. A theme at level 8 reads "Lv3", level 5 reads "Lv0",
        // and level 3 reads "Lv-2".
        levelDiff = themes.get(position).getLevel() - 5;

        if (themes.get(position).getLocked()) {
            holder.levelLockLayout.setVisibility(View.VISIBLE);
            holder.levelLockText.setText("Lv" + levelDiff);
        } else {
            holder.levelLockLayout.setVisibility(View.INVISIBLE);
        }

        // A load failure is caught and logged, so binding continues and the tile keeps whatever
        // image it already showed.
        try {
        Glide.with(context).
                load(themes.get(position).getSmall_background_image()).
                into(holder.backgroundImage);
        } catch (Exception e) {
            Log.e("getPartyThemesSheet3", " " + themes + " " + e);
        }

       // A new listener is made on each bind and captures this bind's position along with the
       // adapter.
       holder.backgroundImage.setOnClickListener(new RoomThemeClickListener(this,position));

    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    public class PartyThemeViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView selectionBorder;
        public AppCompatImageView backgroundImage;

        public AppCompatTextView levelLockText;
        public LinearLayoutCompat levelLockLayout;

        public PartyThemeViewHolder(@NonNull View itemView) {
            super(itemView);

            // The child views are looked up once per holder and then reused on every later bind.
            backgroundImage = itemView.findViewById(R.id.iv_partyBg);
            selectionBorder = itemView.findViewById(R.id.iv_selection_border);
            levelLockLayout = itemView.findViewById(R.id.levelLockLay);
            levelLockText = itemView.findViewById(R.id.tv_levelLock);
        }
    }
}
