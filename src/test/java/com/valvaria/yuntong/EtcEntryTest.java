package com.valvaria.yuntong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.AppJob;
import com.quavifen.yjzhiyun.Shown;
import com.quavifen.yjzhiyun.view.ZYMainActivity;
import com.valvaria.yuntong.SubActivity.PermissionsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The service tab's ETC tile asks for the permissions; once they are granted (and the app
 * opened again, so that the tab signs in to the ETC backend) the agreement, remembered once agreed,
 * then ThirdPartWelcome with the user's phone and the module's main screen with its menu, where
 * Back asks before leaving the module.
 */
@RunWith(RobolectricTestRunner.class)
public class EtcEntryTest {

    @Before
    public void setUp() {
        EtcJob.startBackends();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void etcTileOpensTheModuleAsTheLoggedInUser() {
        Application app = RuntimeEnvironment.getApplication();
        ZYMainActivity main = EtcJob.serviceTab("13800000001");
        EtcJob.tapEtc(main);
        PermissionsActivity permissions = AppJob.next(PermissionsActivity.class);
        shadowOf(app).grantPermissions(EtcJob.PERMISSIONS);
        int[] granted = new int[EtcJob.PERMISSIONS.length];
        permissions.onRequestPermissionsResult(0, EtcJob.PERMISSIONS, granted);
        assertEquals(PackageManager.PERMISSION_GRANTED, granted[0]);
        assertEquals(PermissionsActivity.PERMISSIONS_GRANTED, shadowOf(permissions).getResultCode());
        assertTrue(permissions.isFinishing());

        main = EtcJob.serviceTab("13800000001");
        EtcJob.tapEtc(main);
        EtcJob.agree();
        assertEquals("服务协议", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
        assertEquals(1, app.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("remember_rule_version", 0));
        ThirdPartWelcome welcome = EtcJob.started(ThirdPartWelcome.class);
        assertEquals("13800000001", welcome.getIntent().getStringExtra("UserName"));

        MainActivity etc = EtcJob.started(MainActivity.class);
        etc.findViewById(R.id.btnTitleMenu).performClick();
        assertEquals("您好！13800000001", ((TextView) etc.findViewById(R.id.lbWellCome)).getText().toString());
        ListView recent = etc.findViewById(R.id.lv_normal_trans);
        AppJob.await("the recent orders", () -> recent.getAdapter() != null && recent.getAdapter().getCount() == 1);
        assertTrue(Shown.text(recent.getAdapter().getView(0, null, recent)).contains("50.00"));
        ListView exceptions = etc.findViewById(R.id.lv_exception_trans);
        assertEquals(0, exceptions.getAdapter().getCount());

        etc.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        etc.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("确定要退出ETC充值吗?", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(etc.isFinishing());
    }
}
