package com.quavifen.yjzhiyun.view.evaluate;

import static com.quavifen.yjzhiyun.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.AppJob;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.Shown;
import com.quavifen.yjzhiyun.view.ZYMainActivity;
import com.quavifen.yjzhiyun.view.SourcePushActivityZY;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** View a truck, follow it and open its routes and evaluations; push my supplies to it. */
@RunWith(RobolectricTestRunner.class)
public class TruckInfoActivityZYTest {

    private TruckInfoActivityZY truck;

    @Before
    public void setUp() {
        AppJob.startBackend();
        AppJob.loginAs("13800000001", ZYMainActivity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TruckInfoActivityZY.class);
        intent.putExtra("query_truck_id", "21");
        truck = Robolectric.buildActivity(TruckInfoActivityZY.class, intent).setup().get();
        AppJob.await("the truck", () -> "粤A12345".equals(text(truck, R.id.tv_truck_num)));
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void viewsTruckFollowsItAndOpensMore() {
        assertEquals("李四", text(truck, R.id.tv_truck_name));
        assertEquals("评分：4.9分", text(truck, R.id.tv_eva_score));
        assertEquals("他的路线(1)", text(truck, R.id.tv_select_type));
        String routes = Shown.rows((RecyclerView) truck.findViewById(R.id.rv_truck_load), 1);
        assertTrue(routes, routes.contains("广州市|→|武汉市"));

        truck.findViewById(R.id.ll_attention).performClick();
        AppJob.await("followed", () -> "取消关注".equals(text(truck, R.id.tv_attention)));
        truck.findViewById(R.id.ll_attention).performClick();
        AppJob.await("unfollowed", () -> "关注".equals(text(truck, R.id.tv_attention)));

        truck.findViewById(R.id.tv_more1).performClick();
        RouteListActivityZY more = AppJob.next(RouteListActivityZY.class);
        assertTrue(Shown.rows((RecyclerView) more.findViewById(R.id.rv_supply_list), 1).contains("武汉市"));
        truck.findViewById(R.id.tv_more2).performClick();
        EvaluationListActivityZY evaluations = AppJob.next(EvaluationListActivityZY.class);
        assertEquals("2", evaluations.getIntent().getStringExtra("query_more_evaluation"));
    }

    @Test
    public void pushesMySupplyToTheDriverOnce() {
        truck.findViewById(R.id.tv_truck_publish).performClick();
        SourcePushActivityZY push = AppJob.next(SourcePushActivityZY.class);
        assertEquals("粤A12345 4.9分", ((TextView) push.findViewById(R.id.tv_car_details)).getText().toString());
        RecyclerView list = push.findViewById(R.id.rv_push_supply);
        String rows = Shown.rows(list, 2);
        assertTrue(rows, rows.contains("推送货源|") && !rows.contains("已推送"));

        list.getChildAt(0).findViewById(R.id.tv_supply_offline).performClick();
        AppJob.await("pushed", () -> Shown.text(list.getChildAt(0)).contains("已推送"));
        list.getChildAt(0).findViewById(R.id.tv_supply_offline).performClick();
        assertEquals("勿重复推送", ShadowToast.getTextOfLatestToast());
    }
}
