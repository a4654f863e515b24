package com.quavifen.yjzhiyun.view.mine;

import static com.quavifen.yjzhiyun.Shown.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;

import com.amap.api.services.route.TruckRouteRestult;
import com.bumptech.glide.Glide;
import com.quavifen.yjzhiyun.AppJob;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.Shown;
import com.quavifen.yjzhiyun.view.ZYMainActivity;
import com.quavifen.yjzhiyun.bean.SupplyList;
import com.quavifen.yjzhiyun.host.AppBackend;
import com.quavifen.yjzhiyun.http.Http;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.verify.DriverVerifyActivityZY;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** View a supply as a driver and quote on it; see its route on the map. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetDriverActivityZYTest {

    @Before
    public void setUp() {
        AppJob.startBackend();
    }

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    /** Opens the supply as the find list hands it over: the row of the driver's own supply list. */
    private static GoodsDetDriverActivityZY open(String keyWord) {
        SupplyList.ListBean row = Http.getHttpService().findSupplyList(SPUtils.getInstance().getString("user_id"), "", "", null, null, null, "",
                null, "01", keyWord, "1", "5").blockingFirst().getData().getList().get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetDriverActivityZY.class);
        intent.putExtra("query_supply_det", row);
        return Robolectric.buildActivity(GoodsDetDriverActivityZY.class, intent).setup().get();
    }

    @Test
    public void verifiedDriverFollowsTheOwnerAndQuotes() {
        AppJob.loginAs("13800000002", ZYMainActivity.class);
        GoodsDetDriverActivityZY supply = open("电子元件");
        assertEquals("电子元件/8.0吨", text(supply, R.id.tv_goods_info));
        assertEquals("张三", text(supply, R.id.tv_driver_name));

        supply.findViewById(R.id.ll_attention).performClick();
        AppJob.await("following the owner", () -> "取消关注".equals(text(supply, R.id.tv_attention)));

        supply.findViewById(R.id.tv_goodsDet_menu3).performClick();
        android.view.View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.et_pop_content)).setText("250");
        pop.findViewById(R.id.tv_pop_confirm).performClick();
        AppJob.await("the quote", () -> "重新报价".equals(text(supply, R.id.tv_goodsDet_menu3)));

        GoodsDetDriverActivityZY again = open("电子元件");
        assertEquals("重新报价", text(again, R.id.tv_goodsDet_menu3));
        assertEquals("已关注", text(again, R.id.tv_attention));
    }

    @Test
    public void unverifiedDriverIsSentToVerification() {
        AppBackend.audit("6", "04");
        AppJob.loginAs("13800000006", ZYMainActivity.class);
        GoodsDetDriverActivityZY supply = open("钢材");

        supply.findViewById(R.id.tv_goodsDet_menu3).performClick();
        assertEquals("您的帐号未认证,请先去完善认证", ShadowToast.getTextOfLatestToast());
        supply.findViewById(R.id.tv_goodsDet_menu2).performClick();
        Shown.dialogTap(R.id.tv_right, "去认证");
        Intent verify = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DriverVerifyActivityZY.class.getName(), verify.getComponent().getClassName());
    }

    @Test
    public void seesTheSupplyRouteOnTheMap() {
        AppJob.loginAs("13800000002", ZYMainActivity.class);
        GoodsDetDriverActivityZY supply = open("电子元件");
        supply.findViewById(R.id.tv_goodsDet_menu1).performClick();
        assertEquals("请授权位置信息", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        supply.findViewById(R.id.tv_goodsDet_menu1).performClick();
        LookMapActivity map = AppJob.next(LookMapActivity.class);
        assertEquals("23.13559,113.335367", map.getIntent().getStringExtra("start"));
        assertEquals("30.546536,114.307344", map.getIntent().getStringExtra("end"));
        AppJob.await("the truck route", () -> ReflectionHelpers.getField(map, "truckRouteResult") != null);
        TruckRouteRestult route = ReflectionHelpers.getField(map, "truckRouteResult");
        assertTrue(route.getPaths().get(0).getDistance() > 800000);
        // the driver's own reported position, fetched for the location marker
        AppJob.await("the position", () -> ShadowLog.getLogsForTag("result").stream()
                .anyMatch(log -> log.msg.equals("23.13559,113.335367")));
    }
}
