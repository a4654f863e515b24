package com.quavifen.yjzhiyun.view.waybill;

import static com.quavifen.yjzhiyun.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.route.TruckRouteRestult;
import com.autonavi.amap.mapcore.interfaces.IMarker;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.quavifen.yjzhiyun.AppJob;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.host.AppBackend;
import com.quavifen.yjzhiyun.view.ZYMainActivity;
import com.quavifen.yjzhiyun.view.mine.ConfrimPayAfterActivityZY;
import com.quavifen.yjzhiyun.view.mine.ConfrimPayBeforeActivityZY;
import com.quavifen.yjzhiyun.view.mine.EvaluationActivityZY;
import com.quavifen.yjzhiyun.view.mine.InvoiceInfoActivityZY;
import com.quavifen.yjzhiyun.view.mine.LookBitMapActivity;
import com.quavifen.yjzhiyun.view.mine.LookMapDirverActivity;
import com.quavifen.yjzhiyun.view.mine.OpenInvoiceActivityZY;
import com.quavifen.yjzhiyun.view.mine.OpenInvoiceSucActiivty;
import com.quavifen.yjzhiyun.widget.RatingBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * One waybill of the shipper 13800000001 (supply 31) carried by the driver 13800000002,
 * made on the backend replacement (quote, agreement, confirmation) and moved to the state a job
 * starts from; each job then runs through the app's screens from MineWaybillActivityZY.
 */
@RunWith(RobolectricTestRunner.class)
public class WaybillJobsTest {
    private static final String OWNER = "13800000001";
    private static final String DRIVER = "13800000002";

