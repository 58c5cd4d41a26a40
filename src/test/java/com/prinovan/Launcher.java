package com.prinovan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.BackendServer;

/** Starts the app as a device does, against the backend replacement on 127.0.0.1. */
public final class Launcher {
    private static BackendServer backend;

    /** The backend replacement, started once per test sandbox; the app's setting points at it. */
    public static synchronized BackendServer backend() throws IOException {
        if (backend == null) {
            backend = new BackendServer().start();
            System.setProperty("backend.origin", "http://127.0.0.1:" + backend.port());
        }
        return backend;
    }

    /** Opens the launcher activity, lets the splash's three seconds pass and opens the screen it starts. */
    public static Activity launch() throws Exception {
        backend();
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launcher);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return open(shadowOf(app).getNextStartedActivity());
    }

    /** Creates, starts and resumes the activity that an intent names. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
