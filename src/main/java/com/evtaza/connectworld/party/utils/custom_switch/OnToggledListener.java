package com.evtaza.connectworld.party.utils.custom_switch;

/**
 * Interface definition for a callback to be invoked when the toggle button is toggled.
 */
public interface OnToggledListener {
    /**
     * Called when a {@link SwitchView} is toggled.
     *
     * @param toggleableView The {@link SwitchView} view whose state has changed
     * @param isOn           The new toggle state of the given view
     */
    void onToggled(SwitchView toggleableView, boolean isOn);
}
