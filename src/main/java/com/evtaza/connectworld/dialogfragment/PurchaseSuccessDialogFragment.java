/*
 * Dialog shown after a purchase: it binds the success layout, plays the purchase sound once, and
 * closes through PurchaseSuccessClickListener, which may call SuccessListener first. The
 * MediaPlayer is created in onCreateView, reset by the shared ResetOnCompletionListener when
 * playback ends, and stopped and released in onDetach. onCreate applies DialogTheme2 and onStart
 * stretches the window to full width.
 */
package com.evtaza.connectworld.dialogfragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.milky.lite.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.evtaza.connectworld.databinding.ButtonPanelBinding;

public class PurchaseSuccessDialogFragment extends DialogFragment {

    /**
     * Optional; PurchaseSuccessClickListener checks it for null and calls it only for certain
     * caller tags.
     */
    public SuccessListener listener;
    public ButtonPanelBinding binding;
    public static final int defaultValue = 0;
    /**
     * Owned by this fragment from onCreateView until onDetach, which releases it and sets it to
     * null.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Callback for the close button; onDismissSuccessDialog runs before the dialog is dismissed.
     */
    public interface SuccessListener {
        void onDismissSuccessDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_purchase_success_dialog, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int missingId = R.id.diamondBoxSVGA;
        SVGAImageView diamondBox = (SVGAImageView) view.findViewById(R.id.diamondBoxSVGA);
        if (diamondBox != null) {
            missingId = R.id.mainCard;
            CardView mainCard = (CardView) view.findViewById(R.id.mainCard);
            if (mainCard != null) {
                missingId = R.id.successCloseBtn;
                AppCompatButton closeButton = (AppCompatButton) view.findViewById(R.id.successCloseBtn);
                if (closeButton != null) {
                    missingId = R.id.successTickLottie;
                    LottieAnimationView tickLottie = (LottieAnimationView) view.findViewById(R.id.successTickLottie);
                    if (tickLottie != null) {
                        missingId = R.id.successTxt;
                        AppCompatTextView successText = (AppCompatTextView) view.findViewById(R.id.successTxt);
                        if (successText != null) {
                            binding = new ButtonPanelBinding((ConstraintLayout) view, diamondBox, mainCard,
                                    closeButton, tickLottie, successText);

                            // MediaPlayer.create returns an already prepared player, so start can
                            // follow directly without a prepare call.
                            mediaPlayer = MediaPlayer.create(getActivity(), R.raw.purchase);
                            // The shared singleton resets the player when the sound ends,
                            // returning it to the idle state before onDetach releases it.
                            mediaPlayer.setOnCompletionListener(ResetOnCompletionListener.instance);
                            mediaPlayer.start();

                            binding.actionButton.setOnClickListener(new PurchaseSuccessClickListener(this));

                            return binding.getRoot();
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // Reached only when a lookup returned null; the message names the first missing view, e.g.
        // successTxt if only the text view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, R.style.DialogTheme2);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Stops the player if it is still playing, then releases it. A finished sound has
            // already been reset by ResetOnCompletionListener.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            // Any exception from stopping or releasing is sent to Crashlytics instead of
            // propagating out of onDetach.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, once the dialog window exists: full width, height wrapped to the
        // content.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
