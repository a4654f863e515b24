package com.quavifen.yjzhiyun.service;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.quavifen.yjzhiyun.bean.BasicBean;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.http.Http;
import com.quavifen.yjzhiyun.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Uploads the device's last known location for the user id once a minute while running; binding is
 * not supported.
 */
public class LocationService extends Service {
    /**
     * Period in milliseconds: 1000 * 60 = 60000, one minute between uploads.
     */
    private final int DELAYED = 1000*60;
    private String id;
    /**
     * "-1000" is sent when no location is known; it lies outside the valid ranges of ±90 and ±180
     * degrees, so it never matches a real coordinate.
     */
    private String lat="-1000";
    private String lng="-1000";
    private Thread thread;
    private Timer mTimer;
    private TimerTask mTimerTask;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // init must run before sendLocation, because the upload thread schedules on mTimer and a
        // null Timer would fail there.
        init();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling mTimer stops the repeating upload; this block is skipped if sendLocation
        // never created the thread.
        if(thread!=null){
            mTimerTask.cancel();
            mTimerTask = null;
            mTimer.cancel();
            mTimer = null;
            thread.interrupt();
            thread = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // a sticky restart delivers a null intent
        id = intent != null ? intent.getStringExtra("id") : null;
        // Without an id in the intent, the stored user_id is used; an empty id makes every timer
        // run skip the upload.
        if(id==null){
            id = SPUtils.getInstance().getString("user_id");
        }
        sendLocation();
        return super.onStartCommand(intent, flags, startId);
    }

    private void sendLocation(){
        // The thread only schedules the task and ends; the uploads themselves run on the Timer's
        // own thread.
        if(thread==null){
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Delay 0 sends the first upload at once, then one every DELAYED milliseconds.
                    mTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if(!TextUtils.isEmpty(id)){
                                getLoction();
                                Log.i("locationService", "lat: "+lat+" lng: "+lng);
                                // The result is only logged, so a failed upload waits for the next
                                // period.
                                Http.getHttpService().updateLocation(id, lat, lng).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseObserver<BasicBean>() {
                                        @Override
                                        protected void onSuccees(BasicBean basicBean) throws Exception {
                                            Log.i("locationService", "onSuccess");
                                        }

                                        @Override
                                        protected void onFailure(int code, String message) throws Exception {
                                            Log.i("locationService", "onFailure "+message);
                                        }
                                    });
                            }

                        }
                    }, 0, DELAYED);
                }
            });
        }else if(thread.isInterrupted()){
            // A fresh Thread object is needed because a Thread can be started only once.
            thread = null;
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    mTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if(!TextUtils.isEmpty(id)){
                                getLoction();
                                Log.i("locationService", "lat: "+lat+" lng: "+lng);
                                Http.getHttpService().updateLocation(id, lat ,lng).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BaseObserver<BasicBean>() {
                                        @Override
                                        protected void onSuccees(BasicBean basicBean) throws Exception {
                                            Log.i("locationService", "onSuccess");
                                        }

                                        @Override
                                        protected void onFailure(int code, String message) throws Exception {
                                            Log.i("locationService", "onFailure "+message);
                                        }
                                    });
                            }
                        }
                    }, 0, DELAYED);
                }
            });
        }
        thread.start();
    }

    public Location getNetWorkLocation(Context context) {
        LocationManager locationManager = getLocationManager(context);
        // The network provider needs coarse permission; without it null is returned, as if no
        // location were known.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        Location networkLocation = null;
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return networkLocation;
    }


    public Location getBestLocation(Context context, Criteria criteria) {
        Location bestLocation = null;

        LocationManager locationManager = getLocationManager(context);
        // A null criteria becomes a default Criteria; true limits the choice to enabled providers.
        String bestProvider = locationManager.getBestProvider(criteria == null ? (criteria = new Criteria()) : criteria, true);

        if (TextUtils.isEmpty(bestProvider)) {
            bestLocation = getNetWorkLocation(context);
        } else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Null only when neither coarse nor fine permission is granted; either one is enough
            // here.
            return null;
        }else {
            bestLocation = locationManager.getLastKnownLocation(bestProvider);
        }
        return bestLocation;
    }

    private LocationManager getLocationManager(@NonNull Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void getLoction(){
        Location location = getBestLocation(getApplicationContext(), null);
        // A missing fix replaces the previous coordinates with the -1000 marker instead of
        // resending old ones.
        if(location==null){
            lat = "-1000";
            lng = "-1000";
        }else{
            lat = String.valueOf(location.getLatitude());
            lng = String.valueOf(location.getLongitude());
        }
    }

    public void init() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    if(!TextUtils.isEmpty(id)){
                        getLoction();
                        Log.i("locationService", "lat: "+lat+" lng: "+lng);
                        Http.getHttpService().updateLocation(id, lat, lng).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseObserver<BasicBean>() {
                                    @Override
                                    protected void onSuccees(BasicBean basicBean) throws Exception {
                                        Log.i("locationService", "onSuccess");
                                    }

                                    @Override
                                    protected void onFailure(int code, String message) throws Exception {
                                        Log.i("locationService", "onFailure "+message);
                                    }
                                });
                    }
                }
            };
        }
    }

}