    @Before
    public void setUp() {
        AppJob.startBackend();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void detailShowsReceiptsAndCallsTheConsignee() throws Exception {
        String awb = waybill("11");
        send("/app/buWaybill/1/uploadPicture", "waybillAwb=" + awb + "&driverId=2", "multipart/form-data; boundary=b",
                multipart("r.png", png()));
        String receipt = state(awb).get("attachment").getAsString();
        click(row(list(OWNER, R.id.rb_mine_waybill_2), R.id.tv_waybill_route));
        WayBillDetailsActivityZY det = AppJob.next(WayBillDetailsActivityZY.class);
        assertEquals("待确认收货", text(det, R.id.tv_waybill_status));
        GridView grid = det.findViewById(R.id.gv_accept_reply);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(AppJob.next(LookBitMapActivity.class).getIntent().getStringExtra("bitmapUri").endsWith("/" + receipt));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        det.findViewById(R.id.iv_accept_call).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000009", call.getDataString());
    }

    @Test
    public void agreementFromTheCancelledRowAndFromTheDetail() {
        String awb = waybill("30");
        View lause = row(list(DRIVER, R.id.rb_mine_waybill_4), R.id.tv_event_3);
        assertEquals("查看协议", ((TextView) lause).getText().toString());
        click(lause);
        WayBillLause1ActivityZY agreement = AppJob.next(WayBillLause1ActivityZY.class);
        AppJob.await("agreement", () -> text(agreement, R.id.tv_total_fare).equals("总运费:2000.00"));
        assertEquals("李四", text(agreement, R.id.tv_driver_name));
        click(row(list(OWNER, R.id.rb_mine_waybill_4), R.id.tv_waybill_route));
        WayBillDetailsActivityZY det = AppJob.next(WayBillDetailsActivityZY.class);
        det.findViewById(R.id.tv_saw_lause).performClick();
        assertEquals(state(awb).get("waybillAgId").getAsString(),
                AppJob.next(WayBillLause1ActivityZY.class).getIntent().getStringExtra("waybill_saw_lause"));
    }

    @Test
    public void agreementWithoutOtherFeesShowsTheDriver() {
        AppBackend.leaveOutNoOtherExpenses();
        waybill("30");
        click(row(list(DRIVER, R.id.rb_mine_waybill_4), R.id.tv_event_3));
        WayBillLause1ActivityZY agreement = AppJob.next(WayBillLause1ActivityZY.class);
        AppJob.await("agreement", () -> text(agreement, R.id.tv_total_fare).equals("总运费:2000.00"));
        assertEquals("李四", text(agreement, R.id.tv_driver_name));
    }

    @Test
    public void ownerCancelsWithAReason() {
        String awb = waybill("00");
        View cancel = row(list(OWNER, R.id.rb_mine_waybill_1), R.id.tv_event_1);
        assertEquals("取消运单", ((TextView) cancel).getText().toString());
        click(cancel);
        WaybillCancelActivityZY screen = AppJob.next(WaybillCancelActivityZY.class);
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入取消原因", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_cancel_reason)).setText("货物延期");
        screen.findViewById(R.id.tv_submit).performClick();
        AppJob.await("cancelled", screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("30", state(awb).get("waybillState").getAsString());
    }

    @Test
    public void driverConfirmsLoading() {
        String awb = waybill("00");
        MineWaybillActivityZY list = list(DRIVER, R.id.rb_mine_waybill_1);
        View loaded = row(list, R.id.tv_event_4);
        assertEquals("已装货", ((TextView) loaded).getText().toString());
        click(loaded);
        AppJob.await("reloaded row", () -> row(list, R.id.tv_waybill_evalute_status) != null
                && "等待货主确认装货".equals(((TextView) row(list, R.id.tv_waybill_evalute_status)).getText().toString()));
        assertEquals("01", state(awb).get("waybillState").getAsString());
    }

    @Test
    public void ownerConfirmsLoadingAndPrepayment() {
        String awb = waybill("01");
        click(row(list(OWNER, R.id.rb_mine_waybill_1), R.id.tv_event_4));
        ConfrimPayBeforeActivityZY pay = AppJob.next(ConfrimPayBeforeActivityZY.class);
        assertEquals("500", text(pay, R.id.et_start_oil));
        ((EditText) pay.findViewById(R.id.et_start_cash)).setText("100");
        assertEquals("600.00", text(pay, R.id.tv_start_total));
        ((Spinner) pay.findViewById(R.id.sp_start_payStyle3)).setSelection(1);
        assertEquals("线上支付", ((Spinner) pay.findViewById(R.id.sp_start_payStyle3)).getSelectedItem());
        pay.findViewById(R.id.tv_confrim_pay_before).performClick();
        AppJob.await("prepaid", pay::isFinishing);
        JsonObject w = state(awb);
        assertEquals("10", w.get("waybillState").getAsString());
        assertEquals("600.00", w.get("freightPrepaidSum").getAsString());
        // sent as oil, ETC, cash: the cash row carries the chosen 线上支付 as terms "01"
        assertEquals("01", w.getAsJsonArray("freightPrepaid").get(2).getAsJsonObject().get("paymentTerms").getAsString());
        assertEquals("02", w.getAsJsonArray("freightPrepaid").get(0).getAsJsonObject().get("paymentTerms").getAsString());
    }

    @Test
    public void driverDeliversAndUploadsReceipts() {
        String awb = waybill("10");
        View unloaded = row(list(DRIVER, R.id.rb_mine_waybill_2), R.id.tv_event_4);
        assertEquals("已卸货", ((TextView) unloaded).getText().toString());
        click(unloaded);
        UploadReceiptActivityZY upload = AppJob.next(UploadReceiptActivityZY.class);
        assertEquals("10", upload.getIntent().getStringExtra("waybillStatus"));
        upload.findViewById(R.id.tv_submit_receipt).performClick();
        AppJob.await("refusal", () -> "请选择回单图片".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GridView grid = upload.findViewById(R.id.gv_upload_receipt);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.ll_add_photo).performClick();
        AppJob.album(upload);
        assertEquals(2, grid.getAdapter().getCount());
        upload.findViewById(R.id.tv_submit_receipt).performClick();
        AppJob.await("uploaded", upload::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        JsonObject w = state(awb);
        assertEquals("11", w.get("waybillState").getAsString());
        assertTrue(w.get("attachment").getAsString().endsWith(".png"));
    }

    @Test
    public void ownerConfirmsReceiptAndPaysTheBalance() {
        String awb = waybill("11");
        View received = row(list(OWNER, R.id.rb_mine_waybill_2), R.id.tv_event_3);
        assertEquals("确认收货", ((TextView) received).getText().toString());
        click(received);
        WayBillDetailsActivityZY det = AppJob.next(WayBillDetailsActivityZY.class);
        assertEquals("下一步", text(det, R.id.tv_saw_lause));
        det.findViewById(R.id.tv_saw_lause).performClick();
        Intent next = shadowOf(det).peekNextStartedActivityForResult().intent;
        ConfrimPayAfterActivityZY pay = AppJob.next(ConfrimPayAfterActivityZY.class);
        assertEquals("1500", text(pay, R.id.et_end_cash));
        assertEquals("2000.00", text(pay, R.id.tv_lause_total));
        ((EditText) pay.findViewById(R.id.et_other_cash)).setText(".");
        assertEquals("2000.00", text(pay, R.id.tv_lause_total));
        ((EditText) pay.findViewById(R.id.et_other_cash)).setText("50");
        ((Spinner) pay.findViewById(R.id.sp_end_payStyle3)).setSelection(1);
        pay.findViewById(R.id.tv_confrim_pay_after).performClick();
        AppJob.await("paid", pay::isFinishing);
        shadowOf(det).receiveResult(next, shadowOf(pay).getResultCode(), null);
        assertTrue(det.isFinishing());
        JsonObject w = state(awb);
        assertEquals("20", w.get("waybillState").getAsString());
        assertEquals("2050.00", w.get("amount").getAsString());
        assertEquals("01", w.getAsJsonArray("freightTailed").get(2).getAsJsonObject().get("paymentTerms").getAsString());
    }

    /** The owner tracks the truck: the route, and the driver's marker where the driver's app reported him. */
    @Test
    public void ownerTracksTheTruckInTransit() {
        waybill("11");
        call("/app/localtion/1/update", "userId=2&longitude=114.1&latitude=29.5");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        View track = row(list(OWNER, R.id.rb_mine_waybill_2), R.id.tv_event_4);
        assertEquals("在途跟踪", ((TextView) track).getText().toString());
        click(track);
        LookMapDirverActivity map = AppJob.next(LookMapDirverActivity.class);
        AppJob.await("the truck route", () -> ReflectionHelpers.getField(map, "truckRouteResult") != null);
        TruckRouteRestult route = ReflectionHelpers.getField(map, "truckRouteResult");
        assertEquals(1, route.getPaths().size());
        AMap aMap = ReflectionHelpers.getField(map, "aMap");
        AppJob.await("the driver's marker", () -> markerAt(aMap, new LatLng(29.5, 114.1)));
    }

    /** Whether the SDK holds a marker at that point (it keeps its overlays under obfuscated names, out of the API's reach without its engine). */
    private static boolean markerAt(AMap map, LatLng at) {
        Map<Object, Boolean> seen = new IdentityHashMap<>();
        LinkedList<Object> next = new LinkedList<>(Collections.singleton(map));
        while (!next.isEmpty()) {
            Object o = next.poll();
            if (o == null || seen.put(o, true) != null) {
                continue;
            }
            try {
                if (o instanceof IMarker && at.equals(((IMarker) o).getPosition())) {
                    return true;
                }
                if (o instanceof Collection || o instanceof Map) {
                    next.addAll(new ArrayList<>(o instanceof Map ? ((Map<?, ?>) o).values() : (Collection<?>) o));
                } else if (o instanceof Object[]) {
                    next.addAll(Arrays.asList((Object[]) o));
                }
                for (Class<?> c = o.getClass(); c.getName().startsWith("com.a"); c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        if (!f.getType().isPrimitive() && !Modifier.isStatic(f.getModifiers())) {
                            f.setAccessible(true);
                            next.add(f.get(o));
                        }
                    }
                }
            } catch (RemoteException | IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }

    @Test
    public void ownerRatesTheDriver() {
        String awb = waybill("20");
        click(row(list(OWNER, R.id.rb_mine_waybill_3), R.id.tv_waybill_route));
        WayBillDetailsActivityZY det = AppJob.next(WayBillDetailsActivityZY.class);
        assertEquals("去评价", text(det, R.id.tv_contract_driver));
        det.findViewById(R.id.tv_contract_driver).performClick();
        assertEquals("李四", text(AppJob.next(EvaluationActivityZY.class), R.id.tv_driver_name));
        View rate = row(list(OWNER, R.id.rb_mine_waybill_3), R.id.tv_event_4);
        assertEquals("去评价", ((TextView) rate).getText().toString());
        click(rate);
        EvaluationActivityZY screen = AppJob.next(EvaluationActivityZY.class);
        assertEquals("李四", text(screen, R.id.tv_driver_name));
        RatingBar bar = screen.findViewById(R.id.rat_score_current);
        View fourth = bar.getChildAt(3);
        AppJob.await("stars laid out", () -> fourth.getRight() > 0);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, fourth.getRight() - 1, 1, 0));
        assertEquals("4.0分", text(screen, R.id.tv_current_score));
        ((EditText) screen.findViewById(R.id.et_evaluation_content)).setText("准时送达");
        screen.findViewById(R.id.tv_submit_evaluation).performClick();
        AppJob.await("rated", screen::isFinishing);
        JsonObject w = state(awb);
        assertEquals("01", w.get("evaluateState").getAsString());
        assertEquals(4.0, w.get("driveScore").getAsDouble(), 0.001);
    }

    @Test
    public void driverOpensAnInvoice() {
        String awb = waybill("20");
        View invoice = row(list(DRIVER, R.id.rb_mine_waybill_3), R.id.tv_event_5);
        assertEquals("开发票", ((TextView) invoice).getText().toString());
        click(invoice);
        OpenInvoiceActivityZY form = AppJob.next(OpenInvoiceActivityZY.class);
        assertEquals("2000.00", text(form, R.id.tv_total_tax_rate));
        ((EditText) form.findViewById(R.id.et_voince_buy_name)).setText("广州某某贸易有限公司");
        form.findViewById(R.id.tv_submit_open_invoice).performClick();
        AppJob.await("invoice sent", form::isFinishing);
        AppJob.next(OpenInvoiceSucActiivty.class);
        assertEquals("02", state(awb).get("invoiceStatus").getAsString());
    }

    @Test
    public void driverViewsTheInvoice() {
        String awb = waybill("20");
        call("/app/buInvoice/1/save", "waybillId=" + awb + "&purchaserName=" + enc("广州某某贸易有限公司"));
        View invoice = row(list(DRIVER, R.id.rb_mine_waybill_3), R.id.tv_event_5);
        assertEquals("查看发票", ((TextView) invoice).getText().toString());
        click(invoice);
        InvoiceInfoActivityZY info = AppJob.next(InvoiceInfoActivityZY.class);
        AppJob.await("invoice", () -> text(info, R.id.tv_voince_buy_name).equals("广州某某贸易有限公司"));
        assertEquals("运单号:" + awb, text(info, R.id.tv_invoice_number));
    }

    // ---- the app's screens ----

    /** The waybill list of that user on that tab, once its first row is shown. */
    private static MineWaybillActivityZY list(String phone, int tab) {
        AppJob.loginAs(phone, ZYMainActivity.class);
        MineWaybillActivityZY a = Robolectric.buildActivity(MineWaybillActivityZY.class).setup().get();
        android.support.v4.widget.SwipeRefreshLayout refresh = a.findViewById(R.id.refreshlayout);
        AppJob.await("first page", () -> !refresh.isRefreshing());
        ((RadioButton) a.findViewById(tab)).setChecked(true);
        RecyclerView rv = a.findViewById(R.id.rv_mine_waybill);
        AppJob.await("a waybill row", () -> !refresh.isRefreshing()
                && ((BaseQuickAdapter) rv.getAdapter()).getData().size() > 0 && rv.findViewHolderForAdapterPosition(0) != null);
        return a;
    }

    private static View row(MineWaybillActivityZY a, int id) {
        RecyclerView.ViewHolder h = ((RecyclerView) a.findViewById(R.id.rv_mine_waybill)).findViewHolderForAdapterPosition(0);
        return h == null ? null : h.itemView.findViewById(id);
    }

    private static void click(View v) {
        assertTrue(v.isShown());
        v.performClick();
    }

    // ---- the backend, as the other jobs leave it ----

    /**
     * Quote 250 on supply 31 by the driver, the owner's agreement (prepaid oil 500, balance cash
     * 1500), the driver's confirmation, then the owner's and driver's steps up to state; the awb.
     */
    public static String waybill(String state) {
        call("/app/buQuotationRecord/1/add", "sourcesId=31&userId=2&offer=250");
        String quote = list("/app/buQuotationRecord/1/findAll", "sourcesId=31").get("id").getAsString();
        String ag = call("/app/buWaybillAgreement/1/next", "sourcesInfoId=31&driverInfo=2&consignee=" + enc("王收货")
                + "&consigneePhone=13900000009&goodsTime=2025-06-03&businesstypecode=01&transporttype=01&quotationId=" + quote)
                .get("id").getAsString();
        send("/app/buWaybillAgreement/1/submitAgreemnet", "", "application/json", ("{\"waybillAgreementId\":\"" + ag
                + "\",\"demandVehicle\":\"8\",\"freightPrepaid\":[{\"paymentType\":\"01\",\"amount\":\"500\",\"paymentTerms\":\"02\"}],"
                + "\"freightTailed\":[{\"paymentType\":\"03\",\"amount\":\"1500\",\"paymentTerms\":\"02\"}],\"otherExpenses\":[]}")
                .getBytes(StandardCharsets.UTF_8));
        call("/app/buWaybill/1/sure", "waybillAgId=" + ag + "&goodsSupplyId=31");
        String awb = list("/app/buWaybill/1/findAllOwner", "ownerId=1").get("waybillAwb").getAsString();
        String[][] steps = {{"30", "cancel", "closeReason=" + enc("货物延期")}, {"01", "waitPretend", "driverId=2"},
                {"10", "surePretend", "ownerId=1"}, {"11", "waitArrive", "driverId=2"}, {"20", "noBilling", "ownerId=1"}};
        for (String[] step : steps) {
            if (state.compareTo(step[0]) < 0 || state.equals("30") != step[0].equals("30")) {
                continue;
            }
            call("/app/buWaybill/1/" + step[1], "waybillAwb=" + awb + "&" + step[2]);
        }
        return awb;
    }

    private static JsonObject state(String awb) {
        return call("/app/buWaybill/1/findOne", "id=" + awb);
    }

    private static JsonObject list(String path, String query) {
        return call(path, query).getAsJsonArray("list").get(0).getAsJsonObject();
    }

    private static JsonObject call(String path, String query) {
        return AppJob.call(path + "?" + query, null);
    }

    private static JsonObject send(String path, String query, String type, byte[] body) {
        return AppJob.send(path + "?" + query, type, body);
    }

    private static byte[] multipart(String name, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] head = ("--b\r\nContent-Disposition: form-data; name=\"attachment\"; filename=\"" + name
                + "\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8);
        out.write(head, 0, head.length);
        out.write(data, 0, data.length);
        byte[] tail = "\r\n--b--\r\n".getBytes(StandardCharsets.UTF_8);
        out.write(tail, 0, tail.length);
        return out.toByteArray();
    }

    private static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
