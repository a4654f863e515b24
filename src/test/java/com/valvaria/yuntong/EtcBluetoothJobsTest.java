package com.valvaria.yuntong;

import static com.quavifen.yjzhiyun.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.AppJob;
import com.unionpay.UPPayAssistEx;
import com.valvaria.host.EtcBackend;
import com.valvaria.host.EtcCard;
import com.valvaria.host.ObuStandIn;
import com.valvaria.yuntong.Global.StaticInformation;
import com.valvaria.yuntong.SubActivity.BindCardActivity;
import com.valvaria.yuntong.SubActivity.BindCardList;
import com.valvaria.yuntong.SubActivity.BindOBUList;
import com.valvaria.yuntong.SubActivity.BlueToothLink;
import com.valvaria.yuntong.SubActivity.BlueToothSearch;
import com.valvaria.yuntong.SubActivity.OrderInfoDetail;
import com.valvaria.yuntong.SubActivity.PersonInfoView;
import com.valvaria.yuntong.SubActivity.Recharge;
import com.valvaria.yuntong.SubActivity.RechargeResult;
import com.valvaria.yuntong.SubActivity.SelectChargeAmount;
import com.valvaria.yuntong.SubActivity.SelectPayChannel;
import com.valvaria.yuntong.SubActivity.SelectRechargeWay;
import com.valvaria.yuntong.SubActivity.TransQuery;

import java.util.Objects;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The ETC module's jobs that go through a Bluetooth OBU, each from the module's main
 * screen, with a stand-in OBU (a WD reader) holding the user's card. The backend's seed data is put
 * back around each test, as the loads leave orders behind.
 */
