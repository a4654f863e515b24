package com.valvaria.yuntong;

import static com.quavifen.yjzhiyun.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.AppJob;
import com.quavifen.yjzhiyun.Shown;
import com.valvaria.comm.trade.Comm;
import com.valvaria.host.EtcBackend;
import com.valvaria.yuntong.DataBase.PersonMessageAccess;
import com.valvaria.yuntong.SubActivity.HelperAndCustomer;
import com.valvaria.yuntong.SubActivity.HelperList;
import com.valvaria.yuntong.SubActivity.HelperView;
import com.valvaria.yuntong.SubActivity.OrderInfoDetail;
import com.valvaria.yuntong.SubActivity.PersonMessageList;
import com.valvaria.yuntong.SubActivity.PersonMessageView;
import com.valvaria.yuntong.SubActivity.TransQuery;
import com.valvaria.yuntong.SubActivity.UpdatePersonInfo;
import com.valvaria.yuntong.SubActivity.ValidatePassWord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The ETC module's jobs that need no OBU, each from the module's main screen. */
@RunWith(RobolectricTestRunner.class)
public class EtcJobsTest {

    @Before
    public void setUp() {
        EtcJob.startBackends();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** An app user the ETC backend does not know yet gets an account by the third-party login, and sees it. */
    @Test
    public void thirdPartyLoginOfANewUserShowsItsPersonInformation() {
        MainActivity main = EtcJob.enter("13800000003");
        UpdatePersonInfo info = EtcJob.menu(main, R.id.btnMenuPerson, UpdatePersonInfo.class);
        assertEquals("您好！13800000003", text(main, R.id.lbWellCome));
        AppJob.await("the person information", () -> "13800000003".equals(text(info, R.id.tbxPhone)));
        assertEquals("13800000003", text(info, R.id.tbxUserName));
    }

    /** The profile form shows the user's data; a bad e-mail or password is refused, the right password saves it. */
    @Test
    public void updatePersonInformationAfterThePassword() {
        MainActivity main = EtcJob.enter("13800000001");
        UpdatePersonInfo info = EtcJob.menu(main, R.id.btnMenuPerson, UpdatePersonInfo.class);
        AppJob.await("the person information", () -> "张三".equals(text(info, R.id.tbxRealName)));
        assertEquals("110101199001011234", text(info, R.id.tbxIdentifyNumber));
        ((TextView) info.findViewById(R.id.tbxEMail)).setText("zhangsan.example.com");
        info.findViewById(R.id.btnNext).performClick();
        assertEquals("请输入正确的电子邮件地址!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        ((TextView) info.findViewById(R.id.tbxEMail)).setText("zs@example.cn");
        confirm(info, "654321");
        AppJob.await("the refusal", () -> "用户密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        confirm(info, "123456");
        AppJob.await("the update", () -> info.isFinishing());
        assertEquals("您的个人信息已更新", ShadowToast.getTextOfLatestToast());
        UpdatePersonInfo again = EtcJob.menu(main, R.id.btnMenuPerson, UpdatePersonInfo.class);
        AppJob.await("the saved e-mail", () -> "zs@example.cn".equals(text(again, R.id.tbxEMail)));
    }

    /** The month summary pages the order list; the order query loads a second page, and a row opens its detail. */
    @Test
    public void ordersPageAndOpenTheirDetailWithTheInvoiceText() {
        MainActivity main = EtcJob.enter("13800000002");
        TransQuery query = EtcJob.menu(main, R.id.btnTrans, TransQuery.class);
        assertTrue(text(main, R.id.lbNearRecharge).startsWith("最近充值11次，充值金额"));
        assertTrue(text(main, R.id.lbNearRecharge).contains("660.00"));
        ListView list = query.findViewById(R.id.lvTrans);
        AppJob.await("the first page", () -> list.getCount() == 10);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        View pull = query.findViewById(R.id.swipe_layout);
        long now = SystemClock.uptimeMillis();
        for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 600 }, { MotionEvent.ACTION_MOVE, 300 }, { MotionEvent.ACTION_UP, 100 } }) {
            pull.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 100, step[1], 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        AppJob.await("the second page", () -> list.getCount() == 12);
        assertTrue(Shown.text(list.getAdapter().getView(0, null, list)).contains("10.00"));

        list.performItemClick(null, 0, 0);
        OrderInfoDetail detail = AppJob.next(OrderInfoDetail.class);
        AppJob.await("the order", () -> !text(detail, R.id.lbInvoiceMessage).isEmpty());
        assertEquals("￥10.00", text(detail, R.id.lbAmount));
        assertEquals("充值成功", text(detail, R.id.lbTranStatus));
        assertEquals("京B54321", text(detail, R.id.lbVehiclePlateNumber));
        assertTrue(text(detail, R.id.lbInvoiceMessage).contains("已充值 10.00 元（卡号 1101000000000002）"));
    }

    /** The polling service stores the user's messages; the list opens one (read) and deletes it. */
    @Test
    public void messagesArePolledReadAndDeleted() {
        MainActivity main = EtcJob.enter("13800000001");
        EtcJob.messages.create();
        PersonMessageAccess stored = new PersonMessageAccess(RuntimeEnvironment.getApplication());
        AppJob.await("the first poll", () -> stored.getUnReadCount("13800000001") > 0);
        main.findViewById(R.id.btnTitleMenu).performClick();
        main.findViewById(R.id.btnPersonMessage).performClick();
        ActivityController<PersonMessageList> screen = Robolectric.buildActivity(PersonMessageList.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        ListView rows = screen.get().findViewById(R.id.example_lv_list);
        int welcome = EtcJob.row(rows, "欢迎使用 ETC 在线充值");
        assertEquals(View.GONE, rows.getAdapter().getView(welcome, null, rows).findViewById(R.id.rlReaded).getVisibility());

        rows.performItemClick(null, welcome, 0);
        PersonMessageView message = AppJob.next(PersonMessageView.class);
        assertEquals("您的账户已开通，请先绑定 ETC 卡与 OBU 设备。", text(message, R.id.tbxMessage));
        assertEquals("ETC 客服中心", text(message, R.id.tbxSender));
        screen.pause().resume();
        rows = screen.get().findViewById(R.id.example_lv_list);
        View read = rows.getAdapter().getView(EtcJob.row(rows, "欢迎使用 ETC 在线充值"), null, rows);
        assertEquals(View.VISIBLE, read.findViewById(R.id.rlReaded).getVisibility());

        read.findViewById(R.id.btnDelete).performClick();
        EtcJob.confirm();
        assertEquals(-1, EtcJob.row(screen.get().findViewById(R.id.example_lv_list), "欢迎使用 ETC 在线充值"));
        EtcJob.messages.destroy();
    }

    /** Help: a category's titles from the backend, and an entry's content. */
    @Test
    public void helpListsACategoryAndShowsAnEntry() {
        HelperAndCustomer help = EtcJob.menu(EtcJob.enter("13800000001"), R.id.btnHelper, HelperAndCustomer.class);
        help.findViewById(R.id.btnHelp1).performClick();
        HelperList list = AppJob.next(HelperList.class);
        assertEquals("新手入门", text(list, R.id.lbTitle));
        ListView rows = list.findViewById(R.id.lvHelpList);
        AppJob.await("the titles", () -> rows.getCount() == 2);
        rows.performItemClick(null, EtcJob.row(rows, "什么是 OBU"), 0);
        HelperView entry = AppJob.next(HelperView.class);
        assertEquals("什么是 OBU", text(entry, R.id.tbxTitle));
        AppJob.await("the content", () -> text(entry, R.id.tbxContext).startsWith("OBU 是车载电子标签"));
    }

    /** A business reply that comes back at security level 0,0 (no MAC) is refused. */
    @Test
    public void aBusinessReplyWithoutItsMacIsRefused() {
        Comm comm = new Comm();
        assertEquals(0, comm.Sign(new byte[] { 0x00, 0x00, 0x01, (byte) 0xB4 }, new byte[32]).iResult);
        EtcBackend.setPlainReplies(true);
        try {
            assertEquals(-1, comm.QueryHelperList(1).iResult);
        } finally {
            EtcBackend.setPlainReplies(false);
        }
    }

    /** The ValidatePassWord round of UpdatePersonInfo: the password typed, OK, its result back. */
    private static void confirm(UpdatePersonInfo info, String password) {
        info.findViewById(R.id.btnNext).performClick();
        Intent asked = shadowOf(info).peekNextStartedActivityForResult().intent;
        ValidatePassWord validate = AppJob.next(ValidatePassWord.class);
        ((TextView) validate.findViewById(R.id.tbxPassWord)).setText(password);
        validate.findViewById(R.id.btnOk).performClick();
        shadowOf(info).receiveResult(asked, shadowOf(validate).getResultCode(), shadowOf(validate).getResultIntent());
    }
}
