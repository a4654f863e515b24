package com.quavifen.yjzhiyun.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.AppJob;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.host.AppBackend;
import com.quavifen.yjzhiyun.service.LocationService;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.pwd.SetPwdActivityZY;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Log in with phone and password, its refused input, and register, from the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppJob.startBackend();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void driverLandsOnMainAndReportsLocation() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(23.13);
        here.setLongitude(113.26);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        ZYMainActivity main = AppJob.loginAs("13800000002", ZYMainActivity.class);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        String userId = SPUtils.getInstance().getString("user_id");
        assertEquals("2", userId);
        assertEquals("03", SPUtils.getInstance().getString("user_role_type"));
        assertEquals("13800000002", SPUtils.getInstance().getString("user_phone"));
        assertEquals("01", SPUtils.getInstance().getString("role_certified_status"));
        assertEquals(userId, app.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
        assertEquals("找货", ((TextView) main.findViewById(R.id.tv_nav_findcar)).getText().toString());

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
        AppJob.await("the location upload", () -> locationsOf(userId).contains("113.26"));
    }

    @Test
    public void refusesEmptyOrMalformedInput() {
        Activity login = AppJob.launch();
        String[][] refused = {{"", "123456", "请输入手机号码"}, {"1380000", "123456", "手机号码格式不正确,请重新输入"},
                {"13800000001", "", "请输入密码"}};
        for (String[] input : refused) {
            ((EditText) login.findViewById(R.id.et_user_account)).setText(input[0]);
            ((EditText) login.findViewById(R.id.et_user_password)).setText(input[1]);
            login.findViewById(R.id.btn_login).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(input[2], ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void registersWithSmsCodeSetsPasswordAndLogsIn() {
        String phone = "13900000009";
        Activity login = AppJob.launch();
        login.findViewById(R.id.rl_register_right).performClick();
        ((EditText) login.findViewById(R.id.et_register_account)).setText(phone);
        TextView getCode = login.findViewById(R.id.tv_reg_getcode);
        getCode.performClick();
        AppJob.await("the countdown", () -> getCode.getText().toString().startsWith("倒计时"));
        assertEquals("验证码已经发送到您的手机，请注意查收", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_regsiter_pwd)).setText(AppBackend.smsCode(phone));
        login.findViewById(R.id.btn_next_step).performClick();

        SetPwdActivityZY setPwd = AppJob.next(SetPwdActivityZY.class);
        ((EditText) setPwd.findViewById(R.id.et_login_pwd)).setText("abc123");
        ((EditText) setPwd.findViewById(R.id.et_login_pwd1)).setText("abc124");
        setPwd.findViewById(R.id.btn_confrim).performClick();
        assertEquals("两次输入密码不一致,请重新输入", ShadowToast.getTextOfLatestToast());
        ((EditText) setPwd.findViewById(R.id.et_login_pwd1)).setText("abc123");
        setPwd.findViewById(R.id.btn_confrim).performClick();

        AppJob.await("the automatic login", () -> shadowOf(app).peekNextStartedActivity() != null);
        AppJob.next(SelectRoleActivityZY.class);
        assertEquals(phone, SPUtils.getInstance().getString("user_account"));
        assertEquals("0", SPUtils.getInstance().getString("user_role_type"));
    }

    /** On a 720×1280 screen each tab's form lies right under the tab row, on the screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void bothFormsFitOnTheScreen() {
        Activity login = AppJob.launch();
        assertOnScreen(login, R.id.tv_forget_pwd);
        login.findViewById(R.id.rl_register_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOnScreen(login, R.id.btn_next_step);
    }

    private static void assertOnScreen(Activity screen, int id) {
        View view = screen.findViewById(id);
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertTrue(view.getHeight() > 0 && at[1] + view.getHeight() <= screen.getWindow().getDecorView().getHeight());
    }

    private static String locationsOf(String userId) {
        try (InputStream in = new URL(System.getProperty("yjzhiyun.base_url") + "/app/localtion/1/list?userId=" + userId).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
