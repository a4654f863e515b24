package com.quavifen.yjzhiyun.view.findcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.AppJob;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.Shown;
import com.quavifen.yjzhiyun.view.ZYMainActivity;
import com.quavifen.yjzhiyun.http.Http;
import com.quavifen.yjzhiyun.view.mine.GoodsDetDriverActivityZY;
import com.quavifen.yjzhiyun.view.mine.NewAddedRouteActivityZY;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A driver's followed routes: add one, open the supplies on one, delete one. */
@RunWith(RobolectricTestRunner.class)
public class AttentionRouteActivityZYTest {

    private AttentionRouteActivityZY routes;
    private RecyclerView list;

    @Before
    public void setUp() {
        AppJob.startBackend();
        AppJob.loginAs("13800000002", ZYMainActivity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttentionRouteActivityZY.class);
        intent.putExtra("attention_route_role", 1);
        routes = Robolectric.buildActivity(AttentionRouteActivityZY.class, intent).setup().get();
        list = routes.findViewById(R.id.rv_attention_route);
        String rows = Shown.rows(list, 1);
        assertTrue(rows, rows.contains("广州市|→|武汉市|共1条"));
    }

    @Test
    public void addsARoute() {
        routes.findViewById(R.id.tv_title_right).performClick();
        NewAddedRouteActivityZY add = AppJob.next(NewAddedRouteActivityZY.class);
        add.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请选择起始地", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.ll_start_address).performClick();
        AppJob.pickProvince(add, 4);
        add.findViewById(R.id.ll_aim_address).performClick();
        AppJob.pickProvince(add, 1);
        assertEquals("广东省", ((TextView) add.findViewById(R.id.tv_start_address)).getText().toString());
        assertEquals("上海市", ((TextView) add.findViewById(R.id.tv_aim_address)).getText().toString());
        add.findViewById(R.id.tv_title_right).performClick();
        AppJob.await("the route added", add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        shadowOf(routes).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppJob.await("two routes", () -> Shown.loaded(list) == 2);
        assertTrue(Shown.rows(list, 2).contains("广东省|→|上海市|共1条"));
    }

    @Test
    public void opensTheSuppliesOnARouteThenDeletesIt() {
        Http.getHttpService().attentionUser("2", "1").blockingFirst();
        list.getChildAt(0).findViewById(R.id.content).performClick();
        FindCarByRouteActivityZY byRoute = AppJob.next(FindCarByRouteActivityZY.class);
        assertEquals("路线货源", ((TextView) byRoute.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView supplies = byRoute.findViewById(R.id.rv_findcar_result);
        AppJob.await("the supplies on the route", () -> Shown.loaded(supplies) == 1);
        assertTrue(Shown.rows(supplies, 1).contains("电子元件"));
        supplies.getChildAt(0).performClick();
        GoodsDetDriverActivityZY supply = AppJob.next(GoodsDetDriverActivityZY.class);
        assertEquals("已关注", ((TextView) supply.findViewById(R.id.tv_attention)).getText().toString());
        Glide.tearDown();

        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        AppJob.await("no routes", () -> Shown.loaded(list) == 0);
    }
}
