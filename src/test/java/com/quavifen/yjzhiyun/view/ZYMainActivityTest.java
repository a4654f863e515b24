package com.quavifen.yjzhiyun.view;

import static com.quavifen.yjzhiyun.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.AppJob;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.view.client_service.ClientServiceActivityZY;
import com.quavifen.yjzhiyun.view.fragment.FindCarFragment;
import com.quavifen.yjzhiyun.view.fragment.HomeFragment;
import com.quavifen.yjzhiyun.view.fragment.MySelfFragment;
import com.quavifen.yjzhiyun.view.fragment.ServiceFragment;
import com.quavifen.yjzhiyun.view.mine.MineAttentionTruckActivityZY;
import com.quavifen.yjzhiyun.view.mine.MineSupplyListActivityZY;
import com.quavifen.yjzhiyun.view.msg.MsgCentetActivityZY;
import com.quavifen.yjzhiyun.view.publish.PublishSupplyActivityZY;
import com.quavifen.yjzhiyun.view.publish.SupplySquareActivityZY;
import com.quavifen.yjzhiyun.view.waybill.MineWaybillActivityZY;
import com.valvaria.yuntong.SubActivity.PermissionsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's four tabs for a shipper, the home entries, and back asking first. */
@RunWith(RobolectricTestRunner.class)
public class ZYMainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ZYMainActivity main;

    @Before
    public void setUp() {
        AppJob.startBackend();
        main = AppJob.loginAs("13800000001", ZYMainActivity.class);
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void tabsShowTheirFragmentsAndHomeEntriesOpenTheirScreens() {
        assertEquals("找车", text(main, R.id.tv_nav_findcar));
        View home = shown(HomeFragment.class);
        assertEquals("货主", text(home, R.id.tv_role_menu));
        Object[][] entries = {{R.id.ll_home_msg, MsgCentetActivityZY.class}, {R.id.ll_home_kefu, ClientServiceActivityZY.class},
                {R.id.btn_send_shopping, PublishSupplyActivityZY.class}, {R.id.ll_Waybill, MineWaybillActivityZY.class},
                {R.id.ll_track, MineWaybillActivityZY.class}, {R.id.ll_Quotation, MineSupplyListActivityZY.class},
                {R.id.ll_supply, SupplySquareActivityZY.class}, {R.id.ll_follow, MineAttentionTruckActivityZY.class}};
        for (Object[] entry : entries) {
            home.findViewById((Integer) entry[0]).performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
        }

        main.findViewById(R.id.ll_nav_service).performClick();
        View service = shown(ServiceFragment.class);
        RecyclerView grid = service.findViewById(R.id.rv_service);
        assertEquals(4, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(PermissionsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.ll_nav_findcar).performClick();
        assertEquals("找车", text(shown(FindCarFragment.class), R.id.tv_title));

        main.findViewById(R.id.ll_nav_myself).performClick();
        View mine = shown(MySelfFragment.class);
        AppJob.await("the user's name", () -> "张三".equals(text(mine, R.id.tv_user_name)));
        assertEquals("已认证", text(mine, R.id.tv_verification));

        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("确认退出", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
    }

    @Test
    public void aRecreatedScreenShowsAndChecksTheTabThatWasChosen() {
        ActivityController<ZYMainActivity> screen = Robolectric.buildActivity(ZYMainActivity.class, main.getIntent()).setup();
        screen.get().findViewById(R.id.ll_nav_service).performClick();
        main = screen.recreate().get();
        shown(ServiceFragment.class);
        assertEquals(app.getResources().getColor(R.color.main_color),
                ((TextView) main.findViewById(R.id.tv_nav_service)).getCurrentTextColor());
    }

    /** The fragment on top of the main container, which must be of {@code type} and the only one there; its view. */
    private View shown(Class<? extends Fragment> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment top = main.getSupportFragmentManager().findFragmentById(R.id.fl_main_container);
        assertEquals(type, top.getClass());
        assertTrue(top.isVisible());
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fl_main_container).count());
        return top.getView();
    }
}
