package com.evtaza.connectworld.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.evtaza.connectworld.utils.AppUtils;
import com.milky.lite.R;

/**
 * The "no internet" dialog. It can't be cancelled; its retry button checks the connection again:
 * when a network is back the dialog closes and the listener's onNetwork runs (the screens reload
 * what failed, e.g. the settings), otherwise it stays and says so.
 */
public class NetworkDialogFragment extends DialogFragment implements View.OnClickListener {

    /** Told when the retry found a network again. */
    public interface NetworkDialogListener {
        void onNetwork();
    }

    /** A listener that is also told when a retry still found no network. */
    public interface NetworkListener extends NetworkDialogListener {
        void onFailed();
    }

    public NetworkDialogListener listener;

    public NetworkDialogFragment() {
        setCancelable(false);
    }

    public void setListener(NetworkDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_network, container, false);
        view.findViewById(R.id.networkRetryBtn).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(requireContext())) {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onNetwork();
            }
        } else {
            Toast.makeText(requireContext(), R.string.no_internet_message, Toast.LENGTH_SHORT).show();
            if (listener instanceof NetworkListener) {
                ((NetworkListener) listener).onFailed();
            }
        }
    }
}
