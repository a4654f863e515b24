/*
 * Hosts the main screen: a full-screen activity with a four-tab bottom bar, where each tap
 * restyles the bar and swaps a fragment into one container. The field id holds the current tab (1
 * to 4); it survives recreation through the saved state and decides what onCreate and onRestart
 * show. When the role read from SPUtils is "03", styling the home tab also starts a timer that
 * runs getLocation every minute on the UI thread. That registers GPS listeners, and each fix is
 * sent to the server with OkHttp. onDestroy stops the timer and the listeners, and the back key
 * asks for confirmation before finishing activities and exiting the process.
 */
package com.quavifen.yjzhiyun.view;

import android.Manifest;
import android.arch.lifecycle.Lifecycle;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;
import com.quavifen.yjzhiyun.R;
import com.quavifen.yjzhiyun.http.RequestParameter;
import com.quavifen.yjzhiyun.http.RxApiManager;
import com.quavifen.yjzhiyun.http.download.FileDownLoadObserver;
import com.quavifen.yjzhiyun.utils.ActivityManager;
import com.quavifen.yjzhiyun.utils.SPUtils;
import com.quavifen.yjzhiyun.view.dialog.PromptDialog;
import com.quavifen.yjzhiyun.view.fragment.FindCarFragment;
import com.quavifen.yjzhiyun.view.fragment.HomeFragment;
import com.quavifen.yjzhiyun.view.fragment.MySelfFragment;
import com.quavifen.yjzhiyun.view.fragment.ServiceFragment;
import com.quavifen.yjzhiyun.http.UrlHelper;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ZYMainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static reference to the live instance. onCreate sets it and onDestroy clears it only if it
     * still points to that instance.
     */
    public static ZYMainActivity activity;
    /**
     * Current tab: 1 home, 2 service, 3 find-car, 4 myself, and 0 before any is chosen. onChecked,
     * onCreate and the saved state write it; showFragment and onRestart read it.
     */
    private int id;
    @BindView(R.id.fl_main_container)
    FrameLayout flMainContainer;
    @BindView(R.id.iv_nav_home)
    ImageView ivNavHome;
    @BindView(R.id.tv_nav_home)
    TextView tvNavHome;
    @BindView(R.id.ll_nav_home)
    LinearLayout llNavHome;
    @BindView(R.id.iv_nav_service)
    ImageView ivNavService;
    @BindView(R.id.tv_nav_service)
    TextView tvNavService;
    @BindView(R.id.ll_nav_service)
    LinearLayout llNavService;
    @BindView(R.id.iv_nav_findcar)
    ImageView ivNavFindcar;
    @BindView(R.id.tv_nav_findcar)
    TextView tvNavFindcar;
    @BindView(R.id.ll_nav_findcar)
    LinearLayout llNavFindcar;
    @BindView(R.id.iv_nav_myself)
    ImageView ivNavMyself;
    @BindView(R.id.tv_nav_myselft)
    TextView tvNavMyselft;
    @BindView(R.id.ll_nav_myself)
    LinearLayout llNavMyself;

    private String userRoleType;
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    private HomeFragment homeFragment;
    private ServiceFragment serviceFragment;
    private FindCarFragment findCarFragment;
    private MySelfFragment mySelfFragment;
    private Disposable downloadDisposable;
    private ProgressDialog progressNum;
    private PromptDialog promptDialog;
    private static final String TAG = "GPS定位";
    private LocationManager locationManager;
    private Timer locationTimer;
    /**
     * Set the first time getLocation opens the location settings, so the settings screen opens at
     * most once per activity instance even though the timer keeps calling.
     */
    private boolean gpsPromptShown;
    /**
     * Receives GPS fixes registered in getLocation (one update per 1000 ms or 1 m) and forwards
     * each fix to the server.
     */
    private LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(final Location location) {
            Log.i(TAG, "时间：" + location.getTime());
            Log.i(TAG, "经度：" + location.getLongitude());
            Log.i(TAG, "纬度：" + location.getLatitude());
            Log.i(TAG, "海拔：" + location.getAltitude());
            OkHttpClient okHttpClient = new OkHttpClient();
            // Builds a GET URL from the stored user_id and the fix. For example, longitude 116.4
            // and latitude 39.9 give "...update?userId=<id>&longitude=116.4&latitude=39.9".
            String url = UrlHelper.BASE_URL + "/app/localtion/1/update?userId="
                    + SPUtils.getInstance().getString("user_id") +
                    "&longitude=" + location.getLongitude() +
                    "&latitude=" + location.getLatitude();
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            // enqueue runs the request asynchronously, so these callbacks arrive off the UI
            // thread. They only log, and touch no views.
            okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i(TAG, e.toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        // The body can be read only once. Any error while reading it is logged
                        // under "netErr" and not thrown.
                        Log.i(TAG, response.body().string());
                    } catch (Exception e) {
                        Log.e("netErr", e.toString());
                    }
                }
            });
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Only logs. Status values outside these three cases are ignored.
            switch (status) {
                //GPS状态为可见时
                case LocationProvider.AVAILABLE:
                    Log.i(TAG, "当前GPS状态为可见状态");
                    break;
                //GPS状态为服务区外时
                case LocationProvider.OUT_OF_SERVICE:
                    Log.i(TAG, "当前GPS状态为服务区外状态");
                    break;
                //GPS状态为暂停服务时
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    Log.i(TAG, "当前GPS状态为暂停服务状态");
                    break;
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            // Gives up unless at least one of the fine or coarse location permissions is granted.
            if (ActivityCompat.checkSelfPermission(ZYMainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(ZYMainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            locationManager.getLastKnownLocation(provider);
        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };
    //状态监听
    GpsStatus.Listener listener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            // Only logs, apart from the satellite-status case, which also counts satellites.
            switch (event) {
                //定位启动
                case GpsStatus.GPS_EVENT_STARTED:
                    Log.i(TAG, "定位启动");
                    break;
                //第一次定位
                case GpsStatus.GPS_EVENT_FIRST_FIX:
                    Log.i(TAG, "第一次定位");
                    break;
                //卫星状态改变
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    Log.i(TAG, "卫星状态改变");
                    //获取当前状态
                    if (ActivityCompat.checkSelfPermission(ZYMainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    GpsStatus gpsStatus = locationManager.getGpsStatus(null);
                    //获取卫星颗数的默认最大值
                    int maxSatellites = gpsStatus.getMaxSatellites();
                    //创建一个迭代器保存所有卫星
                    Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
                    // Walks the reported satellites with the loop bounded by getMaxSatellites,
                    // then prints the count to standard output rather than to the log.
                    int count = 0;
                    while (iters.hasNext() && count <= maxSatellites) {
                        GpsSatellite s = iters.next();
                        count++;
                    }
                    System.out.println("搜索到：" + count + "颗卫星");
                    break;
                //定位结束
                case GpsStatus.GPS_EVENT_STOPPED:
                    Log.i(TAG, "定位结束");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with ActivityManager, which the exit dialog later uses to finish
        // activities.
        ActivityManager.getAppManager().addActivity(this);//将当前activity添加进activity栈
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏状态栏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //找出当前的子布局
        View rootView = LayoutInflater.from(this).inflate(R.layout.act_main, null);
        //多分辨率适配
        SupportMultipleScreensUtil.scale(rootView);
        // requestWindowFeature must run before content is set, or Android rejects it. The root
        // view is scaled before it is attached.
        setContentView(rootView);

        activity = this;

        // ButterKnife looks views up in the window, so binding must follow setContentView.
        // initView also adds the first fragments and styles the home tab.
        initView();
        // A restored byte from onSaveInstanceState gives back the tab number, 0 to 4.
        if (savedInstanceState != null) {
            id = savedInstanceState.getByte("id");
        }

        Intent intent = getIntent();
        // A restored tab wins; otherwise the intent extra "id" chooses the start tab. If it is absent the value is 1.
        if (savedInstanceState == null) id = intent.getIntExtra("id", 1);
        // With id 0 nothing more is committed here, and the fragments from initView stay in place.
        if (id != 0) {
            switch (id) {
                case 1:
                    FragmentManager fragmentManager1 = getSupportFragmentManager();
                    HomeFragment homeFragment1 = new HomeFragment();
                    // Replaces the fragments initView added with a fresh HomeFragment. The bar is
                    // already styled for home, so no restyle is needed.
                    fragmentManager1.beginTransaction().replace(R.id.fl_main_container, homeFragment1).commit();
                    break;
                // A restored tab is checked and shown by tapping it; its replace leaves one fragment.
                case 2:
                    onClick(llNavService);
                    break;
                case 3:
                    onClick(llNavFindcar);
                    break;
                case 4:
                    onClick(llNavMyself);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Tab numbers 0 to 4 fit in a byte, so the cast loses nothing.
        outState.putByte("id", (byte) id);
    }

    private void initView() {
        ButterKnife.bind(this);

        //获取用户角色，控制导航栏不同显示
        userRoleType = SPUtils.getInstance().getString("user_role_type");

        homeFragment = new HomeFragment();
        serviceFragment = new ServiceFragment();
        mySelfFragment = new MySelfFragment();


        // 得到fragment的管理器
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // Only home, service and myself are added here. The find-car fragment is created only when
        // tab 3 is shown.
        transaction.add(R.id.fl_main_container, homeFragment)
                .add(R.id.fl_main_container, serviceFragment)
                .add(R.id.fl_main_container, mySelfFragment);
        transaction.show(homeFragment)
                .hide(serviceFragment)
                .hide(mySelfFragment)
                .commit();//提交
        // Styles the home tab. For role "03", this also starts the per-minute location timer as
        // soon as the activity is created.
        setChecked(llNavHome);//默认选择home界面

        llNavHome.setOnClickListener(this);
        llNavService.setOnClickListener(this);
        llNavFindcar.setOnClickListener(this);
        llNavMyself.setOnClickListener(this);
    }

    private void download() {
        String fileUrl = "http://192.168.191.1:8080/UploadFileServer/download?fileName=libmupdf.so";
        String fileDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String fileName = "libmupdf.so";

        downloadDisposable = RequestParameter.downloadFile(fileUrl, fileDir, fileName, new
                FileDownLoadObserver<File>() {
                    @Override
                    public void onDownLoadSuccess(File file) {
                        progressNum.dismiss();
                        Toast.makeText(ZYMainActivity.this, file.getAbsolutePath(),
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onDownLoadFail(Throwable throwable) {
                        progressNum.dismiss();
                        Toast.makeText(ZYMainActivity.this, throwable.getLocalizedMessage(),
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onProgress(int progress, long total) {
                        progressNum.setProgress(progress);
                    }
                });

        RxApiManager.getInstance().add(downloadDisposable);
    }

    @Override
    public void onClick(View v) {
        // Styling runs before the fragment switch. onCreate also calls this directly to restore
        // tabs 2 to 4.
        setChecked(v);  //底部样式
        onChecked(v);//fragment显示
    }

    /**
     * 点击事件，显示相应的Fragment
     */
    private void onChecked(View view) {
        // Maps a tab's view to its number. An unknown view leaves id as it was, so the current tab
        // is shown again.
        switch (view.getId()) {
            case R.id.ll_nav_home:
                id = 1;
                break;
            case R.id.ll_nav_service:
                id = 2;
                break;
            case R.id.ll_nav_findcar:
                id = 3;
                break;
            case R.id.ll_nav_myself:
                id = 4;
                break;
        }
        // Passes the field, so showFragment's parameter carries the same value.
        showFragment(id);
    }

    /**
     * 显示相应的fragment
     */
    private void showFragment(int id) {
        // Each call replaces what the container holds with a new fragment instance and the field.
        // commitAllowingStateLoss avoids an IllegalStateException when this runs after
        // onSaveInstanceState, for example from onRestart, at the cost of that change not being
        // saved. An id outside 1–4 commits nothing.
        FragmentTransaction transaction1 = fragmentManager.beginTransaction();
        // replace removes every fragment in the container, including the three from initView,
        // before adding the new one. The show call then acts on that new fragment.
        switch (id) {
            case 1:

                homeFragment = new HomeFragment();
                transaction1.replace(R.id.fl_main_container, homeFragment)
                        .show(homeFragment)
                        .commitAllowingStateLoss();
                break;

            case 2:

                serviceFragment = new ServiceFragment();
                transaction1.replace(R.id.fl_main_container, serviceFragment)
                        .show(serviceFragment)
                        .commitAllowingStateLoss();
                break;

            case 3:

                findCarFragment = new FindCarFragment();
                transaction1.replace(R.id.fl_main_container, findCarFragment)
                        .show(findCarFragment)
                        .commitAllowingStateLoss();
                break;

            case 4:

                mySelfFragment = new MySelfFragment();
                transaction1.replace(R.id.fl_main_container, mySelfFragment)
                        .show(mySelfFragment)
                        .commitAllowingStateLoss();
                break;
        }
    }

    /**
     * 底部导航样式切换
     */
    private void setChecked(View view) {
        // Any other view id changes no styling.
        switch (view.getId()) {
            case R.id.ll_nav_home:
                clickHome();
                break;
            case R.id.ll_nav_service:
                clickService();
                break;
            case R.id.ll_nav_findcar:
                clickFindCar();
                break;
            case R.id.ll_nav_myself:
                clickMyself();
                break;
        }
    }

    /**
     * 选择主页
     */
    private void clickHome() {
        ivNavHome.setImageResource(R.mipmap.sy_xz);
        tvNavHome.setTextColor(getResources().getColor(R.color.main_color));

        ivNavService.setImageResource(R.mipmap.fy_wxz);
        tvNavService.setTextColor(getResources().getColor(R.color.grey_shen));

        // The label depends on the role: "找车" for "01", "02" and "04", and "找货" for "03".
        switch (userRoleType) {
            case "01":
            case "02":
            case "04":
                ivNavFindcar.setImageResource(R.mipmap.zc_wxz);
                tvNavFindcar.setTextColor(getResources().getColor(R.color.grey_shen));
                tvNavFindcar.setText("找车");
                break;
            case "03":
                ivNavFindcar.setImageResource(R.mipmap.zc_wxz);
                tvNavFindcar.setTextColor(getResources().getColor(R.color.grey_shen));
                tvNavFindcar.setText("找货");
                // 每分钟获取一次定位
                if (locationTimer != null) locationTimer.cancel();
                // Cancelling first keeps only one timer alive when home is tapped again. The other
                // click methods never cancel it, so polling continues until the next home tap or
                // onDestroy.
                locationTimer = new Timer();
                // A delay of 0 and a period of 60 * 1000 ms run the first lookup at once and then
                // one every 60 seconds.
                locationTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Timer tasks run on the timer's own thread, so the work is posted to the
                        // UI thread, where getLocation touches the activity.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getLocation();
                            }
                        });
                    }
                }, 0, 60 * 1000);
                break;
        }
        ivNavMyself.setImageResource(R.mipmap.grzx_wxz);
        tvNavMyselft.setTextColor(getResources().getColor(R.color.grey_shen));
    }

    /**
     * If GPS is off, shows a Toast and opens the location settings screen (request code 0) once,
     * while this screen is in front, and stops.
     * Otherwise it registers the status listener and GPS updates.
     */
    private void getLocation() {
        //获取LOCATION_SERVICE系统服务，获取构建好的管理器
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        //判断是否开启[系统设置里的选项是否开启GPS]
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Checking for the RESUMED state stops a background tick from launching the settings
            // screen while the user is elsewhere.
            if (!gpsPromptShown && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                gpsPromptShown = true;
                Toast.makeText(this, "请开启GPS导航...", Toast.LENGTH_SHORT).show();
                //返回开启GPS导航设置界面
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 0);
            }
            return;
        }

        //创建一个警准对象
        Criteria criteria = getCriteria();
        //得到获取当前定位的提供者
        String provider = locationManager.getBestProvider(criteria, true);
        // provider comes from getBestProvider with enabledOnly true. The method returns without
        // registering anything unless at least one location permission is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager.getLastKnownLocation(provider);
        //添加GPS状态的监听 (GpsStatus listeners throw UnsupportedOperationException after Android 11)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) locationManager.addGpsStatusListener(listener);
        //位置改变的监听
        //参1:provider
        //参2,多少毫秒
        //参3,多少米
        //参4,监听
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locationListener);
    }

    //创建定位条件对象
    private Criteria getCriteria() {
        // Asks for fine accuracy at low power, with no speed, cost, bearing or altitude
        // requirement. It only feeds getBestProvider; updates are requested from GPS_PROVIDER
        // directly.
        Criteria criteria = new Criteria();
        //设置定位精准度
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        //设置是否要求速度
        criteria.setSpeedRequired(false);
        //设置是否允许花钱
        criteria.setCostAllowed(false);
        // 设置是否需要方位信息
        criteria.setBearingRequired(false);
        // 设置是否需要海拔信息
        criteria.setAltitudeRequired(false);
        // 设置对电源的需求
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        return criteria;
    }

    /**
     * 选择服务
     */
    private void clickService() {
        ivNavHome.setImageResource(R.mipmap.sy_wxz);
        tvNavHome.setTextColor(getResources().getColor(R.color.grey_shen));

        ivNavService.setImageResource(R.mipmap.fy_xz);
        tvNavService.setTextColor(getResources().getColor(R.color.main_color));
        // The same role-based label rule as in clickHome, but the timer is neither started nor
        // stopped here.
        switch (userRoleType) {
            case "01":
            case "02":
            case "04":
                ivNavFindcar.setImageResource(R.mipmap.zc_wxz);
                tvNavFindcar.setTextColor(getResources().getColor(R.color.grey_shen));
                tvNavFindcar.setText("找车");
                break;
            case "03":
                ivNavFindcar.setImageResource(R.mipmap.zc_wxz);
                tvNavFindcar.setTextColor(getResources().getColor(R.color.grey_shen));
                tvNavFindcar.setText("找货");

                break;
        }
        ivNavMyself.setImageResource(R.mipmap.grzx_wxz);
        tvNavMyselft.setTextColor(getResources().getColor(R.color.grey_shen));

    }

    /**
     * 选择找车
     */
    private void clickFindCar() {
        ivNavHome.setImageResource(R.mipmap.sy_wxz);
        tvNavHome.setTextColor(getResources().getColor(R.color.grey_shen));

        ivNavService.setImageResource(R.mipmap.fy_wxz);
        tvNavService.setTextColor(getResources().getColor(R.color.grey_shen));

        // Only this method gives the find-car tab the selected icon and main_color. The other
        // three tabs are reset to grey.
        switch (userRoleType) {
            case "01":
            case "02":
            case "04":
                ivNavFindcar.setImageResource(R.mipmap.zc_xz);
                tvNavFindcar.setTextColor(getResources().getColor(R.color.main_color));
                tvNavFindcar.setText("找车");
                break;
            case "03":
                ivNavFindcar.setImageResource(R.mipmap.zc_xz);
                tvNavFindcar.setTextColor(getResources().getColor(R.color.main_color));
                tvNavFindcar.setText("找货");
                break;
        }
        ivNavMyself.setImageResource(R.mipmap.grzx_wxz);
        tvNavMyselft.setTextColor(getResources().getColor(R.color.grey_shen));
    }

    /**
     * 选择我的
     */
    private void clickMyself() {
        ivNavHome.setImageResource(R.mipmap.sy_wxz);
        tvNavHome.setTextColor(getResources().getColor(R.color.grey_shen));

        ivNavService.setImageResource(R.mipmap.fy_wxz);
        tvNavService.setTextColor(getResources().getColor(R.color.grey_shen));

        switch (userRoleType) {
            case "01":
            case "02":
            case "04":
                ivNavFindcar.setImageResource(R.mipmap.zc_wxz);
                tvNavFindcar.setTextColor(getResources().getColor(R.color.grey_shen));
                tvNavFindcar.setText("找车");
                break;
            case "03":
                ivNavFindcar.setImageResource(R.mipmap.zc_wxz);
                tvNavFindcar.setTextColor(getResources().getColor(R.color.grey_shen));
                tvNavFindcar.setText("找货");
                break;
        }
        // The myself tab is highlighted last, after the other three tabs are reset to their
        // unselected state.
        ivNavMyself.setImageResource(R.mipmap.grzx_xz);
        tvNavMyselft.setTextColor(getResources().getColor(R.color.main_color));

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("gcl", "mainactivity " + id);
        // On return to this screen, every tab except find-car (3) is rebuilt with a fresh
        // fragment. With id 0, nothing is committed.
        if (id != 3) {
            showFragment(id);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer before removing the listeners, so no further tick can register them
        // again.
        if (locationTimer != null) locationTimer.cancel();
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
            // Uses the same SDK check as the registration in getLocation, so removal is attempted
            // only where adding was.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) locationManager.removeGpsStatusListener(listener);
        }
        // The check stops a newer instance's reference from being wiped when an older instance is
        // destroyed.
        if (activity == this) activity = null;
        super.onDestroy();
    }


    //重写返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the activity open and asks for confirmation instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showPromptDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 提示是否退出
     */
    private void showPromptDialog() {
        // Each back press builds a new dialog and stores it in promptDialog. The left-button
        // handler closes whichever dialog that field holds.
        promptDialog = new PromptDialog(ZYMainActivity.this, "温馨提示", "确认退出", "取消", "确认", new PromptDialog.DgClickListener() {
            @Override
            public void leftClick() {
                promptDialog.closeDialog();
            }

            @Override
            public void rightClick() {
                // Finishes the registered activities and this one, then System.exit ends the whole
                // process.
                ActivityManager.getAppManager().finishAllActivity();
                finish();
                System.exit(0);
            }
        });
        promptDialog.showDialog();
    }


}
