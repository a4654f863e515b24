package com.quavifen.yjzhiyun.view.mine;

import static com.quavifen.yjzhiyun.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.quavifen.yjzhiyun.AppJob;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.Shown;
import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.view.CommonSucActivityZY;
import com.quavifen.yjzhiyun.view.ZYMainActivity;
import com.quavifen.yjzhiyun.view.clause.BusnessTypeActivityZY;
import com.quavifen.yjzhiyun.view.clause.SendClauseActivityZY;
import com.quavifen.yjzhiyun.view.waybill.WayBillLauseActivityZY;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** The shipper's supplies, quotes and agreements, and the driver's quotes. */
@RunWith(RobolectricTestRunner.class)
public class QuotesJobsTest {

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
    public void takeASupplyDownAndPutItBack() {
        AppJob.loginAs("13800000001", ZYMainActivity.class);
        MineSupplyListActivityZY mine = Robolectric.buildActivity(MineSupplyListActivityZY.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv_supply);
        AppJob.await("my online supplies", () -> Shown.loaded(list) == 2);
        View offline = row(list, "电子元件").findViewById(R.id.tv_supply_offline);
        assertEquals("下架货源", ((TextView) offline).getText().toString());
        offline.performClick();
        AppJob.await("the supply taken down", () -> Shown.loaded(list) == 1 && ShadowToast.showedToast("货源下架成功"));

        mine.findViewById(R.id.rb_publish_offLine).performClick();
        AppJob.await("my offline supplies", () -> Shown.loaded(list) == 1 && row(list, "电子元件") != null);
        TextView putBack = row(list, "电子元件").findViewById(R.id.tv_supply_offline);
        assertEquals("重新发布", putBack.getText().toString());
        putBack.performClick();
        AppJob.await("the supply back online", () -> Shown.loaded(list) == 0 && ShadowToast.showedToast("货源重新发布成功"));
        mine.findViewById(R.id.rb_publish_onLine).performClick();
        AppJob.await("both supplies online", () -> Shown.loaded(list) == 2);
    }

    @Test
    public void callTheQuotingDriverAndWithdrawTheAgreement() {
        sendAgreement(quote("31", "250"));
        MineSupplyQuoteInfoActivityZY info = quotesOnSupply31();
        RecyclerView list = info.findViewById(R.id.rv_mine_supply);
        AppJob.await("the driver's quote", () -> Shown.loaded(list) == 1);
        View quote = row(list, "李四");
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        quote.findViewById(R.id.tv_menu_contract).performClick();
        confirm();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());

