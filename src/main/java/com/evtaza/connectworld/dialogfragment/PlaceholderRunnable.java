package com.evtaza.connectworld.dialogfragment;

public final class PlaceholderRunnable implements Runnable {
    /**
     * One shared instance is enough because the class holds no state.
     */
    public static final PlaceholderRunnable INSTANCE = new PlaceholderRunnable();

    @Override
    public final void run() {
        // Only reads the static field; the value is not used.
        int position = UserProfileDialogFragment.selectedPosition;
    }
}
