/*
 * Lists priced chat menu options, showing at most three entries with title, description, duration
 * and diamond cost. Each bound row gets a MenuClickListener built from this adapter, its holder
 * and its model. The adapter also exposes the listener passed in and selectedPosition and
 * lastPosition, both starting at -1.
 */
package com.evtaza.connectworld.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.model.MenuModel;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter {
    public MenuItemClickListener listener;
    public ArrayList<MenuModel> menuItems;
    public int selectedPosition = -1;
    public int lastPosition = -1;

    public interface MenuItemClickListener {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
        // With a null list the row's views are left as they were.
        if (this.menuItems != null) {
            MenuModel menuModel = this.menuItems.get(position);
            menuViewHolder.titleText.setText(menuModel.menu_title);
            menuViewHolder.descriptionText.setText(menuModel.menu_description);
            // Example: a duration of 30 shows "/ 30 Sec".
            menuViewHolder.durationText.setText("/ " + menuModel.duration + " Sec");
            menuViewHolder.diamondText.setText(menuModel.diamond);
            menuViewHolder.itemView.setOnClickListener(new MenuClickListener(this, menuViewHolder, menuModel));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_menu_list, parent, false));
    }

    public MenuAdapter(ArrayList<MenuModel> menuItems, MenuItemClickListener listener) {
        this.menuItems = menuItems;
        this.listener = listener;
    }

    // Shows at most three menu entries
    @Override
    public int getItemCount() {
        // Example: five items give 3, two give 2, an empty list gives 0.
        if (this.menuItems.size() <= 0) {
            return 0;
        }
        return this.menuItems.size() > 3 ? 3 : this.menuItems.size();
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView diamondText;
        public AppCompatTextView descriptionText;
        public AppCompatTextView durationText;
        public AppCompatTextView titleText;

        public MenuViewHolder(View view) {
            super(view);
            this.titleText = (AppCompatTextView) view.findViewById(R.id.tv_title);
            this.diamondText = (AppCompatTextView) view.findViewById(R.id.counttxt);
            this.descriptionText = (AppCompatTextView) view.findViewById(R.id.tv_desc);
            this.durationText = (AppCompatTextView) view.findViewById(R.id.txt_duration);
            AppCompatTextView statusText = (AppCompatTextView) view.findViewById(R.id.tv_status);
            ConstraintLayout menuLayout = (ConstraintLayout) view.findViewById(R.id.menu_lyt);
        }
    }
}