        TextView withdraw = quote.findViewById(R.id.tv_menu_withdraw);
        assertEquals("撤回协议", withdraw.getText().toString());
        withdraw.performClick();
        confirm();
        AppJob.await("the agreement withdrawn", () -> Shown.loaded(list) == 1
                && "发送协议".equals(text(row(list, "李四"), R.id.tv_menu_withdraw)));
    }

    @Test
    public void sendACarriageAgreement() {
        String quote = quote("31", "250");
        MineSupplyQuoteInfoActivityZY info = quotesOnSupply31();
        RecyclerView list = info.findViewById(R.id.rv_mine_supply);
        AppJob.await("the driver's quote", () -> Shown.loaded(list) == 1);
        row(list, "李四").findViewById(R.id.tv_menu_withdraw).performClick();
        confirm();
        SendClauseActivityZY send = AppJob.next(SendClauseActivityZY.class);
        send.findViewById(R.id.tv_btn_next_step).performClick();
        assertEquals("请输入收货人名称", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.et_accept_name)).setText("王收货");
        pickCode(send, R.id.ll_busness_type, "整车运输");
        pickCode(send, R.id.ll_transport_type, "公路运输");
        assertEquals("整车运输", text(send, R.id.tv_busness_type));
        send.findViewById(R.id.tv_btn_next_step).performClick();
        AppJob.await("the fees page", () -> send.findViewById(R.id.ll_lause_step2).getVisibility() == View.VISIBLE);

        EditText weight = send.findViewById(R.id.tv_supply_weight);
        assertEquals("8.00", weight.getText().toString());
        weight.setText("9");
        send.findViewById(R.id.tv_submit_lause).performClick();
        assertEquals("运单重量不能大于货源重量", ShadowToast.getTextOfLatestToast());
        weight.setText("8");
        ((EditText) send.findViewById(R.id.et_start_oil)).setText("1000");
        ((Spinner) send.findViewById(R.id.sp_start_payStyle1)).setSelection(1);
        ((EditText) send.findViewById(R.id.et_end_cash)).setText("500");
        assertEquals("1500.00", text(send, R.id.tv_lause_total));
        send.findViewById(R.id.tv_submit_lause).performClick();
        AppJob.await("the agreement sent", () -> send.isFinishing());
        String ag = AppJob.call("/app/buQuotationRecord/1/findOne?id=" + quote, null).get("buWaybillAgreementId").getAsString();
        JsonObject fees = AppJob.call("/app/buWaybillAgreement/1/findOne?id=" + ag, null).getAsJsonObject("aaAgreementJson");
        // the prepaid oil row (sent first) carries the chosen 线上支付 as terms "01", the others stay 线下支付
        assertEquals("01", fees.getAsJsonArray("freightPrepaid").get(0).getAsJsonObject().get("paymentTerms").getAsString());
        assertEquals("02", fees.getAsJsonArray("freightTailed").get(2).getAsJsonObject().get("paymentTerms").getAsString());
        CommonSucActivityZY suc = AppJob.next(CommonSucActivityZY.class);
        assertEquals(1, suc.getIntent().getIntExtra("suc_event_type", 0));
        assertEquals("发送成功", text(suc, R.id.tv_title));
        suc.findViewById(R.id.btn_back_first).performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(ZYMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("id", 0));

        shadowOf(info).receiveResult(send.getIntent(), Activity.RESULT_CANCELED, null);
        AppJob.await("the quote with its agreement", () -> Shown.loaded(list) == 1
                && "撤回协议".equals(text(row(list, "李四"), R.id.tv_menu_withdraw)));
    }

    @Test
    public void myQuotesAsADriver() {
        sendAgreement(quote("31", "250"));
        quote("32", "300");
        AppJob.loginAs("13800000002", ZYMainActivity.class);
        MineQuoteActivityZY mine = Robolectric.buildActivity(MineQuoteActivityZY.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv_mine_quote);
        AppJob.await("my quotes", () -> Shown.loaded(list) == 2);

        assertEquals("重新报价", text(row(list, "钢材"), R.id.tv_supply_menu_3));
        row(list, "钢材").findViewById(R.id.tv_supply_menu_3).performClick();
        AppJob.await("the supply", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent supply = shadowOf(app).getNextStartedActivity();
        assertEquals(GoodsDetDriverActivityZY.class.getName(), supply.getComponent().getClassName());
        assertEquals("32", ((SupplyList.ListBean) supply.getParcelableExtra("query_supply_det")).getId());

        assertEquals("已中标", text(row(list, "电子元件"), R.id.tv_supply_quote_status));
        row(list, "电子元件").findViewById(R.id.tv_supply_menu_3).performClick();
        WayBillLauseActivityZY lause = AppJob.next(WayBillLauseActivityZY.class);
        AppJob.await("the agreement", () -> "总运费:1500.00".equals(text(lause, R.id.tv_total_fare)));
        assertEquals("1000.00", text(lause, R.id.tv_youka_before));
        lause.findViewById(R.id.tv_goodsDet_menu2).performClick();
        AppJob.await("carriage confirmed", () -> lause.isFinishing() && "已确认承运".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(mine).receiveResult(lause.getIntent(), shadowOf(lause).getResultCode(), null);
        AppJob.await("the carried quote", () -> row(list, "电子元件") != null
                && row(list, "电子元件").findViewById(R.id.tv_supply_menu_3).getVisibility() == View.GONE);

        row(list, "钢材").findViewById(R.id.tv_supply_menu_1).performClick();
        AppJob.await("the quote cancelled", () -> Shown.loaded(list) == 1 && row(list, "电子元件") != null);

        mine.findViewById(R.id.tv_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wechat_friend).performClick();
        AppJob.await("the share", () -> "分享成功了".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The shipper logged in, from my supplies to the quotes on supply 31. */
    private MineSupplyQuoteInfoActivityZY quotesOnSupply31() {
        AppJob.loginAs("13800000001", ZYMainActivity.class);
        MineSupplyListActivityZY mine = Robolectric.buildActivity(MineSupplyListActivityZY.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv_supply);
        AppJob.await("my supplies", () -> row(list, "电子元件") != null);
        assertTrue(text(row(list, "电子元件"), R.id.tv_Quote_count).startsWith("1人报价"));
        row(list, "电子元件").findViewById(R.id.ll_saw_Quote).performClick();
        return AppJob.next(MineSupplyQuoteInfoActivityZY.class);
    }

    /** Opens the code picker behind {@code field}, taps {@code value} and hands its answer back. */
    private void pickCode(SendClauseActivityZY send, int field, String value) {
        send.findViewById(field).performClick();
        BusnessTypeActivityZY picker = AppJob.next(BusnessTypeActivityZY.class);
        RecyclerView codes = picker.findViewById(R.id.rv_business_type);
        AppJob.await("the codes", () -> row(codes, value) != null);
        row(codes, value).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(send).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
    }

    /** The driver 13800000002 quotes {@code offer} on a supply; the quote's id. */
    private static String quote(String supplyId, String offer) {
        AppJob.call("/app/buQuotationRecord/1/add?userId=2&sourcesId=" + supplyId + "&offer=" + offer, null);
        return AppJob.call("/app/buQuotationRecord/1/findAll?userId=2&sourcesId=" + supplyId, null)
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** The shipper sends an agreement for the quote: 8 t, oil 1000 before, cash 500 after. */
    private static void sendAgreement(String quoteId) {
        String id = AppJob.call("/app/buWaybillAgreement/1/next?sourcesInfoId=31&driverInfo=2&consignee=X&businesstypecode=01"
                + "&transporttype=01&quotationId=" + quoteId, null).get("id").getAsString();
        AppJob.call("/app/buWaybillAgreement/1/submitAgreemnet", "{\"waybillAgreementId\":\"" + id + "\",\"demandVehicle\":\"8\","
                + "\"freightPrepaid\":[{\"paymentType\":\"01\",\"amount\":\"1000\",\"paymentTerms\":\"02\"}],"
                + "\"freightTailed\":[{\"paymentType\":\"03\",\"amount\":\"500\",\"paymentTerms\":\"02\"}],\"otherExpenses\":[]}");
    }

    /** The shown row of {@code list} that has a text containing {@code text}, or null. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < Shown.loaded(list); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && Shown.text(holder.itemView).contains(text)) {
                return holder.itemView;
            }
        }
        return null;
    }
}
