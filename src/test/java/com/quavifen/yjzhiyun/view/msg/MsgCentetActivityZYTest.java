package com.quavifen.yjzhiyun.view.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.AppJob;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.Shown;
import com.quavifen.yjzhiyun.host.AppBackend;
import com.quavifen.yjzhiyun.view.ZYMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The unread badges on home and find, the message centre by category, and the badge after it. */
@RunWith(RobolectricTestRunner.class)
public class MsgCentetActivityZYTest {

    @Before
    public void setUp() {
        AppJob.startBackend();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void readingTheMessagesClearsTheBadge() {
        AppBackend.audit("1", "01");
        AppBackend.audit("1", "01");
        ZYMainActivity main = AppJob.loginAs("13800000001", ZYMainActivity.class);
        TextView homeBadge = main.findViewById(R.id.tv_unread_num);
        AppJob.await("home badge", () -> homeBadge.getVisibility() == View.VISIBLE);
        assertEquals("2", homeBadge.getText().toString());
        View find = AppJob.findTab(main);
        TextView findBadge = find.findViewById(R.id.tv_message_count);
        AppJob.await("find badge", () -> findBadge.getVisibility() == View.VISIBLE);
        assertEquals("2", findBadge.getText().toString());

        find.findViewById(R.id.iv_btn_back).performClick();
        MsgCentetActivityZY centre = AppJob.next(MsgCentetActivityZY.class);
        RecyclerView list = centre.findViewById(R.id.rv_msg);
        String rows = Shown.rows(list, 2);
        assertTrue(rows, rows.contains("认证审核结果|您的认证已通过审核|"));
        AppBackend.audit("1", "04");
        ViewGroup tabs = centre.findViewById(R.id.ll_msg_category);
        tabs.getChildAt(1).performClick();
        AppJob.await("the new one unread", () -> Shown.text(tabs).equals("全部(1)|报价|运单|系统(1)|推送|"));
        assertEquals(0, Shown.loaded(list));
        tabs.getChildAt(3).performClick();
        AppJob.await("system messages read", () -> Shown.text(tabs).equals("全部|报价|运单|系统|推送|"));
        assertTrue(Shown.rows(list, 3).startsWith("认证审核结果|您的认证未通过审核"));

        centre.findViewById(R.id.iv_btn_back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(centre).getResultCode());
        shadowOf(main).receiveResult(centre.getIntent(), Activity.RESULT_OK, null);
        AppJob.await("find badge gone", () -> findBadge.getVisibility() == View.GONE);
    }
}
