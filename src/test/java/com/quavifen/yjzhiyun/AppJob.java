package com.quavifen.yjzhiyun;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quavifen.yjzhiyun.host.AppBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Test support for the app's jobs: the backend replacement (started before any app class reads its
 * setting), waiting for the answers that come back on the main looper, and following the screens
 * that a screen starts.
 */
public final class AppJob {

    private AppJob() {
    }

    /** Starts the backend replacement once per JVM and puts its seed state back. */
    public static void startBackend() {
        AppBackend.start();
        AppBackend.reset();
    }

    /** Runs the main looper until {@code done} holds, while the app's requests run on their own threads. */
    public static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity that the app started, which must be of {@code type}, created and resumed. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null
                || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
