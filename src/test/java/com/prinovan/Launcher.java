package com.prinovan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import static org.junit.Assert.assertTrue;
import stubs.backend.BackendServer;
import stubs.remoteconfig.RemoteConfigService;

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

    /**
     * Creates the content providers that the manifest declares, as Android does when it starts the
     * process (Robolectric does not): the process lifecycle, the Firebase default app, the Facebook SDK.
     */
    public static void startProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /**
     * Opens the launcher activity (Remote Config's service stand-in applied first), lets the splash's
     * three seconds pass and opens the screen it starts.
     */
    public static ActivityController<? extends Activity> launch() throws Exception {
        backend();
        RemoteConfigService.fetched(RuntimeEnvironment.getApplication());
        startProviders();
        // Robolectric's media player plays only sources it is told about: let it play the app's sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> splash = open(launcher);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ActivityController<? extends Activity> next = open(shadowOf(app).getNextStartedActivity());
        if (splash.get().isFinishing()) splash.pause().stop().destroy();
        return next;
    }

    /** Creates, starts and resumes the activity that an intent names. */
    public static ActivityController<? extends Activity> open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Runs the main looper until the condition holds (the app's calls answer on background threads); fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Opens the activity that the app started last (null when none). */
    public static ActivityController<? extends Activity> openNext() throws ClassNotFoundException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : open(next);
    }

    /** Lets replies still on their way land, then closes the screens, so the next test starts the app as from cold. */
    public static void closeAll(java.util.List<ActivityController<? extends Activity>> opened) {
        for (int i = 0; i < 10; i++) {
            try { Thread.sleep(100); ShadowLooper.idleMainLooper(); } catch (InterruptedException | RuntimeException ignored) { }
        }
        for (ActivityController<? extends Activity> c : opened) {
            try { c.pause().stop().destroy(); } catch (RuntimeException ignored) { }
        }
        try { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); } catch (RuntimeException ignored) { } // a late reply to a closed screen
        ProcessLifecycleOwner.get().getLifecycle().removeObserver((LifecycleObserver) RuntimeEnvironment.getApplication());
    }
}
