/*
 * Callback that reports either a call info request or a call action for a CallDetailsModel.
 */
package com.evtaza.connectworld.listener;

import com.evtaza.connectworld.model.CallDetailsModel;

public interface CallDetailsListener {

    void onCallInfo(CallDetailsModel model);

    void onCallAction(CallDetailsModel model);
}
