/*
 * A dialog for an incoming PK invite that shows the sender's image and name from callDetails. Its
 * accept and reject buttons report to inviteListener, and a java.util.Timer runs
 * InviteCountdownTask once a second. callDetails and inviteListener must be set before the view is
 * created and a button is pressed. Every click stops the timer and closes the dialog.
 */
package com.evtaza.connectworld.dialogfragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.milky.lite.R;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.utils.AppUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Timer;
import java.util.TimerTask;

public class IncomingPkInviteDialogFragment extends DialogFragment implements View.OnClickListener {

   public final Handler handler = new Handler();
   public InviteListener inviteListener;

   public AppCompatTextView acceptText, rejectText, nameText;

   public Timer countdownTimer;
   public AppUtils helper;
   public TimerTask countdownTask;
   /**
    * stopTimer sets this back to 0.
    */
   public int tickCount = 0;

   public CircleImageView headImage;

   public Activity activity;
   public CallDetailsModel callDetails;


   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.dialog_live_pk_invite, container, false);
      helper = new AppUtils();
      countdownTimer = new Timer();
      countdownTask = new InviteCountdownTask(this);
      // The first tick comes after one second, then one each second, on the Timer's own background
      // thread rather than the UI thread.
      countdownTimer.schedule(countdownTask, 1000, 1000);
      // Sets full width, content height and a clear window background, so the layout draws its own
      // card shape.
      getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      // Back presses and outside taps don't close it, so a button is the way out.
      setCancelable(false);

      acceptText = (AppCompatTextView) view.findViewById(R.id.accept);
      rejectText = (AppCompatTextView) view.findViewById(R.id.reject);
      nameText = (AppCompatTextView) view.findViewById(R.id.name);
      headImage = (CircleImageView) view.findViewById(R.id.headImage);

      // callDetails is used here with no null check, so it must be set before the dialog is shown.
      helper.loadProfileImage(getActivity(), headImage, callDetails.getFrom_user_profile());
      nameText.setText(callDetails.getFrom_user_name());

      acceptText.setOnClickListener(this);
      rejectText.setOnClickListener(this);
      return view;
   }

   /**
    * Nulling the field makes later calls do nothing. A cancelled Timer can't be reused, which is
    * why onCreateView makes a new one.
    */
   public void stopTimer() {
      if (countdownTimer != null) {
         countdownTimer.cancel();
         countdownTimer = null;
         tickCount = 0;
      }
   }


   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      switch (view.getId()) {
         case R.id.accept:
            inviteListener.onInviteAccept(callDetails);
            break;
         case R.id.reject:
            // The reject path passes false for stop.
            inviteListener.onInviteReject(false, callDetails);
            // Reject stops the timer here, and the shared stopTimer call below then does nothing.
            stopTimer();
            break;
      }
      // Both buttons reach this line, so accept also cancels the countdown and closes the dialog.
      stopTimer();
      dismiss();
   }

   public interface InviteListener {
      void onInviteAccept(CallDetailsModel model);

      void onInviteReject(boolean stop, CallDetailsModel model);
   }
}
