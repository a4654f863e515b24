package com.quavifen.yjzhiyun.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.AppJob;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.host.AppBackend;
import com.quavifen.yjzhiyun.http.UrlHelper;
import com.quavifen.yjzhiyun.inter.Sign;
import com.quavifen.yjzhiyun.service.LocationService;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.LoginActivity;
import com.quavifen.yjzhiyun.view.pwd.UpdatePwdActivityZY;
import com.quavifen.yjzhiyun.view.pwd.UpdatePwdDetActivityZY;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** From the settings screen (mine tab → 设置) of the shipper 13800000001. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityZYTest {

    private static final String PHONE = "13800000001";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppJob.startBackend();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private SettingActivityZY settings() {
        return AppJob.fromMine(PHONE, "张三", R.id.tv_setting, SettingActivityZY.class);
    }

    @Test
    public void changesPassword() {
        settings().findViewById(R.id.ll_update_pwd).performClick();
        UpdatePwdActivityZY update = AppJob.next(UpdatePwdActivityZY.class);
        assertEquals(PHONE, ((TextView) update.findViewById(R.id.et_account_phone)).getText().toString());
        update.findViewById(R.id.tv_get_phonecode).performClick();
        AppJob.await("the SMS code", () -> "验证码已经发送到您的手机,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) update.findViewById(R.id.et_phone_code)).setText(AppBackend.smsCode(PHONE));
        update.findViewById(R.id.tv_title_right).performClick();

        UpdatePwdDetActivityZY det = AppJob.next(UpdatePwdDetActivityZY.class);
        ((EditText) det.findViewById(R.id.et_old_password)).setText("654321");
        ((EditText) det.findViewById(R.id.et_new_password)).setText("654321");
        det.findViewById(R.id.tv_title_right).performClick();
        AppJob.await("the new password", det::isFinishing);

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(read("/app/loginRegist/1/doLogin?phone=" + PHONE + "&psd=654321").contains("\"code\":0"));
    }

    @Test
    public void changesBoundPhone() {
        String newPhone = "13900000011";
        UpdatePhoneActivityZY update = changePhoneTo(newPhone);
        AppJob.await("the phone change", update::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(read("/app/loginRegist/1/getUserInfo?id=1").contains("\"phone\":\"" + newPhone + "\""));
    }

    /** A number bound to another account is refused with the backend's reason. */
    @Test
    public void refusesAPhoneBoundToAnotherAccount() {
        UpdatePhoneActivityZY update = changePhoneTo("13800000006");
        AppJob.await("the refusal", () -> "该手机号已被其他账号绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(update.isFinishing());
    }

    /** A code sent to one number does not bind another number typed in after it. */
    @Test
    public void refusesTheCodeOfAnotherNumber() {
        UpdatePhoneActivityZY update = changePhoneTo("13900000011", "13900000012");
        assertEquals("验证码输入不正确,请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(update.isFinishing());
        assertTrue(read("/app/loginRegist/1/getUserInfo?id=1").contains("\"phone\":\"" + PHONE + "\""));
    }

    private UpdatePhoneActivityZY changePhoneTo(String newPhone) {
        return changePhoneTo(newPhone, newPhone);
    }

    /**
     * Both steps of 更换手机号, each with the SMS code sent, up to the final confirmation; the new
     * number's code is sent to {@code codeTo}, then {@code newPhone} is typed in.
     */
    private UpdatePhoneActivityZY changePhoneTo(String codeTo, String newPhone) {
        settings().findViewById(R.id.ll_update_phone).performClick();
        UpdatePhoneActivityZY update = AppJob.next(UpdatePhoneActivityZY.class);
        update.findViewById(R.id.tv_get_phonecode_old).performClick();
        AppJob.await("the old phone's code", () -> "验证码已经发送到您的旧手机号,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) update.findViewById(R.id.et_phone_code_old)).setText(AppBackend.smsCode(PHONE));
        update.findViewById(R.id.tv_title_right).performClick();
        assertEquals(View.VISIBLE, update.findViewById(R.id.ll_update_phone_step2).getVisibility());

        update.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) update.findViewById(R.id.et_account_phone_new)).setText(codeTo);
        update.findViewById(R.id.tv_get_phonecode_new).performClick();
        AppJob.await("the new phone's code", () -> "验证码已经发送到您的新手机号,请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) update.findViewById(R.id.et_account_phone_new)).setText(newPhone);
        ((EditText) update.findViewById(R.id.et_phone_code_new)).setText(AppBackend.smsCode(codeTo));
        update.findViewById(R.id.tv_title_right).performClick();
        return update;
    }

    @Test
    public void changesAvatarFromAlbum() throws Exception {
        SettingActivityZY settings = settings();
        settings.findViewById(R.id.ll_update_avator).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bottom_menu).performClick();
        AvatorActivityZY avator = AppJob.next(AvatorActivityZY.class);

        Intent pick = shadowOf(avator).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File photo = new File(app.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(avator).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppJob.await("the avatar upload", avator::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(avator).getResultCode());
        String path = SPUtils.getInstance().getString(Sign.PATH_IAMGE);
        assertTrue(read("/app/loginRegist/1/getUserInfo?id=1").contains("\"headImg\":\"" + path + "\""));
        assertTrue(read("/attached/image/" + path).length() > 0);
    }

    @Test
    public void logsOutToLogin() {
        SettingActivityZY settings = settings();
        settings.findViewById(R.id.ll_exit_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();

        assertTrue(settings.isFinishing());
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("", SPUtils.getInstance().getString("user_id"));
        LoginActivity login = AppJob.next(LoginActivity.class);
        assertEquals(PHONE, ((EditText) login.findViewById(R.id.et_user_account)).getText().toString());
    }

    @Test
    public void showsAboutUsPage() {
        settings().findViewById(R.id.ll_about_mine).performClick();
        AboutUsActivity about = AppJob.next(AboutUsActivity.class);

        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf((WebView) about.findViewById(R.id.webview)).getLastLoadedUrl();
        assertEquals(System.getProperty("yjzhiyun.base_url") + "/app/share/content?type=04", url);
        assertTrue(read("/app/share/content?type=04").contains("关于我们"));
    }

    private static String read(String path) {
        try (InputStream in = new URL(UrlHelper.BASE_URL + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
