package com.quavifen.yjzhiyun.view.client_service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.AppJob;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.Shown;
import com.quavifen.yjzhiyun.view.ShowPhoteActivityZY;
import com.quavifen.yjzhiyun.view.ZYMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Contact customer service from home: call the phone, read the WeChat code and open its link. */
@RunWith(RobolectricTestRunner.class)
public class ClientServiceActivityZYTest {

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
    public void callsTheServicePhoneAndOpensTheLinkOfTheWechatCode() {
        ZYMainActivity main = AppJob.loginAs("13800000001", ZYMainActivity.class);
        main.findViewById(R.id.ll_home_kefu).performClick();
        ClientServiceActivityZY service = AppJob.next(ClientServiceActivityZY.class);
        TextView phone = service.findViewById(R.id.tv_phone);
        AppJob.await("service info", () -> phone.getText().length() > 0);
        assertEquals("400-800-1234", phone.getText().toString());
        assertEquals("yunyun_service", ((TextView) service.findViewById(R.id.tv_weixin)).getText().toString());
        assertEquals("800012345", ((TextView) service.findViewById(R.id.tv_qq)).getText().toString());

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        service.findViewById(R.id.iv_client_service_phone).performClick();
        Shown.dialogTap(R.id.tv_right, "确定");
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());

        service.findViewById(R.id.iv_client_service_wechat).performClick();
        ShowPhoteActivityZY code = AppJob.next(ShowPhoteActivityZY.class);
        assertEquals("客服微信", ((TextView) code.findViewById(R.id.tv_title)).getText().toString());
        ImageView image = code.findViewById(R.id.iv_ewm);
        AppJob.await("the code image", () -> image.getDrawable() instanceof BitmapDrawable);
        image.performClick();
        Shown.dialogTap(R.id.tv_right, "访问");
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://weixin.example/service", open.getDataString());
    }
}
