package com.quavifen.yjzhiyun.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.AppJob;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.service.LocationService;
import com.quavifen.yjzhiyun.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** J1: log in with phone and password from the launcher screen. */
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

    private static String locationsOf(String userId) {
        try (InputStream in = new URL(System.getProperty("yjzhiyun.base_url") + "/app/localtion/1/list?userId=" + userId).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
