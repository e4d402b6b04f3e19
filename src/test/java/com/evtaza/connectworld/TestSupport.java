package com.evtaza.connectworld;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.AsyncTask;
import android.os.Looper;

import com.evtaza.connectworld.activity.NewMainActivity;
import com.evtaza.connectworld.activity.SplashActivity;
import com.evtaza.connectworld.model.LoginModel;
import com.evtaza.connectworld.retrofit.ApiClient;
import com.evtaza.connectworld.utils.AccountSession;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import backend.BackendServer;

/** Shared by the tests: the backend stand-in at AppConstants.baseUrl, and waiting for replies. */
public final class TestSupport {
    static {
        // The app's host is Android's VM: Retrofit and OkHttp pick their Android platform (replies
        // delivered on the main thread) from this property, as they do on a phone.
        System.setProperty("java.vm.name", "Dalvik");
        // On a phone a crash on one of the app's threads ends the process (the app's own handler
        // hands on to this one); here it fails the test that is waiting.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            e.printStackTrace();
            crash = e;
        });
    }

    private static volatile Throwable crash;

    private TestSupport() {
    }

    /**
     * The backend stand-in, started on AppConstants.baseUrl, with no data. Also starts the
     * manifest's FirebaseInitProvider, as Android does at process start (Robolectric starts no
     * content provider by itself).
     */
    public static BackendServer backend() {
        // A phone has been up a while when the user taps: the app's debounced click listeners drop
        // any tap within 600 ms of the last one, the first counting from uptime 0.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.milky.lite.firebaseinitprovider");
        }
        try {
            BackendServer server = BackendServer.start(AppConstants.baseUrl);
            server.store.clear();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user row (user_type "0" male, "1" female, "2" host) in the backend's store. */
    public static JsonObject user(BackendServer server, String id, String name, String type) {
        JsonObject u = new JsonObject();
        u.addProperty("user_id", id);
        u.addProperty("name", name);
        u.addProperty("user_type", type);
        u.addProperty("device_token", "token-" + id);
        u.addProperty("profile_image", "");
        u.addProperty("diamond", "0");
        u.addProperty("cards", "0");
        u.addProperty("beans", "0");
        server.store.table("users").put(id, u);
        return u;
    }

    /** Stores the user in the prefs as the login does (AccountSession.save of the login reply). */
    public static AppPreferences logIn(JsonObject user) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", true);
        reply.addProperty("user_type", user.get("user_type").getAsString());
        reply.add("user_detail", user);
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        AccountSession.save(prefs, new Gson().fromJson(reply, LoginModel.class),
                user.get("device_token").getAsString(), "guest_login");
        return prefs;
    }

    /** The phone is online: the screens check for internet before their requests. */
    public static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
    }

    /**
     * Starts the launcher activity as Android does (with the connectivity broadcast it sends at
     * once) and returns the intent of the screen it opens once the settings load.
     */
    public static Intent launch() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent next = nextStarted(splash.get());
        splash.pause().stop().destroy();
        return next;
    }

    /** The signed-in user's main screen as the launcher opens it, once the splash has loaded the settings. */
    public static NewMainActivity openMain() {
        return Robolectric.buildActivity(NewMainActivity.class, launch()).setup().get();
    }

    /** Waits for the activity to start another one, and returns that one's intent. */
    public static Intent nextStarted(Activity activity) {
        await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Waits until the work the test started is done: no request open at the backend or in the
     * app's HTTP client, no AsyncTask running or queued, nothing due on the main looper, all for
     * 100 ms on end (a reply just read reaches the main looper within that time). The main looper's
     * clock stays where it is, so delayed posts do not start new work. Fails after 20 s.
     */
    public static void settle() {
        ShadowLooper main = Shadows.shadowOf(Looper.getMainLooper());
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        Dispatcher http = ((OkHttpClient) ApiClient.getRetrofit().callFactory()).dispatcher();
        long end = System.currentTimeMillis() + 20_000;
        for (int quiet = 0; quiet < 5; ) {
            main.idle();
            checkCrash();
            boolean busy = BackendServer.openRequests() > 0 || http.runningCallsCount() > 0
                    || tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty() || !main.isIdle();
            quiet = busy ? 0 : quiet + 1;
            if (System.currentTimeMillis() > end) fail("work the test started was still running 20 s after it ended");
            sleep();
        }
    }

    private static void checkCrash() {
        Throwable c = crash;
        if (c != null) {
            crash = null;
            throw new AssertionError("the app crashed on another thread", c);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Runs the main looper, its clock moving with real time, until the condition holds (replies
     * arrive on other threads), or fails after 20 s (a loaded machine is slow).
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            checkCrash();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met within 20 s");
            sleep();
            if (Thread.currentThread().isInterrupted()) return;
        }
    }
}
