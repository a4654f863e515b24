package com.quavifen.yjzhiyun.view.waybill;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.yjzhiyun.AppJob;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.Shown;
import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.http.Http;
import com.quavifen.yjzhiyun.view.ZYMainActivity;
import com.quavifen.yjzhiyun.view.mine.GoodsDetDriverActivityZY;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A driver's backhaul supplies, those leaving the city where his empty truck ends. */
@RunWith(RobolectricTestRunner.class)
public class RouteSourceTest {

    @Before
    public void setUp() {
        AppJob.startBackend();
    }

    @Test
    public void driverSeesTheSuppliesLeavingWhereHisTruckEnds() {
        Http.getHttpService().publishEmptyTruck("6", "420100", "440100", "钢材", "18", "").blockingFirst();
        AppJob.loginAs("13800000006", ZYMainActivity.class).findViewById(R.id.ll_supply).performClick();
        RouteSourceActivityZY screen = AppJob.next(RouteSourceActivityZY.class);
        RecyclerView list = screen.findViewById(R.id.rv_findcar_result);
        View row = Shown.row(list, 1, 0);
        assertEquals("广州市天河区----武汉市武昌区", ((TextView) row.findViewById(R.id.tv_supply_route)).getText().toString());
        assertEquals("张三", ((TextView) row.findViewById(R.id.tv_supply_owner)).getText().toString());

        row.performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetDriverActivityZY.class.getName(), next.getComponent().getClassName());
        SupplyList.ListBean supply = next.getParcelableExtra("query_supply_det");
        assertEquals("31 电子元件", supply.getId() + " " + supply.getCommodityName());
    }

    @Test
    public void theNextPageBringsTheOlderSupplies() {
        Http.getHttpService().publishEmptyTruck("6", "420100", "440100", "钢材", "18", "").blockingFirst();
        for (int i = 1; i <= 6; i++) {
            Http.getHttpService().publishSupply("440106", "420106", 835, "货物" + i, 8, 20, 100, 260, "01", "02",
                    "2025-06-01 08:00:00", "", "1", "05").blockingFirst();
        }
        AppJob.loginAs("13800000006", ZYMainActivity.class).findViewById(R.id.ll_supply).performClick();
        RecyclerView list = AppJob.next(RouteSourceActivityZY.class).findViewById(R.id.rv_findcar_result);
        AppJob.await("the first page", () -> Shown.loaded(list) > 0);
        assertEquals(5, Shown.loaded(list));
        Shown.rows(list, 6); // laid out down to the load-more footer, which asks for page 2
        AppJob.await("the second page", () -> Shown.loaded(list) > 5);
        StringBuilder names = new StringBuilder();
        for (Object supply : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.append(((SupplyList.ListBean) supply).getCommodityName()).append(' ');
        }
        assertEquals("货物6 货物5 货物4 货物3 货物2 货物1 电子元件 ", names.toString());
    }
}
