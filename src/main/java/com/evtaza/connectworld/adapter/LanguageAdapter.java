package com.evtaza.connectworld.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.milky.lite.R;
import com.evtaza.connectworld.utils.AppUtils;

import java.util.HashMap;
import java.util.List;

/**
 * The adapter keeps the Activity in a field, and the lint warning about it is suppressed. The
 * adapter must not be held beyond the Activity's lifetime.
 */
@SuppressLint("StaticFieldLeak")
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    public Activity activity;
    public List<String> languages;
    public HashMap<String, String> flagUrls;
    /**
     * Index of the one row shown as checked. It starts at 0, so the first language is checked
     * before any tap.
     */
    public int selectedPosition = 0;
    public AppUtils imageLoader = new AppUtils();


    /**
     * Creates a new LanguageAdapter holding the provided activity, language list, and flag-url map.
     *
     * The adapter stores the given Activity, List of language names, and HashMap mapping languages to
     * flag image URLs, and initializes the internal AppUtils used for image loading.
     *  @param activity  the Activity context used for resources, image loading context, and notifying UI changes
     * @param languages a list of language display names
     * @param flagUrls  a map where keys are language names and values are flag image URLs (if not empty, it must contain an entry for each language name)
     */
    public LanguageAdapter(Activity activity, List<String> languages, HashMap<String, String> flagUrls) {
        this.activity = activity;
        this.languages = languages;
        this.flagUrls = flagUrls;
    }

    /**
     * Creates and returns a new LanguageViewHolder for items in the RecyclerView.
     * <p>
     * Inflates the item layout (R.layout.recycle_language_lyt) with the given parent's
     * LayoutInflater and returns a LanguageViewHolder wrapping the inflated view. The
     * viewType parameter is not used by this implementation.
     *
     * @param parent   the ViewGroup that will contain the new view; its LayoutInflater is used to inflate the layout
     * @param viewType the view type code (not used for this implementation)
     * @return a new LanguageViewHolder wrapping the inflated item view
     */
    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_language_lyt, parent, false);
        return new LanguageViewHolder(view);
    }

    /**
     * Binds data for the language item at the given position to the provided ViewHolder.
     *
     * <p>This sets the language name text, loads the flag image using the language-to-URL mapping,
     * synchronizes the radio button checked state with the adapter's selection, updates row and
     * text styling according to selection, assigns click listeners to update the selection when
     * the row or radio button is tapped, and updates the radio button tint.</p>
     *
     * @param holder   the view holder to populate
     * @param position the index of the item to bind
     */
    @Override
    public void onBindViewHolder(@NonNull final LanguageViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A null list binds nothing here. getItemCount, however, calls size() on the same list.
        if (languages != null) {
            holder.languageText.setText(languages.get(position));
            // An empty map skips flags for every row. A non-empty map must hold every language
            // name, or get returns null and endsWith throws.
            if (!flagUrls.isEmpty()) {
                String flagUrl = flagUrls.get(languages.get(position));
                // URLs ending in ".svg" need the SVG loader. Every other URL goes through the
                // compat image loader.
                if (flagUrl.endsWith(".svg"))
                    imageLoader.loadSvgImage(activity, holder.flagImage, flagUrl);
                else
                    imageLoader.loadCompatImage(activity, holder.flagImage, flagUrl);
            }
            holder.radioButton.setChecked(selectedPosition == position);
            // The holder is stored as the tag so the click listeners can read its adapter position
            // at tap time, rather than the position captured during this bind.
            holder.radioButton.setTag(holder);

            holder.radioButton.setOnClickListener(new LanguageRadioClickListener(this, holder));

            holder.rowLayout.setTag(holder);
            holder.rowLayout.setOnClickListener(new LanguageRowClickListener(this, holder));

            ColorStateList colorStateList;

            // Reads the checked state set just above, so the row styling always follows
            // selectedPosition.
            if (holder.radioButton.isChecked()) {
                holder.rowLayout.setBackgroundResource(R.drawable.radio_btn_select);
                holder.languageText.setTextColor(Color.WHITE);
                colorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{activity.getResources().getColor(R.color.black)}
                        },
                        new int[]{
                                activity.getResources().getColor(R.color.white)
                        }
                );
            } else {
                holder.rowLayout.setBackgroundResource(R.drawable.radio_btn_unselect);
                holder.languageText.setTextColor(Color.BLACK);
                colorStateList = new ColorStateList(
                        new int[][]{
                                new int[]{activity.getResources().getColor(R.color.white)}
                        },
                        new int[]{
                                activity.getResources().getColor(R.color.black)
                        }
                );
            }

            // Apply the color state list to the RadioButton
            holder.radioButton.setButtonTintList(colorStateList);

        }
    }

    /**
     * Returns the number of items in the underlying language list.
     *
     * @return the count of language items
     */
    @Override
    public int getItemCount() {
        return languages.size();
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {

        public final RadioButton radioButton;
        public TextView languageText;
        public AppCompatImageView flagImage;
        public LinearLayoutCompat rowLayout;

        /**
         * Constructs a LanguageViewHolder and binds its child view references.
         *
         * @param itemView the row view inflated from R.layout.recycle_language_lyt that contains
         *                 UI elements for this list item
         */
        public LanguageViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radioBtn);
            languageText = itemView.findViewById(R.id.langTxt);
            flagImage = itemView.findViewById(R.id.langImg);
            rowLayout = itemView.findViewById(R.id.recyclelyt);
        }
    }

}
