package com.quavifen.yjzhiyun.view.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.amap.api.services.route.TruckRouteRestult;
import com.quavifen.yjzhiyun.AppJob;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.view.ZYMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** J17: the owner tracks a truck in transit, opened with the extras the waybill list sends. */
@RunWith(RobolectricTestRunner.class)
public class LookMapDirverActivityTest {

    @Before
    public void setUp() {
        AppJob.startBackend();
        AppJob.loginAs("13800000001", ZYMainActivity.class);
    }

    @Test
    public void showsTheWaybillRoute() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookMapDirverActivity.class);
        intent.putExtra("startPlace", "广州市天河区");
        intent.putExtra("endPlace", "武汉市武昌区");
        intent.putExtra("startTime", "2025-06-01 08:00:00");
        intent.putExtra("DirverId", "2");
        intent.putExtra("start", "23.13559,113.335367");
        intent.putExtra("end", "30.546536,114.307344");
        LookMapDirverActivity map = Robolectric.buildActivity(LookMapDirverActivity.class, intent).setup().get();
        assertEquals("在途跟踪", ((TextView) map.findViewById(R.id.tv_title)).getText().toString());

        AppJob.await("the truck route", () -> ReflectionHelpers.getField(map, "truckRouteResult") != null);
        TruckRouteRestult route = ReflectionHelpers.getField(map, "truckRouteResult");
        assertEquals(30.546536, route.getTargetPos().getLatitude(), 1e-9);
        assertEquals(1, route.getPaths().size());
    }
}
