package com.galvanix.tabaye;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import tabaye.backend.Backend;

/**
 * Runs the app as Android would under Robolectric: the stubs/ backend on 127.0.0.1 (one per JVM), the launcher
 * activity from the manifest, and each started activity in turn.
 */
public final class AppDriver {
    public static Backend backend;

    private AppDriver() {
    }

    public static synchronized Backend backend() {
        try {
            if (backend == null) backend = Backend.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("tabaye.host", backend.url());
        return backend;
    }

    /** Starts the manifest's MAIN/LAUNCHER activity and returns the screen it leads to. */
    public static Activity launch() {
        return next(splash());
    }

    /** Starts the manifest's MAIN/LAUNCHER activity and returns it once it has routed. */
    public static Activity splash() {
        backend();
        // a new process: the app's in-memory token caches start empty, as its files are read anew
        app.storage.AppUtil.token = null;
        app.storage.AppUtil.refreshToken = null;
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = start(launcher);
        idle(Duration.ofSeconds(3));
        return splash;
    }

    /** Starts the activity an Intent names, through its whole setup. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // library manifests are not merged: Picasso's provider (its context) is set up as Android would
            Robolectric.setupContentProvider(PicassoProvider.class, RuntimeEnvironment.getApplication().getPackageName() + ".com.squareup.picasso");
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            CONTROLLERS.put(controller.get(), controller);
            idle(Duration.ZERO);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new WeakHashMap<>();

    /** Brings a started activity back to the front, as when the user returns to it from another app. */
    public static void returnTo(Activity activity) {
        CONTROLLERS.get(activity).pause().stop().restart().start().resume();
        idle(Duration.ZERO);
    }

    /** Recreates a started activity with its saved state, as Android does when the phone is turned; the new one. */
    public static Activity recreate(Activity activity) {
        ActivityController<? extends Activity> controller = CONTROLLERS.remove(activity).recreate();
        CONTROLLERS.put(controller.get(), controller);
        idle(Duration.ZERO);
        return controller.get();
    }

    /** Destroys a finished activity, as Android does once it has left the screen. */
    public static void destroy(Activity activity) {
        CONTROLLERS.get(activity).pause().stop().destroy();
        idle(Duration.ZERO);
    }

    /** The next activity that `from` started, started in turn; or `from` when it started none. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? from : start(intent);
    }

    /** Idles the main looper until the condition holds (background HTTP threads post back to it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            idle(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle(Duration.ZERO);
    }

    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Writes a file into the app's files dir, as the app's own storage does. */
    public static void writeFile(String name, String text) {
        try (FileWriter w = new FileWriter(new File(RuntimeEnvironment.getApplication().getFilesDir(), name))) {
            w.write(text);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores a session for the backend's user as the app's login does: both tokens, credentials, role and names. */
    public static Backend.User signIn(String mobile, String password) {
        Backend.User user = backend().users.get(mobile);
        app.storage.AppUtil.token = null;   // the app reads the new files, not a token it kept in memory
        app.storage.AppUtil.refreshToken = null;
        writeFile("token.txt", backend.accessToken(user));
        writeFile("refresh_token.txt", backend.refreshToken(user));
        writeFile("username.txt", mobile);
        writeFile("password.txt", password);
        writeFile("role.txt", user.role);
        writeFile("firstName.txt", user.firstName);
        writeFile("lastName.txt", user.lastName);
        return user;
    }

    /** Every shown text under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
