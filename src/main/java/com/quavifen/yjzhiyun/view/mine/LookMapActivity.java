/*
 * Shows a truck route between two points on an AMap map, along with a marker for a tracked
 * position. onCreate parses the "lat,lng" start and end extras into LatLonPoints and pans the
 * camera to the device's last known location. onResume then fetches the tracked position over HTTP
 * and starts an asynchronous truck route search, whose result arrives in onTruckRouteSearched. The
 * activity forwards its lifecycle calls to the map view, and it removes the network location
 * listener, registered while locating, in onDestroy.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckRouteRestult;
import com.google.gson.Gson;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.bean.LocationBean;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.utils.StatusBarUtil;
import com.quavifen.yjzhiyun.view.overlay.AMapUtil;
import com.quavifen.yjzhiyun.view.overlay.TruckRouteColorfulOverLay;
import com.quavifen.yjzhiyun.http.UrlHelper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The activity is itself the truck route listener, so route results come back to
 * onTruckRouteSearched on this instance.
 */
public class LookMapActivity extends AppCompatActivity implements RouteSearch.OnTruckRouteSearchListener {
    @BindView(R.id.iv_btn_back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 地图对象
     */
    private AMap aMap;
    @BindView(R.id.map)
    MapView map;
    private String userRoleType;
    /**
     * Read from preferences; loadData sends it as the userId of the tracked-position request.
     */
    private String userId;
    Intent intent;
    /**
     * onCreate overwrites both with intent extras; startPlace and startTime become the start
     * marker's label and endPlace the end marker's.
     */
    private String startPlace="开始时间：2018-06-29";
    private String endPlace="结束时间：2018-06-29";
    private String startTime;
    /**
     * 待查询的路线起点终点，纬度在前，经度在后，用,分割
     */
    String start, end;
    /**
     * 出发点
     */
    LatLonPoint mStartPoint;
    /**
     * 目的地
     */
    LatLonPoint mEndPoint;

    /**
     * Pieces of start and end after splitting on commas; index 0 is latitude and index 1 is
     * longitude.
     */
    String startAry[];
    String endAry[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_map);
        ButterKnife.bind(this);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.main_color));
        tvTitle.setText("在途跟踪");
        // The MapView must get onCreate with the saved state before getMap is used; onResume,
        // onPause, onSaveInstanceState and onDestroy are forwarded the same way below.
        map.onCreate(savedInstanceState);
        userRoleType = SPUtils.getInstance().getString("user_role_type");
        userId = SPUtils.getInstance().getString("user_id");
        intent = getIntent();
        startPlace = intent.getStringExtra("startPlace");
        endPlace = intent.getStringExtra("endPlace");
        startTime = intent.getStringExtra("startTime");
        start = intent.getStringExtra("start");
        end = intent.getStringExtra("end");
        Log.i("address",start+","+end);
        // Example: a start extra of "34.34,108.94" splits into ["34.34","108.94"], giving latitude
        // 34.34 and longitude 108.94; both extras must be present and hold a comma, or the split
        // or index 1 throws.
        startAry = start.split(",");
        Log.i("address",startAry.toString());
        endAry = end.split(",");
        Log.i("address",endAry.toString());
        mStartPoint = new LatLonPoint(Double.parseDouble(startAry[0]), Double.parseDouble(startAry[1]));//设置出发点
        mEndPoint = new LatLonPoint(Double.parseDouble(endAry[0]), Double.parseDouble(endAry[1]));//设置目的地

        // aMap is null on first creation, so the map is fetched here before setLocation and the
        // later callbacks use it.
        if (aMap == null) {
            aMap = map.getMap();
        }
        // Only moves the camera; no marker is added for the device itself.
        setLocation();
    }


    /**
     * Adds a default marker at the given point; aMap must already be set by onCreate.
     */
    protected void setDriverLocation(LatLng latLng) {
        aMap.addMarker(new MarkerOptions().position(latLng));
    }

    /**
     * Pans to the device's cached position without changing zoom; when no fix is available the
     * camera stays where the map put it.
     */
    private void setLocation() {
        LatLng latLng = hadLocation();
        if (latLng != null) {
            aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
    }

    /**
     * Returns null when no cached fix exists, which makes setLocation skip the camera move.
     */
    public LatLng hadLocation() {
        //获取坐标系
        Location locationGPS = getLngAndLat(this);
        //判断经纬度是否为空
        if (locationGPS != null) {
            //WGS-84：国际坐标系 （地球坐标）
            return new LatLng(locationGPS.getLatitude(), locationGPS.getLongitude());
        } else {
            return null;
        }
    }
    /**
     * Uses the GPS provider's cached fix when GPS is on and fine location is granted, otherwise
     * the network provider; a null GPS fix is returned as is, without trying the network.
     */
    private Location getLngAndLat(Context context) {
        //1、获取位置管理器
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        //2、获取定位提供者
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (gpsEnabled) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                //3、获取上一次定位信息
                return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            return getLngAndLatWithNetwork();
        } else {
            //4、获取gps关闭状态下的定位信息
            return getLngAndLatWithNetwork();
        }
    }
    /**
     * Returns null without touching the location manager when neither fine nor coarse permission
     * is held. Otherwise it registers locationListener for network updates every 1000 ms with no
     * minimum distance, then returns the provider's cached fix or null.
     */
    public Location getLngAndLatWithNetwork() {
        //获取网络定位的信息
        // 获取位置管理器
        LocationManager locationManager = (LocationManager) this
                .getSystemService(Context.LOCATION_SERVICE);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0,
                locationListener);
        Location location = locationManager
                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) { // 不为空则返回定位信息
            return location;
        }
        return null;
    }
    /**
     * Every callback is empty; the listener only gives requestLocationUpdates a target, and
     * onDestroy unregisters it.
     */
    LocationListener locationListener = new LocationListener() {
        // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
        // Provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String provider) {

        }
        // Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {

        }
        // 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
        @Override
        public void onLocationChanged(Location location) {

        }

    };
    /**
     * 在地图上添加起点和终点Marker。
     */
    private void setfromandtoMarker() {
        // setFlat(true) acts on the returned Marker, so it lies flat against the map and turns
        // with it.
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .title("西安市")
                .snippet("西安市：34.341568, 108.940174")
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.start))).setFlat(true);
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .title("西安市")
                .snippet("西安市：34.341568, 108.940174")
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.end))).setFlat(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
        map.onDestroy();
    }

    /**
     * Holds the latest usable route result; only onTruckRouteSearched assigns it.
     */
    private TruckRouteRestult truckRouteResult;

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
        // Each resume sends a fresh tracked-position request and a fresh route search, so
        // returning to the screen redraws both.
        loadData(userId);

        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setOnTruckRouteSearchListener(this);

        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        RouteSearch.TruckRouteQuery query = new RouteSearch.TruckRouteQuery(fromAndTo,
                1, null, 2);

        query.setTruckAxis(6F);//设置货车轴数
        query.setTruckHeight(3.9F);//设置货车高度，单位：米
        query.setTruckWidth(3F);//设置货车宽度，单位：米
        query.setTruckLoad(45F);//设置货车核定载质量，单位：吨
        query.setTruckWeight(50F);//设置货车总重，单位：吨
        // The search runs off the UI thread and delivers its result to onTruckRouteSearched.
        routeSearch.calculateTruckRouteAsyn(query);//开始算路
    }

    private void loadData(String userId) {
        OkHttpClient client = new OkHttpClient();
        String URL = UrlHelper.BASE_URL + "/app/localtion/1/update?userId=" + userId;
        Request request = new Request.Builder().url(URL).build();
        // enqueue runs the request on OkHttp's background thread, so both callbacks run off the UI
        // thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged and no marker is drawn.
                Log.i("error", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String result = response.body().string();
                    Log.i("result", result);

                    Gson gson = new Gson();
                   LocationBean bean = gson.fromJson(result, LocationBean.class);
                   // Only the first list entry is used; an empty or missing list, or a coordinate
                   // that is not numeric, throws into the catch below and is only logged.
                   String latitude = bean.getData().getList().get(0).getLatitude();
                    String longitude = bean.getData().getList().get(0).getLongitude();
                    Log.i("result", latitude+","+longitude);
                    final LatLng latLng = new LatLng(Double.parseDouble(latitude),Double.parseDouble(longitude));
                    // The marker is added through runOnUiThread because this callback runs on a
                    // background thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            aMap.addMarker(new MarkerOptions()
                                    .position(latLng)
                                    .icon(BitmapDescriptorFactory
                                            .fromResource(R.drawable.location_marker)));
                        }
                    });

                } catch (Exception e) {
                    Log.e("netErr", e.toString());
                }

            }
        });


    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        map.onSaveInstanceState(outState);
    }

    @OnClick({R.id.iv_btn_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onTruckRouteSearched(TruckRouteRestult result, int errorCode) {
        // 1000 is the code this callback treats as success; any other code is only logged.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null
                    && result.getPaths().size() > 0) {
                truckRouteResult = result;
                TruckPath path = truckRouteResult.getPaths()
                        .get(0);
                if (path == null) {
                    return;
                }
                // clear() removes every overlay already on the map. This includes the marker from
                // loadData if it arrived before the route did; LookMapDirverActivity puts the
                // driver's marker back.
                aMap.clear();// 清理地图上的所有覆盖物
                // The overlay draws the first path between the result's start and target
                // positions.
                TruckRouteColorfulOverLay routeOverlay = new TruckRouteColorfulOverLay(this, aMap, path,
                        truckRouteResult.getStartPos(),
                        truckRouteResult.getTargetPos(), null);
                routeOverlay.removeFromMap();
                // Colour mode is set and the camera fitted to the route before addToMap draws it.
                routeOverlay.setIsColorfulline(true);
                routeOverlay.zoomToSpan();
                // The start label is startPlace and startTime on two lines; the end label is
                // endPlace alone.
                routeOverlay.addToMap(startPlace+"\n"+startTime, endPlace);
            } else {
                // Reached on a success code that came with no paths.
                Toast.makeText(getApplicationContext(), "未搜索到结果", Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.i("msg","返回结果错误码：" + errorCode);
        }

    }
}
