package com.quavifen.yjzhiyun.view.publish;

import static com.quavifen.yjzhiyun.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.AppJob;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.Shown;
import com.quavifen.yjzhiyun.bean.AddressBean;
import com.quavifen.yjzhiyun.bean.EmptyTruck;
import com.quavifen.yjzhiyun.bean.SourcePush;
import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.http.Http;
import com.quavifen.yjzhiyun.view.PushSucActivityZY;
import com.quavifen.yjzhiyun.view.SelectAddActivityZY;
import com.quavifen.yjzhiyun.view.ZYMainActivity;
import com.quavifen.yjzhiyun.view.mine.SelectRipeActivityZY;
import com.quavifen.yjzhiyun.view.mine.SupplyDetailActivityZY;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publish a supply (and its refusal), share, view and push it, publish an empty truck. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

    @Before
    public void setUp() {
        AppJob.startBackend();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** The address picker answers as SelectAddActivityZY does at level 04 (with coordinates). */
    private static void pickAddress(Activity form, int row, String id, String det, double lng, double lat) {
        form.findViewById(row).performClick();
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelectAddActivityZY.class.getName(), request.getComponent().getClassName());
        AddressBean.BeanListBean place = new AddressBean.BeanListBean();
        place.setId(id);
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("select_add_result", place)
                .putExtra("select_add_result_det", det).putExtra("longitude", "" + lng).putExtra("latitude", "" + lat));
    }

    /** Taps item {@code item} of the real SelectTypeActivityZY's grid and hands its answer back. */
    private static void pickType(Activity form, int row, int grid, int item) {
        form.findViewById(row).performClick();
        SelectTypeActivityZY picker = AppJob.next(SelectTypeActivityZY.class);
        GridView types = picker.findViewById(grid);
        AppJob.await("the code map", () -> types.getAdapter().getCount() > item);
        types.performItemClick(types.getAdapter().getView(item, null, types), item, item);
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static PublishSupplyActivityZY withRoute(PublishSupplyActivityZY form) {
        pickAddress(form, R.id.ll_start_pos, "440106", "广东省广州市天河区", 113.335367, 23.13559);
        pickAddress(form, R.id.ll_end_pos, "420106", "湖北省武汉市武昌区", 114.307344, 30.546536);
        AppJob.await("the mileage", () -> text(form, R.id.tv_count_distance).length() > 0);
        return form;
    }

    /** As shipper 13800000001: fills the form, picks types and time, publishes. */
    private static PublishSucActivityZY publish() {
        AppJob.loginAs("13800000001", ZYMainActivity.class).findViewById(R.id.btn_send_shopping).performClick();
        PublishSupplyActivityZY form = withRoute(AppJob.next(PublishSupplyActivityZY.class));
        ((EditText) form.findViewById(R.id.et_goods_name)).setText("家电");
        ((EditText) form.findViewById(R.id.et_goods_weight)).setText("12");
        ((EditText) form.findViewById(R.id.et_goods_unitPrice)).setText("180");
        pickType(form, R.id.ll_goods_type, R.id.gv_select_supply_type, 4);
        pickType(form, R.id.ll_goods_carModel, R.id.gv_select_truck_type, 0);
        pickType(form, R.id.ll_goods_carLength, R.id.gv_select_carLength_type, 1);
        form.findViewById(R.id.ll_goods_carTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment time = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("all");
        time.getDialog().findViewById(R.id.widget_tp_sure).performClick();
        assertTrue(text(form, R.id.tv_car_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:00"));
        form.findViewById(R.id.tv_post_right).performClick();
        AppJob.await("the published supply", form::isFinishing);
        return AppJob.next(PublishSucActivityZY.class);
    }

    @Test
    public void shipperPublishesASupply() {
        PublishSucActivityZY suc = publish();
        Intent shown = suc.getIntent();
        SupplyList.ListBean saved = Http.getHttpService()
                .SupplyDetail("1", shown.getStringExtra("publish_suc_supply_id")).blockingFirst().getData();
        assertEquals("广州市天河区 武汉市武昌区 家电 12.0", saved.getOrigin() + " " + saved.getDestination() + " "
                + saved.getCommodityName() + " " + saved.getDemandVehicle());
        assertEquals("电子产品 厢式货车 6.8米", saved.getGoodsType() + " " + saved.getDemandModels() + " " + saved.getDemandVehicleLength());
        assertEquals(shown.getStringExtra("loadingTime"), saved.getLoadingTime());
        assertEquals(Double.parseDouble(shown.getStringExtra("mileage")), Double.parseDouble(saved.getMileage()), 0.01);
        assertTrue(saved.getMileage(), Double.parseDouble(saved.getMileage()) > 800);
    }

    @Test
    public void aSupplyWithoutGoodsNameIsRefused() {
        PublishSupplyActivityZY form = withRoute(Robolectric.buildActivity(PublishSupplyActivityZY.class).setup().get());
        ((EditText) form.findViewById(R.id.et_goods_weight)).setText("12");
        form.findViewById(R.id.tv_post_right).performClick();
        assertEquals("请填写货物名称", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void publishedSupplyIsSharedViewedAndPushedToAFamiliarTruck() {
        PublishSucActivityZY suc = publish();
        String supplyId = suc.getIntent().getStringExtra("publish_suc_supply_id");
        suc.findViewById(R.id.tv_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat_friend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功了", ShadowToast.getTextOfLatestToast());

        suc.findViewById(R.id.btn_saw_Supply).performClick();
        SupplyDetailActivityZY detail = AppJob.next(SupplyDetailActivityZY.class);
        assertEquals("广东省广州市天河区----湖北省武汉市武昌区", text(detail, R.id.tv_supply_route));
        assertEquals("家电 12.0吨 电子产品 厢式货车 6.8米", text(detail, R.id.tv_supply_name) + " " + text(detail, R.id.tv_supply_weight)
                + " " + text(detail, R.id.tv_supply_type) + " " + text(detail, R.id.tv_supply_truck_moedl)
                + " " + text(detail, R.id.tv_supply_truck_length));

        Http.getHttpService().attentionUser("1", "2").blockingFirst();
        Http.getHttpService().attentionUser("1", "6").blockingFirst();
        suc.findViewById(R.id.iv_btn_friend_dirver).performClick();
        SelectRipeActivityZY ripe = AppJob.next(SelectRipeActivityZY.class);
        RecyclerView trucks = ripe.findViewById(R.id.rv_ripe_truck);
        Shown.row(trucks, 2, 0);
        ripe.findViewById(R.id.tv_title_right).performClick();
        assertEquals("取消", text(ripe, R.id.tv_title_right));
        View untick = Shown.row(trucks, 2, 0);
        assertEquals("陈七", text(untick, R.id.tv_driver_name));
        untick.performClick();
        assertEquals("全选", text(ripe, R.id.tv_title_right));
        ripe.findViewById(R.id.tv_confrim_publish).performClick();
        AppJob.await("the push", () -> shadowOf(ripe).peekNextStartedActivity() != null);
        PushSucActivityZY pushed = AppJob.next(PushSucActivityZY.class);
        SourcePush.ListBean forDriver = Http.getHttpService().getPushSource("1", "2", "1", "10").blockingFirst().getData().getList().get(0);
        assertEquals(supplyId + " 01", forDriver.getSourceId() + " " + forDriver.getPushOrNo());
        SourcePush.ListBean forUnticked = Http.getHttpService().getPushSource("1", "6", "1", "10").blockingFirst().getData().getList().get(0);
        assertEquals(supplyId + " 02", forUnticked.getSourceId() + " " + forUnticked.getPushOrNo());

        pushed.findViewById(R.id.btn_back_first).performClick();
        Intent home = shadowOf(pushed).getNextStartedActivity();
        assertEquals(ZYMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("id", 0));
    }

    @Test
    public void driverPublishesAnEmptyTruckAndSharesIt() {
        AppJob.loginAs("13800000006", ZYMainActivity.class).findViewById(R.id.btn_send_shopping).performClick();
        PublishEmptyCarActivityZY form = AppJob.next(PublishEmptyCarActivityZY.class);
        pickAddress(form, R.id.ll_start_pos, "420100", "湖北省武汉市", 114.298572, 30.584355);
        pickAddress(form, R.id.ll_end_pos, "440100", "广东省广州市", 113.280637, 23.125178);
        ((EditText) form.findViewById(R.id.et_truck_load_supply)).setText("钢材");
        ((EditText) form.findViewById(R.id.et_truck_load_weight)).setText("18");
        form.findViewById(R.id.tv_push_truck).performClick();
        AppJob.await("the published truck", form::isFinishing);
        PublishEmptySucActivityZY suc = AppJob.next(PublishEmptySucActivityZY.class);
        String id = suc.getIntent().getStringExtra("publish_suc_supply_id");
        EmptyTruck.ListBean saved = null;
        for (EmptyTruck.ListBean t : Http.getHttpService().findTruckList("6", null, null, null, null, null, null, "6", null, "1", "10")
                .blockingFirst().getData().getList()) {
            saved = id.equals(t.getId()) ? t : saved;
        }
        assertEquals("武汉市 广州市 钢材 18", saved.getOrigin() + " " + saved.getDestination() + " " + saved.getCanCarryGoods()
                + " " + saved.getCanCarryTonnage());

        suc.findViewById(R.id.tv_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_qq_friend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功了", ShadowToast.getTextOfLatestToast());
    }
}
