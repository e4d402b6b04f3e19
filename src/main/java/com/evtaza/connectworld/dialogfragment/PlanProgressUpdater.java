package com.evtaza.connectworld.dialogfragment;

import org.json.JSONObject;

import com.evtaza.connectworld.AppConstants;

/**
 * Sets the level seek bar's range and progress from the dialog's chat model.
 */
public final class PlanProgressUpdater implements Runnable {
    public final LevelDialogFragment host;

    public PlanProgressUpdater(LevelDialogFragment levelDialogFragment) {
        this.host = levelDialogFragment;
    }

    @Override
    public final void run() {
        try {
            // selectedLanguage is parsed as JSON keyed by level, with string min and max. Any
            // failure here keeps the old range, and progress is still set below.
            JSONObject jSONObject = new JSONObject(AppConstants.selectedLanguage).getJSONObject(this.host.model.getLevel());
            // User type "1" always gets a fixed 0 to 100 range.
            if (this.host.model.getUser_type().equals("1")) {
                this.host.seekBar.setMin(Float.parseFloat("0"));
                this.host.seekBar.setMax(Float.parseFloat("100"));
            } else {
                this.host.seekBar.setMin(Float.parseFloat(jSONObject.getString("min")));
                this.host.seekBar.setMax(Float.parseFloat(jSONObject.getString("max")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Type "2" shows beans from preferences. Other types show purchased diamonds, skipped when
        // null or "null". A parse error here is not caught.
        if (this.host.model.getUser_type().equals("2")) {
            this.host.seekBar.setProgress(Integer.parseInt(this.host.prefs.getValue("beans", "0")));
        } else if (this.host.model.getPurchased_diamonds() != null && !"null".equals(this.host.model.getPurchased_diamonds())) {
            this.host.seekBar.setProgress(Integer.parseInt(this.host.model.getPurchased_diamonds()));
        }
    }
}
