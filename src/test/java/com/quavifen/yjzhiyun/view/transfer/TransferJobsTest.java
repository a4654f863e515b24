package com.quavifen.yjzhiyun.view.transfer;

import static com.quavifen.yjzhiyun.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.AppJob;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.Shown;
import com.quavifen.yjzhiyun.http.Http;
import com.quavifen.yjzhiyun.view.clause.BusnessTypeActivityZY;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Transfer history and detail, registering an offline transfer; driver 13800000002, from the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class TransferJobsTest {

    @Before
    public void setUp() {
        AppJob.startBackend();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void historyListsTheTransferAndOpensItsDetail() {
        Http.getHttpService().transferRegister("61", "2025-05-20 10:00:00", "6228480000000001", "李四", "中国农业银行",
                "01", 1500.0, "运费", "2").blockingFirst();
        TransferHistoryActivityZY history = AppJob.fromMine("13800000002", "李四", R.id.ll_mine_transfer,
                TransferHistoryActivityZY.class);
        RecyclerView list = history.findViewById(R.id.rv_transfer_history);
        View row = Shown.row(list, 1, 0);
        assertEquals("2025-05-20 10:00:00", ((TextView) row.findViewById(R.id.tv_transfer_date)).getText().toString());
        row.performClick();

        TransferDetailsActivityZY detail = AppJob.next(TransferDetailsActivityZY.class);
        assertEquals("李四", text(detail, R.id.tv_transfer_name));
        assertEquals("中国农业银行", text(detail, R.id.tv_transfer_bank));
        assertEquals("人民币", text(detail, R.id.tv_transfer_money_type));
        assertEquals("1500.0", text(detail, R.id.tv_transfer_money));
        assertEquals("中国工商银行", text(detail, R.id.tv_bank_name));
    }

    @Test
    public void registerATransferInDollars() {
        TransferHistoryActivityZY history = AppJob.fromMine("13800000002", "李四", R.id.ll_mine_transfer,
                TransferHistoryActivityZY.class);
        history.findViewById(R.id.tv_title_right).performClick();
        TransferRegisterActivityZY register = AppJob.next(TransferRegisterActivityZY.class);
        ListView banks = register.findViewById(R.id.lv_platform_bank);
        AppJob.await("the platform banks", () -> banks.getAdapter().getCount() == 2);
        shadowOf(banks).performItemClick(0);
        register.findViewById(R.id.tv_next_step).performClick();

        register.findViewById(R.id.ll_transferMoneyType).performClick();
        Intent asked = shadowOf(register).peekNextStartedActivityForResult().intent;
        BusnessTypeActivityZY currency = AppJob.next(BusnessTypeActivityZY.class);
        assertEquals("选择币种", text(currency, R.id.tv_title));
        Shown.row((RecyclerView) currency.findViewById(R.id.rv_business_type), 2, 1).performClick();
        shadowOf(register).receiveResult(asked, Activity.RESULT_OK, shadowOf(currency).getResultIntent());
        assertEquals("美元", text(register, R.id.tv_transferMoneyType));

        register.findViewById(R.id.ll_transferDate).performClick();
        AppJob.await("the date picker", () -> register.getSupportFragmentManager().findFragmentByTag("all") != null);
        ((DialogFragment) register.getSupportFragmentManager().findFragmentByTag("all")).getDialog()
                .findViewById(R.id.widget_tp_sure).performClick();
        ((EditText) register.findViewById(R.id.et_transferAccount)).setText("6228480000000001");
        ((EditText) register.findViewById(R.id.et_transferName)).setText("李四");
        ((EditText) register.findViewById(R.id.et_transferBank)).setText("中国农业银行");
        ((EditText) register.findViewById(R.id.et_transferMoney)).setText("300");
        register.findViewById(R.id.tv_transferConfrim).performClick();
        AppJob.await("the registration", register::isFinishing);
        assertEquals("美元", AppJob.call("/app/buOfflineRechargeRecord/1/list?userId=2", null)
                .getAsJsonArray("list").get(0).getAsJsonObject().get("currency").getAsString());
    }

    @Test
    public void historyLoadsTheNextPage() {
        for (int i = 1; i <= 6; i++) {
            Http.getHttpService().transferRegister("61", "2025-05-0" + i + " 10:00:00", "6228480000000001", "李四", "中国农业银行",
                    "01", 100.0 * i, "运费", "2").blockingFirst();
        }
        TransferHistoryActivityZY history = AppJob.fromMine("13800000002", "李四", R.id.ll_mine_transfer,
                TransferHistoryActivityZY.class);
        RecyclerView list = history.findViewById(R.id.rv_transfer_history);
        AppJob.await("the first page", () -> Shown.loaded(list) > 0);
        assertEquals(5, Shown.loaded(list));
        Shown.rows(list, 6); // laid out down to the load-more footer, which asks for page 2
        View row = Shown.row(list, 6, 5);
        assertEquals("2025-05-01 10:00:00", ((TextView) row.findViewById(R.id.tv_transfer_date)).getText().toString());
    }

    @Test
    public void registerATransferThenTheHistoryShowsIt() {
        TransferHistoryActivityZY history = AppJob.fromMine("13800000002", "李四", R.id.ll_mine_transfer,
                TransferHistoryActivityZY.class);
        RecyclerView list = history.findViewById(R.id.rv_transfer_history);
        AppJob.await("the empty transfer list", () -> list.getAdapter().getItemCount() == 1 && Shown.loaded(list) == 0);
        history.findViewById(R.id.tv_title_right).performClick();
        Intent started = shadowOf(history).peekNextStartedActivityForResult().intent;
        TransferRegisterActivityZY register = AppJob.next(TransferRegisterActivityZY.class);

        ListView banks = register.findViewById(R.id.lv_platform_bank);
        AppJob.await("the platform banks", () -> banks.getAdapter().getCount() == 2);
        register.findViewById(R.id.tv_next_step).performClick();
        assertEquals("请选择平台账号", ShadowToast.getTextOfLatestToast());
        shadowOf(banks).performItemClick(1);
        register.findViewById(R.id.tv_next_step).performClick();
        assertEquals(View.VISIBLE, register.findViewById(R.id.ll_transfer_next_page).getVisibility());

        register.findViewById(R.id.ll_transferDate).performClick();
        AppJob.await("the date picker", () -> register.getSupportFragmentManager().findFragmentByTag("all") != null);
        DialogFragment picker = (DialogFragment) register.getSupportFragmentManager().findFragmentByTag("all");
        picker.getDialog().findViewById(R.id.widget_tp_sure).performClick();
        String date = text(register, R.id.tv_transferDate);
        assertTrue(date, date.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        ((EditText) register.findViewById(R.id.et_transferAccount)).setText("6228480000000001");
        ((EditText) register.findViewById(R.id.et_transferName)).setText("李四");
        ((EditText) register.findViewById(R.id.et_transferBank)).setText("中国农业银行");
        ((EditText) register.findViewById(R.id.et_transferMoney)).setText(".");
        register.findViewById(R.id.tv_transferConfrim).performClick();
        assertEquals("请输入正确的交易金额", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        ((EditText) register.findViewById(R.id.et_transferMoney)).setText("880");
        register.findViewById(R.id.tv_transferConfrim).performClick();
        AppJob.await("the registration", register::isFinishing);
        assertEquals("登记成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());

        shadowOf(history).receiveResult(started, Activity.RESULT_OK, null);
        Shown.row(list, 1, 0).performClick();
        TransferDetailsActivityZY detail = AppJob.next(TransferDetailsActivityZY.class);
        assertEquals(date, text(detail, R.id.tv_transfer_date));
        assertEquals("880.0", text(detail, R.id.tv_transfer_money));
        assertEquals("中国建设银行", text(detail, R.id.tv_bank_name));
    }
}
