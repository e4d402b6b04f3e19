/*
 * Base activity for the live screens. In onCreate it drops the title bar, caches the preferences,
 * the status bar height and the display size in pixels, and registers a one-shot layout listener
 * that calls onGlobalLayoutCompleted for subclasses. It also offers helpers for drawing behind the
 * status bar, showing two-button dialogs built from the live_room_dialog layout, and showing
 * toasts. All toast calls share one timestamp, which throttles them.
 */
package com.evtaza.connectworld.live;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.milky.lite.R;
import com.evtaza.connectworld.AppPreferences;
import com.evtaza.connectworld.MilkyApplication;

public abstract class BaseLiveActivity extends AppCompatActivity {
    private static final String TAG = BaseLiveActivity.class.getSimpleName();

    public static final int DEFAULT_FLAGS = 0;

    public AppPreferences prefsHelper;
    /**
     * Status bar height in pixels, or 0 when the system dimension cannot be found. It is set in
     * onCreate.
     */
    public int systemBarHeight;
    /**
     * Display size in pixels, filled by getDisplaySize during onCreate.
     */
    public int displayWidth;
    public int displayHeight;

    private BottomSheetDialog mSheetDialog;
    private final int ACTION_SHEET_DIALOG_STYLE_RES = R.style.live_room_dialog;

    /**
     * Time of the last toast actually shown. It starts at 0, so the first toast always passes the
     * throttle.
     */
    private long mLastToastTime;

    private final int TOAST_SHORT_INTERVAL = 2000;


    /**
     * Reads the default display's metrics into a fresh DisplayMetrics and keeps only the pixel
     * width and height.
     */
    private void getDisplaySize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        displayWidth = metrics.widthPixels;
        displayHeight = metrics.heightPixels;
    }

    /**
     * getIdentifier returns 0 when the system dimension is missing, so the method then returns 0
     * rather than reading a resource.
     */
    private int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : resourceId;
    }

    /**
     * The listener removes itself on its first callback, so onGlobalLayoutCompleted runs once,
     * after the first layout pass, when view sizes are known.
     */
    private void setGlobalLayoutListener() {
        final View content = findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                content.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                onGlobalLayoutCompleted();
            }
        });
    }

    /**
     * Hook for subclasses that need measured view sizes; it does nothing by default.
     */
    public void onGlobalLayoutCompleted() {
        // set if need
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // A window feature must be requested before any content is added, so this comes first. A
        // failure is only recorded to Crashlytics and startup continues.
        try {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        prefsHelper = AppPreferences.getInstance(this);

        setGlobalLayoutListener();
        systemBarHeight = getStatusBarHeight();
        getDisplaySize();

        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStop() {
        super.onStop();

        // Pause image loading for this activity
        Glide.with(this).onStop();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    public MilkyApplication application() {
        // The cast throws ClassCastException if the application object is not a MilkyApplication.
        return ((MilkyApplication) getApplication());
    }

    /**
     * Returns null when the package lookup fails; the stack trace is printed and nothing else is
     * done.
     */
    public String getAppVersion() {
        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Clears translucent status, makes the window draw the bar background in transparent, and asks
     * for a fullscreen layout, so content extends under the status bar.
     */
    public void hideStatusBar(Window window, boolean statusColor) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public void hideStatusBar(boolean statusColor) {
        hideStatusBar(getWindow(), statusColor);
    }

    public void keepScreenOn(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Does nothing when no sheet dialog exists or it is not showing.
     */
    public void dismissActionSheetDialog() {
        if (mSheetDialog != null && mSheetDialog.isShowing()) {
            mSheetDialog.dismiss();
        }
    }

    /**
     * The negative button always dismisses the dialog, while the positive button runs only
     * okListener, so the caller must dismiss it there if needed. The dialog is not shown if the
     * activity is finishing, but it is still returned.
     */
    public Dialog showDialog(@StringRes int title,
                             @StringRes int message,
                             View.OnClickListener okListener) {
        Dialog dialog = new Dialog(BaseLiveActivity.this, R.style.live_room_dialog_center_in_window);
        dialog.setContentView(R.layout.live_room_dialog);
        ((AppCompatTextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        ((AppCompatTextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        dialog.findViewById(R.id.dialog_negative_button).setOnClickListener(new DismissDialogListener(dialog));
        dialog.findViewById(R.id.dialog_positive_button).setOnClickListener(okListener);

        hideStatusBar(dialog.getWindow(), false);

        if (!isFinishing()) {
            dialog.show();
        }

        return dialog;
    }

    /**
     * Both buttons get only the caller's listeners and neither dismisses the dialog by itself.
     * This variant shows the dialog without checking isFinishing.
     */
    public Dialog showDialog(String title,
                             String message,
                             @StringRes int okString,
                             @StringRes int cancelString,
                             View.OnClickListener okListener,
                             View.OnClickListener cancelListener) {
        Dialog dialog = new Dialog(BaseLiveActivity.this, R.style.live_room_dialog_center_in_window);
        dialog.setContentView(R.layout.live_room_dialog);
        ((AppCompatTextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        ((AppCompatTextView) dialog.findViewById(R.id.dialog_message)).setText(message);

        AppCompatTextView negativeButton = dialog.findViewById(R.id.dialog_negative_button);
        negativeButton.setText(cancelString);
        negativeButton.setOnClickListener(cancelListener);

        AppCompatTextView positiveButton = dialog.findViewById(R.id.dialog_positive_button);
        positiveButton.setText(okString);
        positiveButton.setOnClickListener(okListener);

        hideStatusBar(dialog.getWindow(), false);
        dialog.show();

        return dialog;

    }

    public void showShortToast(final String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    public void showLongToast(final String message) {
        showToast(message, Toast.LENGTH_LONG);
    }

    /**
     * A toast is shown only if more than 2000 ms have passed since the last one shown. Dropped
     * calls do not move the timestamp: shown at t=1000, a call at 2500 is dropped (gap 1500), and
     * a call at 3001 is shown.
     */
    public void showToast(final String message, int length) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - mLastToastTime > TOAST_SHORT_INTERVAL) {
            Toast.makeText(this, message, length).show();
            mLastToastTime = currentTime;
        }
    }

}
