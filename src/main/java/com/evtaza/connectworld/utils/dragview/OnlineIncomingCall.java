package com.evtaza.connectworld.utils.dragview;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtaza.connectworld.AppConstants;
import com.evtaza.connectworld.adapter.OnlineCallAdapter;
import com.evtaza.connectworld.listener.CallActionListener;
import com.evtaza.connectworld.listener.CallDetailsListener;
import com.evtaza.connectworld.listener.OnlineCallJoinListener;
import com.evtaza.connectworld.model.CallDetailsModel;
import com.evtaza.connectworld.roomdb.dao.ChatDao;
import com.evtaza.connectworld.roomdb.db.AppDB;
import com.evtaza.connectworld.roomdb.entitymodel.OnlineCallEntity;
import com.evtaza.connectworld.utils.AppUtils;
import com.milky.lite.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The incoming online-call overlay a host sees over any screen: one row per ringing call (caller,
 * level, accept and decline) and a looping ringtone while calls are shown. The screen hands it the
 * pending calls (usually AppConstants.callDetails) and itself as listener: a CallDetailsListener
 * (onCallInfo for the caller's profile, onCallAction to accept) or an OnlineCallJoinListener
 * (onOnlineCallProfileClick, onOnlineCallAccept, onOnlineCallClose). Accepted and declined calls
 * leave the list; a declined call is marked "call_reject" in its call log so the caller's screen
 * ends it. The shown calls are also kept in the online_call_list table with their answer.
 */
public class OnlineIncomingCall extends ConstraintLayout implements CallActionListener {
    public static final String CALL_REJECT = "call_reject";

    public final RecyclerView recyclerView;
    public OnlineCallAdapter adapter;
    public List<CallDetailsModel> calls = new ArrayList<>();
    public Object listener;
    public Activity activity;
    public MediaPlayer ringtonePlayer;

    public OnlineIncomingCall(Context context) {
        this(context, null);
    }

    public OnlineIncomingCall(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.online_incoming_call_layout, this, true);
        recyclerView = findViewById(R.id.onlineIncomingRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new OnlineCallAdapter(context, calls, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows calls (the list is kept, not copied, so later changes to it show on the next refresh)
     * with model as the latest one, and rings.
     */
    public void showCalls(List<CallDetailsModel> calls, CallDetailsModel model, CallDetailsListener listener, Activity activity) {
        bind(calls, model, listener, activity);
    }

    public void showCall(List<CallDetailsModel> calls, CallDetailsModel model, CallDetailsListener listener, Activity activity) {
        bind(calls, model, listener, activity);
    }

    public void showIncomingCall(List<CallDetailsModel> calls, CallDetailsModel model, CallDetailsListener listener, Activity activity) {
        bind(calls, model, listener, activity);
    }

    public void addCall(List<CallDetailsModel> calls, CallDetailsModel model, CallDetailsListener listener, Activity activity) {
        bind(calls, model, listener, activity);
    }

    public void addCall(List<CallDetailsModel> calls, CallDetailsModel model, OnlineCallJoinListener listener, Activity activity) {
        bind(calls, model, listener, activity);
    }

    private void bind(List<CallDetailsModel> list, CallDetailsModel model, Object listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
        if (list == null) {
            list = new ArrayList<>();
        }
        if (model != null && !model.isMissedCallStatus() && indexOf(list, model) < 0) {
            list.add(model);
        }
        calls = list;
        adapter.items = list;
        adapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            dismiss();
            return;
        }
        setVisibility(View.VISIBLE);
        startRingtone();
        recordCalls(new ArrayList<>(list));
    }

    /** Each shown call is kept in the online_call_list table ("Pending" until answered). */
    private void recordCalls(List<CallDetailsModel> shown) {
        ChatDao dao = AppDB.getInstance(getContext()).getChatDao();
        AsyncTask.execute(() -> {
            for (CallDetailsModel call : shown) {
                if (call.getCall_log_key() != null && !call.getCall_log_key().isEmpty()) {
                    dao.insertOnlineCall(new OnlineCallEntity(call.getCall_log_key(), call.getFrom_user_id(), call.getFrom_user_name(), "Pending"));
                }
            }
        });
    }

    private void recordStatus(CallDetailsModel call, String status) {
        String key = call.getCall_log_key();
        if (key == null || key.isEmpty()) {
            return;
        }
        ChatDao dao = AppDB.getInstance(getContext()).getChatDao();
        AsyncTask.execute(() -> {
            dao.updatedOnlineCallAttenStatus(status, key);
            if ("Declined".equals(status)) {
                dao.deleteCallDeletedStatusList();
            }
        });
    }

    private static int indexOf(List<CallDetailsModel> list, CallDetailsModel model) {
        String key = model.getCall_log_key();
        for (int i = 0; i < list.size(); i++) {
            CallDetailsModel item = list.get(i);
            if (item == model || (key != null && !key.isEmpty() && key.equals(item.getCall_log_key()))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Takes the call (matched by call_log_key) off the shown list; with no call left the ringing
     * stops and the overlay hides.
     */
    public void removeCall(CallDetailsModel model) {
        if (model != null) {
            Iterator<CallDetailsModel> iterator = calls.iterator();
            while (iterator.hasNext()) {
                CallDetailsModel item = iterator.next();
                if (item == model || (model.getCall_log_key() != null && model.getCall_log_key().equals(item.getCall_log_key()))) {
                    iterator.remove();
                }
            }
        }
        adapter.notifyDataSetChanged();
        if (calls.isEmpty()) {
            dismiss();
        }
    }

    public void removeMissedCall(CallDetailsModel model) {
        removeCall(model);
    }

    /** The screen went to the background: the ringing stops, the calls stay listed. */
    public void pause() {
        stopRingtone();
    }

    public void onHostPause() {
        pause();
    }

    /** Forgets the shown calls (the screen's list itself is left as it is) and hides. */
    public void clearCalls() {
        calls = new ArrayList<>();
        adapter.items = calls;
        adapter.notifyDataSetChanged();
        dismiss();
    }

    public void dismiss() {
        stopRingtone();
        setVisibility(View.GONE);
    }

    public void startRingtone() {
        if (ringtonePlayer == null) {
            ringtonePlayer = MediaPlayer.create(getContext(), R.raw.income_audio);
            if (ringtonePlayer == null) {
                return;
            }
            ringtonePlayer.setLooping(true);
        }
        if (!ringtonePlayer.isPlaying()) {
            ringtonePlayer.start();
        }
    }

    public void stopRingtone() {
        if (ringtonePlayer != null) {
            try {
                ringtonePlayer.stop();
                ringtonePlayer.release();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            ringtonePlayer = null;
        }
    }

    public void stopRinging() {
        stopRingtone();
    }

    @Override
    public void onProfileClick(CallDetailsModel model) {
        if (listener instanceof CallDetailsListener) {
            ((CallDetailsListener) listener).onCallInfo(model);
        } else if (listener instanceof OnlineCallJoinListener) {
            ((OnlineCallJoinListener) listener).onOnlineCallProfileClick(model);
        }
    }

    /** Accept: the call leaves the list before the screen is told, so it sees what is left. */
    @Override
    public void onAcceptCall(CallDetailsModel model, int adapterPosition) {
        stopRingtone();
        removeCall(model);
        recordStatus(model, "Accepted");
        if (listener instanceof CallDetailsListener) {
            ((CallDetailsListener) listener).onCallAction(model);
        } else if (listener instanceof OnlineCallJoinListener) {
            ((OnlineCallJoinListener) listener).onOnlineCallAccept(model);
        }
    }

    /** Decline: the call log says "call_reject", which ends the call on the caller's side. */
    @Override
    public void onDeclineCall(CallDetailsModel model) {
        if (model == null) {
            return;
        }
        String hostId = model.getTo_user_id();
        String key = model.getCall_log_key();
        if (hostId != null && !hostId.isEmpty() && key != null && !key.isEmpty()) {
            HashMap<String, Object> status = new HashMap<>();
            status.put("status", CALL_REJECT);
            new AppUtils().getDatabaseReference(AppConstants.callsDatabaseUrl, "calllog_detail_v4").child(hostId).child(key).setValue(status);
        }
        removeCall(model);
        recordStatus(model, "Declined");
        if (calls.isEmpty() && listener instanceof OnlineCallJoinListener) {
            ((OnlineCallJoinListener) listener).onOnlineCallClose();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRingtone();
        super.onDetachedFromWindow();
    }
}
