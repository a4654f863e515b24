package com.quavifen.yjzhiyun.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.AppJob;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new user chooses a role and gets the main screen with that role's tabs. */
@RunWith(RobolectricTestRunner.class)
public class SelectRoleActivityZYTest {

    @Before
    public void setUp() {
        AppJob.startBackend();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void choosingDriverOpensMainWithDriverTabs() {
        SelectRoleActivityZY selectRole = AppJob.loginAs("13800000005", SelectRoleActivityZY.class);
        selectRole.findViewById(R.id.ll_role_2).performClick();

        ZYMainActivity main = AppJob.next(ZYMainActivity.class);
        assertEquals("03", SPUtils.getInstance().getString("user_role_type"));
        assertEquals("03", SPUtils.getInstance().getString("role_certified_status"));
        assertEquals("找货", ((TextView) main.findViewById(R.id.tv_nav_findcar)).getText().toString());
        assertEquals("司机", ((TextView) main.findViewById(R.id.tv_role_menu)).getText().toString());
    }
}
