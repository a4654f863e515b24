package com.valvaria.yuntong;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.quavifen.yjzhiyun.AppJob;
import com.quavifen.yjzhiyun.Shown;
import com.quavifen.yjzhiyun.view.ZYMainActivity;
import com.valvaria.host.EtcBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test support for the ETC module's jobs: both backends, the app's way into the module (login,
 * the service tab's ETC tile, the agreement, ThirdPartWelcome) and the sliding menu's entries.
 */
public final class EtcJob {
    /** The permissions ServiceFragment checks before the ETC tile goes on. */
    public static final String[] PERMISSIONS = { Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN };

    /** The message service the module's screens bind; not created until a test creates it. */
    public static ServiceController<PersonMessageAsync> messages;

    private EtcJob() {
    }

    /**
     * Starts the ETC backend (before anything loads Comm) and the app's, and lets the module's
     * screens bind a PersonMessageAsync (Robolectric binds no service by itself).
     */
    public static void startBackends() {
        EtcBackend.start();
        AppJob.startBackend();
        Application app = RuntimeEnvironment.getApplication();
        messages = Robolectric.buildService(PersonMessageAsync.class);
        Intent bind = new Intent("com.valvaria.yuntong.PERSON_MESSAGE_ASYNC").setPackage(app.getPackageName());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, PersonMessageAsync.class), messages.get().onBind(bind));
    }

    /** The app's main screen of {@code phone} (logged in), on its service tab. */
    public static ZYMainActivity serviceTab(String phone) {
        ZYMainActivity main = AppJob.loginAs(phone, ZYMainActivity.class);
        main.findViewById(com.quavifen.yjzhiyun.R.id.ll_nav_service).performClick();
        return main;
    }

    /** Taps the service tab's ETC tile (grid position 1). */
    public static void tapEtc(ZYMainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = main.findViewById(com.quavifen.yjzhiyun.R.id.rv_service);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
    }

    /** Waits for the agreement dialog and agrees to it. */
    public static void agree() {
        AppJob.await("the agreement", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        confirm();
    }

    /** Taps the positive button of the dialog that shows last. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The position of the row of {@code rows} that shows {@code text}, or -1. */
    public static int row(ListView rows, String text) {
        for (int i = 0; i < rows.getCount(); i++) {
            if (Shown.text(rows.getAdapter().getView(i, null, rows)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Waits until the app starts {@code type} (passing over the system's permission requests) and builds it. */
    public static <T extends Activity> T started(Class<T> type) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        AppJob.await(type.getSimpleName(), () -> {
            while (app.peekNextStartedActivity() != null && app.peekNextStartedActivity().getComponent() == null) {
                app.getNextStartedActivity();
            }
            return app.peekNextStartedActivity() != null;
        });
        return AppJob.next(type);
    }

    /**
     * Logs {@code phone} into the app and enters the ETC module (permissions granted, agreement
     * accepted): its main screen, once ThirdPartWelcome has loaded the user's data.
     */
    public static MainActivity enter(String phone) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ZYMainActivity main = serviceTab(phone);
        tapEtc(main);
        agree();
        started(ThirdPartWelcome.class);
        return started(MainActivity.class);
    }

    /** Opens the sliding menu of {@code screen}, taps the entry {@code button}, builds the screen it opens. */
    public static <T extends Activity> T menu(Activity screen, int button, Class<T> type) {
        screen.findViewById(R.id.btnTitleMenu).performClick();
        screen.findViewById(button).performClick();
        return AppJob.next(type);
    }
}
