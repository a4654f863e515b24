package com.quavifen.yjzhiyun.view.pwd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.AppJob;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.host.AppBackend;
import com.quavifen.yjzhiyun.view.ZYMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Forgot password from the login screen, with a wrong code and mismatched passwords refused. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityZYTest {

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

    @Test
    public void resetsPasswordWithSmsCodeAndLogsInWithIt() {
        AppJob.launch().findViewById(R.id.tv_forget_pwd).performClick();
        ForgetPwdActivityZY forget = AppJob.next(ForgetPwdActivityZY.class);
        ((EditText) forget.findViewById(R.id.et_register_account)).setText(PHONE);
        forget.findViewById(R.id.tv_reg_getcode).performClick();
        AppJob.await("the SMS code", () -> "验证码已经发送到您的手机,请注意查收".equals(ShadowToast.getTextOfLatestToast()));

        EditText code = forget.findViewById(R.id.et_regsiter_pwd);
        code.setText(AppBackend.smsCode(PHONE) + "1");
        forget.findViewById(R.id.btn_next_step).performClick();
        assertEquals("验证码不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());
        code.setText(AppBackend.smsCode(PHONE));
        forget.findViewById(R.id.btn_next_step).performClick();

        UpdatePwdDetActivityZY reset = AppJob.next(UpdatePwdDetActivityZY.class);
        ((EditText) reset.findViewById(R.id.et_old_password)).setText("abc123");
        ((EditText) reset.findViewById(R.id.et_new_password)).setText("abc124");
        reset.findViewById(R.id.tv_title_right).performClick();
        assertEquals("两次输入的密码不一致,请重新输入", ShadowToast.getTextOfLatestToast());
        ((EditText) reset.findViewById(R.id.et_new_password)).setText("abc123");
        reset.findViewById(R.id.tv_title_right).performClick();
        AppJob.await("the new password", reset::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());

        Activity login = AppJob.launch();
        ((EditText) login.findViewById(R.id.et_user_account)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_user_password)).setText("abc123");
        login.findViewById(R.id.btn_login).performClick();
        AppJob.await("the login", () -> shadowOf(app).peekNextStartedActivity() != null);
        AppJob.next(ZYMainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }
}
