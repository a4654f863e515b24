package com.quavifen.yjzhiyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavifen.yjzhiyun.bean.CommonParameters;
import com.quavifen.yjzhiyun.host.AppBackend;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.SelectAddActivityZY;
import com.quavifen.yjzhiyun.view.ZYMainActivity;
import com.quavifen.yjzhiyun.view.fragment.FindCarFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Test support for the app's jobs: the backend replacement (started before any app class reads its
 * setting), waiting for the answers that come back on the main looper, and following the screens
 * that a screen starts.
 */
public final class AppJob {

    private AppJob() {
    }

    /**
     * Starts the backend replacement once per JVM and puts its seed state back; the app's stored
     * settings (SPUtils) start empty, on this test's application.
     */
    public static void startBackend() {
        AppBackend.start();
        AppBackend.reset();
        try {
            Field instance = SPUtils.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The launcher screen as the manifest declares it (MAIN/LAUNCHER), created and resumed. */
    public static Activity launch() {
        // a new start: screens (or permission requests) started before it are not what it starts
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        if (found.size() != 1) {
            fail("expected one launcher activity, found " + found.size());
        }
        intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        try {
            Class<? extends Activity> type = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs in as {@code phone} with password 123456 through the real LoginActivity (launched as the
     * manifest's launcher, fields filled, 登录 clicked) and returns the screen it lands on, which must
     * be {@code landing} (ZYMainActivity, or SelectRoleActivityZY for a user with no role yet). SPUtils
     * then holds the session keys as the app's login writes them.
     */
    public static <T extends Activity> T loginAs(String phone, Class<T> landing) {
        Activity login = launch();
        ((EditText) login.findViewById(R.id.et_user_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_user_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        await("login of " + phone, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(landing);
    }

    /**
     * Logs in as {@code phone} (whose name is {@code name}), opens the mine tab of the main screen,
     * taps its entry {@code entry} and gives the screen that opens, which must be {@code type}.
     */
    public static <T extends Activity> T fromMine(String phone, String name, int entry, Class<T> type) {
        ZYMainActivity main = loginAs(phone, ZYMainActivity.class);
        main.findViewById(R.id.ll_nav_myself).performClick();
        await("the mine tab", () -> name.equals(Shown.text(main, R.id.tv_user_name)));
        main.findViewById(entry).performClick();
        return next(type);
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

    /** Opens the main screen's find tab and gives its FindCarFragment's view once it is made. */
    public static View findTab(ZYMainActivity main) {
        main.findViewById(R.id.ll_nav_findcar).performClick();
        Fragment[] tab = new Fragment[1];
        await("the find tab", () -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                tab[0] = fragment instanceof FindCarFragment ? fragment : tab[0];
            }
            return tab[0] != null && tab[0].getView() != null;
        });
        return tab[0].getView();
    }

    /** Picks the province at {@code index} in the address picker that {@code from} just opened; the picker. */
    public static SelectAddActivityZY pickProvince(Activity from, int index) {
        SelectAddActivityZY pick = next(SelectAddActivityZY.class);
        ListView provinces = pick.findViewById(R.id.lv_address_province);
        await("provinces", () -> provinces.getAdapter().getCount() == 5);
        provinces.performItemClick(null, index, index);
        pick.findViewById(R.id.tv_title_right).performClick();
        shadowOf(from).receiveResult(pick.getIntent(), Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        return pick;
    }

    /** Taps {@code row} of the screen and answers as SelectTypeActivityZY does: the choice under select_type_result_{type}. */
    public static void choose(Activity screen, int row, int type, String key, String value) {
        screen.findViewById(row).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(type, asked.getIntExtra("select_type", -1));
        CommonParameters.BeanListBean choice = new CommonParameters.BeanListBean();
        choice.setKey(key);
        choice.setValue(value);
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("select_type_result_" + type, choice));
    }

    /** Chooses the album in the photo dialog that shows and answers the pick with a small PNG. */
    public static void album(Activity screen) {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bottom_menu).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = new File(screen.getCacheDir(), "pick" + System.nanoTime() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /**
     * One request to the backend replacement, for what other jobs leave behind (a quote, an agreement, a
     * waybill in some state); gives its data, failing on a refusal. {@code json} null: a plain GET.
     */
    public static JsonObject call(String pathAndQuery, String json) {
        return send(pathAndQuery, "application/json", json == null ? null : json.getBytes(StandardCharsets.UTF_8));
    }

    /** As {@link #call}, with a body of the given content type. */
    public static JsonObject send(String pathAndQuery, String type, byte[] body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppBackend.start() + pathAndQuery).openConnection();
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", type);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
                return answer.getAsJsonObject("data");
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
