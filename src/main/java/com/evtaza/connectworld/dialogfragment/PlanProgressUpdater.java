/*
 * Sets the level dialog's seek bar range and progress from its model. User type "1" gets 0 to 100;
 * other types get min and max from the JSON in AppConstants.selectedLanguage under the model's
 * level. Progress is the stored beans for user type "2", and otherwise the purchased diamonds.
 */
package com.evtaza.connectworld.dialogfragment;

import org.json.JSONObject;

import com.evtaza.connectworld.AppConstants;

public final class PlanProgressUpdater implements Runnable {
    public final LevelDialogFragment host;

    public PlanProgressUpdater(LevelDialogFragment levelDialogFragment) {
        this.host = levelDialogFragment;
    }

    @Override
    public final void run() {
        try {
            // If the JSON or the level key is missing, the exception is printed and the range
            // stays unchanged, but progress is still set below.
            JSONObject jSONObject = new JSONObject(AppConstants.selectedLanguage).getJSONObject(host.model.getLevel());
            if (host.model.getUser_type().equals("1")) {
                host.seekBar.setMin(Float.parseFloat("0"));
                host.seekBar.setMax(Float.parseFloat("100"));
            } else {
                host.seekBar.setMin(Float.parseFloat(jSONObject.getString("min")));
                host.seekBar.setMax(Float.parseFloat(jSONObject.getString("max")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (host.model.getUser_type().equals("2")) {
            // Outside the try, so non-numeric beans throws; beans "250" sets progress 250.
            host.seekBar.setProgress(Integer.parseInt(host.prefs.getValue("beans", "0")));
        } else if (host.model.getPurchased_diamonds() != null && !"null".equals(host.model.getPurchased_diamonds())) {
            host.seekBar.setProgress(Integer.parseInt(host.model.getPurchased_diamonds()));
        }
    }
}
