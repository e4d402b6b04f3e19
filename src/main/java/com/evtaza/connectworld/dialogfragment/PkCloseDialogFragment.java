/*
 * Confirmation dialog for closing a PK. It builds its view binding by hand, checking that each
 * required view exists, and forwards close and confirm clicks to an optional listener. The
 * fragment is itself a PkConfirmListener: its cancel handler dismisses it and its confirm handler
 * does nothing, so it can serve as its own listener. The theme is set in onCreate, and the window
 * is stretched to full width in onStart.
 */
package com.evtaza.connectworld.dialogfragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.milky.lite.R;
import com.evtaza.connectworld.databinding.TextCardBinding;
import com.evtaza.connectworld.listener.PkConfirmListener;

public class PkCloseDialogFragment extends DialogFragment implements View.OnClickListener, PkConfirmListener {

   public TextCardBinding binding;

   public PkConfirmListener listener;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
      // Inflating with a null parent drops the root's layout params, so the window size is set in
      // onStart instead.
      View view = getLayoutInflater().inflate(R.layout.fragment_pk_close, null, false);

      // Each lookup stores its ID in id before the null check, so a missing view leaves id
      // pointing at that view.
      int id = R.id.cardView;
      CardView cardView = (CardView) view.findViewById(id);
      if (cardView != null) {
         id = R.id.closeBtn;
         AppCompatTextView closeBtn = (AppCompatTextView) view.findViewById(id);
         if (closeBtn != null) {
            id = R.id.confirmBtn;
            AppCompatTextView confirmBtn = (AppCompatTextView) view.findViewById(id);
            if (confirmBtn != null) {
               id = R.id.titleTxt;
               AppCompatTextView subtitleText = (AppCompatTextView) view.findViewById(id);
               if (subtitleText != null) {
                  binding = new TextCardBinding((ConstraintLayout) view, cardView, closeBtn, confirmBtn, subtitleText);
                  closeBtn.setOnClickListener(this);
                  binding.subtitleText.setOnClickListener(this);

                  return binding.rootLayout;
               }
            }
         }
      }
      // The exception names the first required view that was not found in the layout.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);

   }

   @Override
   public void onClick(View v) {
      // Clicks are ignored while listener is null; callers must set the public field for the
      // buttons to have any effect.
      switch (v.getId()) {
         case R.id.closeBtn:
            if (listener != null) {
               listener.onPKCancelClick();
            }
            break;
         case R.id.confirmBtn:
            if (listener != null) {
               listener.onPKConfirmClick();
            }
            break;
      }
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The style has to be set in onCreate, before the dialog is created, for it to take effect.
      setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme2);
   }

   @Override
   public void onPKConfirmClick() {
   }

   /**
    * When this fragment is its own listener, the close button ends up here and dismisses the
    * dialog.
    */
   @Override
   public void onPKCancelClick() {
      dismiss();
   }

   @Override
   public void onStart() {
      super.onStart();
      // Runs after the dialog exists: full width, with height wrapping the card.
      getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
   }

}
