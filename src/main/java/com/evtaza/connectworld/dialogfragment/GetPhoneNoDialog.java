/*
 * Collects a phone number with a country picker, sends it to the server only once the picker
 * reports it valid, and on a true status stores it and hands control back to the host.
 * onCreateView wires the picker to the text field so that validity changes update isValidNumber,
 * which submit checks before any request is made. The Retrofit callback re-enables the button,
 * saves both preferences, removes this dialog synchronously, and only then calls the host's
 * listener.
 */
package com.evtaza.connectworld.dialogfragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.databinding.DialogGetPhoneNoBinding;
import com.evtaza.connectworld.retrofit.API;
import com.evtaza.connectworld.retrofit.ApiClient;
import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks a buyer once for a mobile number before a recharge: a number valid for the chosen country
 * is sent to mobile_verify.php; when stored, the preference "purchase_mobile_number_get" keeps the
 * dialog from asking again and the host's OnNextClickListener goes on (to the recharge dialog).
 */
public class GetPhoneNoDialog extends DialogFragment {

    /** The host continues here once the number is stored. */
    public interface OnNextClickListener {
        void onClickListener();
    }

    /**
     * Set in onCreateView. The callbacks check it for null before touching the button.
     */
    public DialogGetPhoneNoBinding binding;
    /**
     * A single-slot array, because setFilters replaces all of the field's filters with the array
     * it is given.
     */
    public InputFilter[] inputFilters = new InputFilter[1];
    public Handler handler = new Handler(Looper.getMainLooper());
    public OnNextClickListener nextClickListener;
    /**
     * Written only by the picker's validity listener. It stays false until the picker first
     * reports a valid number.
     */
    public boolean isValidNumber;

    public void setOnNextClickListener(OnNextClickListener listener) {
        this.nextClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DialogGetPhoneNoBinding.inflate(inflater, container, false);
        binding.phoneInput.setHint("09876543210");
        // Caps the field at 15 characters. The hint is only a sample shown while the field is
        // empty.
        inputFilters[0] = new InputFilter.LengthFilter(15);
        binding.phoneInput.setFilters(inputFilters);
        binding.countryPicker.setOnCountryChangeListener(new CountryPickerListener(this));
        binding.countryPicker.setPhoneNumberValidityChangeListener((picker, valid) -> isValidNumber = valid);
        // Links the field to the picker, so typing is checked against the chosen country and the
        // validity listener above fires.
        binding.countryPicker.registerPhoneNumberTextView(binding.phoneInput);
        binding.phoneCloseBtn.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.phoneNextBtn.setOnClickListener(v -> submit());
        return binding.getRoot();
    }

    /** Sends a valid number; anything else is marked on the field. */
    public void submit() {
        if (!isValidNumber) {
            binding.phoneInput.setError("Enter a valid mobile number");
            return;
        }
        // Read now, while the fragment is attached, so that the callback can still save values if
        // the dialog has been detached in the meantime.
        AppPreferences prefs = AppPreferences.getInstance(requireContext());
        String number = binding.countryPicker.getFullNumberWithPlus();
        // Disabled to stop repeat requests while one is in flight. Both callbacks turn it back on.
        binding.phoneNextBtn.setEnabled(false);
        ApiClient.getRetrofitSecondary().create(API.class).mobileVerify(prefs.getStringValue("user_id"), number)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        if (binding != null) {
                            binding.phoneNextBtn.setEnabled(true);
                        }
                        JsonElement body = response.body();
                        // Success needs a JSON object body with a status field that reads as true.
                        // A null body, an array, a missing status or false all end in the failure
                        // toast.
                        boolean ok = body != null && body.isJsonObject() && body.getAsJsonObject().has("status")
                                && body.getAsJsonObject().get("status").getAsBoolean();
                        if (!ok) {
                            if (getContext() != null) {
                                Toast.makeText(getContext(), "Could not save the number", Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }
                        prefs.saveValue("mobile_number", number);
                        prefs.saveValue("purchase_mobile_number_get", true);
                        // Closed at once: the host opens its next dialog under the same tag.
                        if (isAdded()) {
                            // The manager is taken before dismissing, because once the removal has
                            // run the fragment no longer has a parent manager to ask for.
                            FragmentManager manager = getParentFragmentManager();
                            dismissAllowingStateLoss();
                            manager.executePendingTransactions();
                        }
                        // Called even when the fragment was no longer added, so the host goes on
                        // once the number is saved.
                        if (nextClickListener != null) {
                            nextClickListener.onClickListener();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        if (binding != null) {
                            binding.phoneNextBtn.setEnabled(true);
                        }
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "Could not save the number", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
