package com.quavifen.yjzhiyun.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.AppJob;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.Shown;
import com.quavifen.yjzhiyun.view.SelectAddActivityZY;
import com.quavifen.yjzhiyun.view.ZYMainActivity;
import com.quavifen.yjzhiyun.view.evaluate.TruckInfoActivityZY;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Find trucks (shipper) or supplies (driver) on the main screen's find tab. */
@RunWith(RobolectricTestRunner.class)
public class FindCarFragmentTest {

    private ZYMainActivity main;

    @Before
    public void setUp() {
        AppJob.startBackend();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    private View openFindTab(String phone) {
        main = AppJob.loginAs(phone, ZYMainActivity.class);
        return AppJob.findTab(main);
    }

    @Test
    public void shipperFindsTrucksFiltersByOriginAndOpensOne() {
        View tab = openFindTab("13800000001");
        assertEquals("找车", ((TextView) tab.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = tab.findViewById(R.id.rv_findcar);
        String rows = Shown.rows(list, 2);
        assertTrue(rows, rows.contains("粤A12345") && rows.contains("鄂A67890"));

        tab.findViewById(R.id.rb_findcar_nav1).performClick();
        SelectAddActivityZY pick = AppJob.pickProvince(main, 3);
        assertEquals("选择起始地址", ((TextView) pick.findViewById(R.id.tv_title)).getText().toString());
        AppJob.await("trucks from 湖北省", () -> Shown.loaded(list) == 1);
        rows = Shown.rows(list, 1);
        assertTrue(rows, rows.contains("鄂A67890") && !rows.contains("粤A12345"));

        list.getChildAt(0).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TruckInfoActivityZY.class.getName(), open.getComponent().getClassName());
        assertEquals("22", open.getStringExtra("query_truck_id"));

        tab.findViewById(R.id.rb_findcar_nav3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_mine_source).performClick();
        AppJob.await("only followed trucks, none", () -> Shown.loaded(list) == 0);
    }

    @Test
    public void driverFindsSuppliesByKeywordAndCallsTheOwner() {
        View tab = openFindTab("13800000002");
        assertEquals("找货", ((TextView) tab.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = tab.findViewById(R.id.rv_findcar);
        String rows = Shown.rows(list, 2);
        assertTrue(rows, rows.contains("电子元件") && rows.contains("钢材"));

        tab.findViewById(R.id.tv_findcar_nav5).performClick();
        assertEquals("请输入查询条件", ShadowToast.getTextOfLatestToast());
        ((EditText) tab.findViewById(R.id.et_findcar_nav5)).setText("钢材");
        tab.findViewById(R.id.tv_findcar_nav5).performClick();
        AppJob.await("supplies of 钢材", () -> Shown.loaded(list) == 1);
        assertFalse(Shown.rows(list, 1).contains("电子元件"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        list.getChildAt(0).findViewById(R.id.iv_driver_call).performClick();
        Shown.dialogTap(R.id.tv_right, "确定");
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
    }
}
