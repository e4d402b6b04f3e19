/*
 * Bottom-sheet style dialog that asks for a name and an optional referral code, then registers a
 * guest with the server. onCreateView builds the view and starts a Firebase token fetch handled by
 * TokenCompleteListener. It also loads prefs and a loading dialog, and ties the button listeners
 * and the smile image to the name field. Confirm and skip send the same multipart registration,
 * whose reply goes to GuestRegisterCallback, while close only dismisses. closeDialog hides the
 * spinner, and onDetach resets the fields and clears the host's quick-login flag.
 */
package com.evtaza.connectworld.dialogfragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.milky.lite.R;
import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.activity.NewLoginActivity;
import com.evtaza.connectworld.databinding.NameDialogBinding;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;
import com.evtaza.connectworld.utils.Utils;
import com.evtaza.connectworld.utils.loading.LoadingDialog;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class NameDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = NameDialogFragment.class.getSimpleName();
    /**
     * Set in onAttach, so it is available to onCreateView and to every click; prefs, the device id
     * and the app version all read it.
     */
    public Activity activity;
    /**
     * When set, it must be a NewLoginActivity, because onDetach casts it to that class.
     */
    public ParentCallback callback;
    public NameDialogBinding binding;
    /**
     * Holds the last submitted name; a null or empty value is replaced by "".
     */
    public String name = "";
    public AppPreferences prefs;
    public LoadingDialog loadingDialog;

    /**
     * Sent unchanged as the "puv" form part, so a value that is still empty goes out as an empty
     * part.
     */
    public String pendingValue = "";

    public NameDialogFragment() {
        // The value is read but not used
        Object unused = Utils.callDataListener;
    }

    @Override
    public void onAttach(android.app.Activity activity) {
        // Runs before onCreate and onCreateView, which is why those methods can use activity.
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public void onStart() {
        super.onStart();
        // -1 and -2 mean full width and content height.
        getDialog().getWindow().setLayout(-1, -2);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NameDialogBinding.inflate(getLayoutInflater(), null, false);
        // The enter and exit animation is set on the dialog's window, which already exists by the
        // time onCreateView runs.
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
        // The token arrives asynchronously; TokenCompleteListener gets this fragment and handles
        // the result after the view is built.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new TokenCompleteListener(this));
        prefs = AppPreferences.getInstance(activity);
        loadingDialog = new LoadingDialog(getActivity());

        binding.nameEdTxt.requestFocus();

        // If a referral code is already stored, the radio button is hidden and the field is locked
        // to that code; otherwise the field stays editable.
        if (!prefs.getValue("referrer_code", "").equals("")) {
            binding.referRadioBtn.setVisibility(View.GONE);
            binding.referIdEd.setText(prefs.getValue("referrer_code", ""));
            binding.referIdEd.setEnabled(false);
        } else {
            binding.referRadioBtn.setVisibility(View.VISIBLE);
            binding.referIdEd.setEnabled(true);
        }

        binding.skipBtn.setOnClickListener(this);
        binding.confirmBtn.setOnClickListener(this);
        binding.closeBtn.setOnClickListener(this);

        binding.smileImg.setImageResource(R.drawable.ic_sad_smile);

        binding.nameEdTxt.setOnTouchListener(new SmileFaceTouchListener(this));

        // Each edit shows the sad face just before the change and the heart face after it. The
        // face therefore ends as the heart after every keystroke, even one that empties the field.
        binding.nameEdTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                binding.smileImg.setImageResource(R.drawable.ic_sad_smile);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing here
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.smileImg.setImageResource(R.drawable.ic_give_heart_smile);
            }
        });


        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Dispatch: close dismisses, confirm and skip both register, and any other id does
        // nothing.
        int id = v.getId();
        if (id != R.id.closeBtn) { if (id != R.id.confirmBtn &&
                id != R.id.skipBtn) {
            }
            else {
                // Skip sends whatever name is typed, exactly as confirm does.
                name = binding.nameEdTxt.getText().toString();

                // Saves the field even when it is empty, which overwrites a stored code. For
                // example, an empty field stores "", so the next opening shows the radio button
                // again. When the field is locked it already holds the stored code.
                prefs.saveValue("referrer_code",binding.referIdEd.getText().toString());

                if (this.name == null || name.isEmpty()) {
                    this.name = "";
                }
                // Appending "" only gives a String equal to name.
                String wantedName = this.name + "";
                String citys = AppConstants.selectedFilter;

                // The spinner is shown only if it is not already showing; an exception from show
                // is printed and does not stop the request.
                try{
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Each value is its own form-data text part. Gender, school, country, age and
                // category are fixed literals, and career and top client are empty.
                RequestBody user_id = RequestBody.create(MediaType.parse("multipart/form-data"), prefs.getStringValue("user_id"));
                RequestBody user_name = RequestBody.create(MediaType.parse("multipart/form-data"), wantedName);
                RequestBody user_gender = RequestBody.create(MediaType.parse("multipart/form-data"), "male");
                RequestBody user_school = RequestBody.create(MediaType.parse("multipart/form-data"), "Default");//school
                RequestBody career_name = RequestBody.create(MediaType.parse("multipart/form-data"), "");
                RequestBody topclient = RequestBody.create(MediaType.parse("multipart/form-data"), "");
                RequestBody country = RequestBody.create(MediaType.parse("multipart/form-data"), "Hindi");
                RequestBody user_age = RequestBody.create(MediaType.parse("multipart/form-data"), "25");


                RequestBody city = RequestBody.create(MediaType.parse("multipart/form-data"), citys);
                RequestBody category = RequestBody.create(MediaType.parse("multipart/form-data"), "Fun");
                RequestBody deviceID = RequestBody.create(MediaType.parse("multipart/form-data"), com.evtaza.connectworld.utils.Utils.getAndroidId(activity));
                RequestBody puv = RequestBody.create(MediaType.parse("multipart/form-data"), pendingValue);
                RequestBody appVersion = RequestBody.create(MediaType.parse("multipart/form-data"), com.evtaza.connectworld.utils.Utils.getAppVersion(activity));
                RequestBody refcode = RequestBody.create(MediaType.parse("multipart/form-data"), prefs.getValue("referrer_code",""));
                // No file part is attached; null is passed for it.
                MultipartBody.Part work_place = null;

                // Builds the request with the secondary Retrofit client and sends the parts in the
                // order the API method declares. The reply is handled asynchronously by
                // GuestRegisterCallback, which receives this fragment.
                ApiClient.getRetrofitSecondary().create(API.class).getnewguestregister(deviceID, user_name, puv, user_gender, country, user_school, category, career_name, topclient, city, user_age,refcode,appVersion, work_place).enqueue(new GuestRegisterCallback(this));
            }
        } else {
            dismiss();
        }
    }

    /**
     * Declares no methods; onDetach relies on the implementation being a NewLoginActivity.
     */
    public interface ParentCallback {
    }

    /**
     * Hides the loading dialog if it is showing and does nothing otherwise; an exception from
     * dismiss is printed, not thrown.
     */
    public void closeDialog(){
        try{
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the text fires the watcher, which leaves the heart face; the next line then
        // sets the sad face back.
        binding.nameEdTxt.setText("");
        binding.smileImg.setImageResource(R.drawable.ic_sad_smile);
        // Clears the host activity's isQuickLoginStarted flag. If callback is some other type, the
        // cast throws ClassCastException.
        if(callback!=null)
            ((NewLoginActivity) callback).isQuickLoginStarted=false;
    }

}