@RunWith(RobolectricTestRunner.class)
public class EtcBluetoothJobsTest {
    private static final String USER = "13800000001";
    /** The seed user's bound OBU. */
    private static final String BOUND_OBU = "A4:C1:38:00:00:01";
    private final EtcCard card = EtcCard.seed();
    private ObuStandIn obu;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        EtcJob.startBackends();
        EtcBackend.reset();
    }

    @After
    public void tearDown() {
        UPPayAssistEx.paidInTests = false;
        if (StaticInformation.obuDevice != null) {
            StaticInformation.obuDevice.DisLink();
            StaticInformation.obuDevice = null;
            ObuStandIn.runUntil(obu::poweredDown, 5000);
        }
        obu.close();
        EtcBackend.reset();
        Glide.tearDown();
    }

    /** 读卡: the bound OBU is linked by itself and the card's number, plate, balance and records show. */
    @Test
    public void readTheCardThroughTheBoundObu() {
        readThrough("WDR-0001");
    }

    /** The same through a CG reader (ChengGuOBU over the dratetia SDK), powered down at the end. */
    @Test
    public void readTheCardThroughABoundCgReader() {
        readThrough("CG-0001");
    }

    private void readThrough(String reader) {
        obu = ObuStandIn.forName(reader, card, BOUND_OBU);
        EtcJob.menu(EtcJob.enter(USER), R.id.btnCard, SelectRechargeWay.class).findViewById(R.id.btnReadBT).performClick();
        PersonInfoView info = read(AppJob.next(PersonInfoView.class));
        assertEquals("1101000000000001", text(info, R.id.textView_detail_cardid));
        assertEquals("京A12345", text(info, R.id.textView_detail_vp_number).trim());
        assertEquals("￥85.00", text(info, R.id.textView_detail_balance1));
        ListView records = info.findViewById(R.id.listView_detail_trans);
        assertEquals(2, records.getCount());
        assertEquals(0, EtcJob.row(records, "￥15.00"));
    }

    /** 绑定卡: the bound card is unbound, then read through the OBU again and bound with its holder. */
    @Test
    public void unbindTheCardAndBindItAgain() {
        obu = ObuStandIn.forName("WDR-0001", card, BOUND_OBU);
        BindCardList list = EtcJob.menu(EtcJob.enter(USER), R.id.btnBindCard, BindCardList.class);
        ListView rows = list.findViewById(R.id.example_lv_list);
        assertEquals(0, EtcJob.row(rows, "1101000000000001"));
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.btnUnBind).performClick();
        EtcJob.confirm();
        AppJob.await("the unbinding", () -> StaticInformation.bindCards.length == 0 && rows.getCount() == 0);

        list.findViewById(R.id.btnTitleAdd).performClick();
        AppJob.next(SelectRechargeWay.class).findViewById(R.id.btnReadBT).performClick();
        own(read(AppJob.next(PersonInfoView.class)), R.id.btnBindCard).performClick();
        BindCardActivity bind = AppJob.next(BindCardActivity.class);
        ((TextView) bind.findViewById(R.id.tbxRealName)).setText("张三");
        ((Spinner) bind.findViewById(R.id.spIdentifyType)).setSelection(1);
        ((TextView) bind.findViewById(R.id.tbxIdentifyNumber)).setText("110101199001011234");
        shadowOf(Looper.getMainLooper()).idle();
        own(bind, R.id.btnBindCard).performClick();
        AppJob.await("the bound list", () -> started() != null);
        ListView again = AppJob.next(BindCardList.class).findViewById(R.id.example_lv_list);
        assertEquals(1, again.getCount());
        assertEquals(0, EtcJob.row(again, "1101000000000001"));
    }

    /** 绑定OBU: an OBU off the whitelist is refused, one on it is bound, then unbound. */
    @Test
    public void bindAWhitelistedObuAndUnbindIt() {
        ObuStandIn stranger = ObuStandIn.forName("WDR-0099", EtcCard.seed());
        obu = ObuStandIn.forName("WDR-0002", card, "A4:C1:38:00:00:02");
        BindOBUList list = EtcJob.menu(EtcJob.enter(USER), R.id.btnBindOBU, BindOBUList.class);
        ListView rows = list.findViewById(R.id.example_lv_list);
        assertEquals(1, rows.getCount());
        list.findViewById(R.id.btnTitleAdd).performClick();
        Intent asked = shadowOf(list).peekNextStartedActivityForResult().intent;
        BlueToothSearch search = AppJob.next(BlueToothSearch.class);
        ListView found = search.findViewById(R.id.listView_BleDevices);
        ObuStandIn.runUntil(() -> found.getCount() == 2, 10000);

        found.performItemClick(null, EtcJob.row(found, "WDR-0099"), 0);
        AppJob.await("the refusal", () -> "该蓝牙设备未能通过验证".equals(ShadowToast.getTextOfLatestToast()));
        found.performItemClick(null, EtcJob.row(found, "WDR-0002"), 0);
        ObuStandIn.runUntil(search::isFinishing, 30000);
        stranger.close();
        shadowOf(list).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        EtcJob.confirm();
        AppJob.await("the bound OBU", () -> rows.getCount() == 2);
        assertEquals("A4:C1:38:00:00:02", StaticInformation.bindOBUs[1].DeviceMAC);

        rows.getAdapter().getView(EtcJob.row(rows, "WDR-0002"), null, rows).findViewById(R.id.btnUnBind).performClick();
        EtcJob.confirm();
        AppJob.await("the unbinding", () -> StaticInformation.bindOBUs.length == 1 && rows.getCount() == 1);
        assertEquals(-1, EtcJob.row(rows, "WDR-0002"));
    }

    /**
     * 充值: the card read, UnionPay, the amount rule, an order the payment plugin leaves unpaid, then
     * one paid: the load rounds run on the card and the result shows the balance before and after.
     */
    @Test
    public void rechargeUnpaidThenPaid() {
        obu = ObuStandIn.forName("WDR-0001", card, BOUND_OBU);
        SelectChargeAmount amount = chooseAmount(EtcJob.enter(USER));
        TextView charge = amount.findViewById(R.id.btnCharge);
        ((TextView) amount.findViewById(R.id.tbxChargeAmount)).setText("15");
        assertEquals("充值金额必须是10元的整数倍", charge.getText().toString());
        assertFalse(charge.isEnabled());
        ((TextView) amount.findViewById(R.id.tbxChargeAmount)).setText("20");
        charge.performClick();
        AppJob.await("the unpaid answer", () -> "对不起，您的付款未成功！".equals(ShadowToast.getTextOfLatestToast()));

        RechargeResult result = payAndLoad(amount);
        assertEquals("恭喜！充值成功了！", text(result, R.id.lbRechargeResult));
        assertEquals("85.00元", text(result, R.id.lbBeforeAmount));
        assertEquals("105.00元", text(result, R.id.lbAfterAmount));
        assertEquals(10500, card.balance());
    }

    /** 继续支付: the unpaid order from the order list is paid, then loaded onto the card it was made for. */
    @Test
    public void continueAnUnpaidOrder() throws InterruptedException {
        obu = ObuStandIn.forName("WDR-0001", card, BOUND_OBU);
        ListView orders = EtcJob.menu(EtcJob.enter(USER), R.id.btnTrans, TransQuery.class).findViewById(R.id.lvTrans);
        AppJob.await("the orders", () -> EtcJob.row(orders, "订单创建") >= 0);
        orders.performItemClick(null, EtcJob.row(orders, "订单创建"), 0);
        OrderInfoDetail detail = AppJob.next(OrderInfoDetail.class);
        AppJob.await("the order", () -> detail.findViewById(R.id.btnContinuePay).getVisibility() == View.VISIBLE);
        assertEquals("￥30.00", text(detail, R.id.lbAmount));

        UPPayAssistEx.paidInTests = true;
        String unpaid = UPPayAssistEx.lastTn;
        detail.findViewById(R.id.btnContinuePay).performClick();
        // one main-looper task at a time: the bank side is paid between the plugin's opening and its answer
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 15000; Objects.equals(unpaid, UPPayAssistEx.lastTn); ) {
            assertTrue("the payment plugin opens", System.currentTimeMillis() < end);
            if (main.isIdle()) {
                Thread.sleep(20);
            } else {
                main.runOneTask();
            }
        }
        assertTrue(EtcBackend.setPaid(UPPayAssistEx.lastTn));
        AppJob.await("the paid order", () -> started() != null);
        AppJob.next(SelectRechargeWay.class).findViewById(R.id.btnReadBT).performClick();
        own(read(AppJob.next(PersonInfoView.class)), R.id.btnRepairCharge).performClick();
        assertEquals("恭喜！充值成功了！", text(load(), R.id.lbRechargeResult));
        assertEquals(11500, card.balance());
    }

    /** 异常处理: 赵六's load in doubt (cut off before the card was written) is fixed from its detail. */
    @Test
    public void fixAnExceptionOrder() {
        EtcCard his = new EtcCard("1101000000000003", 22, 0x40, "京C67890", 0, "赵六", "110101198808083456", "123456", 3000, 1);
        obu = ObuStandIn.forName("WDR-0003", his, "A4:C1:38:00:00:03");
        ListView exceptions = EtcJob.enter("13800000004").findViewById(R.id.lv_exception_trans);
        AppJob.await("the order in doubt", () -> exceptions.getAdapter() != null && EtcJob.row(exceptions, "充值状态未知") == 0);
        exceptions.performItemClick(null, 0, 0);
        OrderInfoDetail detail = AppJob.next(OrderInfoDetail.class);
        AppJob.await("the order", () -> own(detail, R.id.btnExcept).getVisibility() == View.VISIBLE);
        own(detail, R.id.btnExcept).performClick();
        AppJob.next(SelectRechargeWay.class).findViewById(R.id.btnReadBT).performClick();
        own(read(AppJob.next(PersonInfoView.class)), R.id.btnExcept).performClick();
        assertEquals("恭喜！充值成功了！", text(load(), R.id.lbRechargeResult));
        assertEquals(5000, his.balance());
    }

    /** From the main screen's 充值 through the card read and UnionPay to the amount screen. */
    private static SelectChargeAmount chooseAmount(MainActivity main) {
        main.findViewById(R.id.btnGoRecharge).performClick();
        AppJob.next(SelectRechargeWay.class).findViewById(R.id.btnReadBT).performClick();
        own(read(AppJob.next(PersonInfoView.class)), R.id.btnFastCharge).performClick();
        AppJob.next(SelectPayChannel.class).findViewById(R.id.btnZGYL).performClick();
        AppJob.await("the amount rule", () -> started() != null);
        return AppJob.next(SelectChargeAmount.class);
    }

    /** Charges 20 yuan, paid in the plugin and on the bank's side, and runs the load. */
    private static RechargeResult payAndLoad(SelectChargeAmount amount) {
        ((TextView) amount.findViewById(R.id.tbxChargeAmount)).setText("20");
        UPPayAssistEx.paidInTests = true;
        amount.findViewById(R.id.btnCharge).performClick();
        AppJob.await("the paid answer", () -> started() != null);
        assertTrue(EtcBackend.setPaid(UPPayAssistEx.lastTn));
        return load();
    }

    /** The Recharge screen the app started, run to its RechargeResult, which shows the order. */
    private static RechargeResult load() {
        AppJob.next(Recharge.class);
        ObuStandIn.runUntil(() -> started() != null, 30000);
        RechargeResult result = AppJob.next(RechargeResult.class);
        AppJob.await("the order", () -> !text(result, R.id.lbOrderStatus).isEmpty());
        return result;
    }

    /** Runs the BlueToothLink that {@code caller} started for its result and hands the result back. */
    private static <T extends Activity> T read(T caller) {
        Intent asked = shadowOf(caller).peekNextStartedActivityForResult().intent;
        BlueToothLink link = AppJob.next(BlueToothLink.class);
        ObuStandIn.runUntil(link::isFinishing, 30000);
        shadowOf(caller).receiveResult(asked, shadowOf(link).getResultCode(), shadowOf(link).getResultIntent());
        return caller;
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** The view with this id in the screen's own layout, not in its sliding menu (which has a btnBindCard too). */
    private static View own(Activity screen, int id) {
        View view = screen.findViewById(R.id.lbTitle);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }
}
