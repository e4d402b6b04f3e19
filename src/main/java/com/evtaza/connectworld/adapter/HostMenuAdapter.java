/*
 * Binds a list of MenuModel rows in one of two modes, chosen by the menuType string passed to the
 * constructor. In "Menu" mode the edit button is hidden, a selection tick is shown on the chosen
 * row, and each row gets a MenuSelectListener that holds this adapter and the holder. In any other
 * mode each row's edit button gets a MenuItemClickListener built with the row's model.
 * selectedPosition, highlightedPosition, hasSelection and selectedMenu are public state shared
 * with those listeners.
 */
package com.evtaza.connectworld.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.model.MenuModel;

import java.util.ArrayList;

public class HostMenuAdapter extends RecyclerView.Adapter {

    public ArrayList<MenuModel> menus;
    public MenuListener listener;

    public String menuType = "Profile";
    /**
     * Adapter position of the row that shows the tick; -1 means no row. It is read during binding,
     * and bindings that match selectedMenu overwrite it.
     */
    public int selectedPosition = -1;
    public int highlightedPosition = -1;

    public String verificationStatus = "Not verified";
    /**
     * Both this flag and a non-null selectedMenu are needed before a bound row is matched to
     * selectedMenu by menu_id.
     */
    public boolean hasSelection = false;
    public MenuModel selectedMenu = null;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder holder1 = (MenuViewHolder) holder;

        if (menus != null) {
            MenuModel model = menus.get(position);
            if (model != null) {
                holder1.titleText.setText(model.menu_title);
                holder1.descText.setText(model.menu_description);
                // For example, a duration of 30 is shown as "/ 30 Sec".
                holder1.durationText.setText("/ " + model.duration + " Sec");
                holder1.countText.setText(model.diamond);

                verificationStatus = model.status;
                // Maps status "1" to "Verified", "2" to "Rejected" and any other value, such as
                // "0", to "Not verified". A String switch throws on null, so status must be set on
                // every model.
                switch (model.status) {
                    case "1":
                        verificationStatus = "Verified";
                        break;

                    case "2":
                        verificationStatus = "Rejected";
                        break;

                    default:
                        verificationStatus = "Not verified";
                        break;
                }

                holder1.statusText.setText(verificationStatus);

                if (menuType.equals("Menu")) {
                    holder1.editButton.setVisibility(View.GONE);

                    // Both branches set the tick's visibility because a holder bound for another
                    // position may still show it.
                    if (position == selectedPosition) {
                        holder1.selectImage.setVisibility(View.VISIBLE);
                    } else {
                        holder1.selectImage.setVisibility(View.GONE);
                    }

                    // Restores the selection by menu_id rather than by position, so the tick
                    // follows the chosen menu even if its index changed. It then records this
                    // holder's adapter position as both the selected and the highlighted position.
                    if (selectedMenu != null && hasSelection && selectedMenu.menu_id.equals(model.menu_id)) {
                        selectedPosition = holder1.getAbsoluteAdapterPosition();
                        highlightedPosition = selectedPosition;
                        holder1.selectImage.setVisibility(View.VISIBLE);
                    }

                    holder1.itemView.setOnClickListener(new MenuSelectListener(this, holder1));

                } else {
                    holder1.editButton.setOnClickListener(new MenuItemClickListener(this, model));
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_items, parent, false);
        return new MenuViewHolder(view);
    }

    public HostMenuAdapter(ArrayList<MenuModel> menus, MenuListener listener, String menuType) {
        this.menus = menus;
        this.listener = listener;
        this.menuType = menuType;
    }

    @Override
    public int getItemCount() {
        // The list is dereferenced here without the null check that onBindViewHolder makes.
        return menus.size();
    }


    public static class MenuViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView titleText, descText, durationText, countText, statusText;
        public View editButton, selectImage;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = (AppCompatTextView) itemView.findViewById(R.id.tv_title);
            countText = (AppCompatTextView) itemView.findViewById(R.id.counttxt);
            descText = (AppCompatTextView) itemView.findViewById(R.id.tv_desc);
            durationText = (AppCompatTextView) itemView.findViewById(R.id.txt_duration);
            editButton = itemView.findViewById(R.id.edit_img);
            selectImage = itemView.findViewById(R.id.select_img);
            statusText = (AppCompatTextView) itemView.findViewById(R.id.tv_status);
        }
    }

    public interface MenuListener {
        void onMenuSelected(MenuModel model);

    }
}
