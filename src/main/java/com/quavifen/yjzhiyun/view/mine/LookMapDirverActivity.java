/*
 * Adds the driver's position to the route screen. After the parent's setup it reads a DirverId
 * extra and, when it is present, loads that driver's coordinates through the app's HTTP service
 * and places a marker there. The coordinates are kept in mDirverLocation, so the marker can be
 * redrawn after the route overlay clears the map, whichever response arrives first.
 */
package com.quavifen.yjzhiyun.view.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.route.TruckRouteRestult;
import com.quavifen.yjzhiyun.bean.DirverId;
import com.quavifen.yjzhiyun.http.BaseObserver;
import com.quavifen.yjzhiyun.http.Http;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LookMapDirverActivity extends LookMapActivity {
    private String mDirverId;
    private LatLng mDirverLocation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An absent or empty id is only logged, leaving the screen without a driver marker.
        mDirverId = getIntent().getStringExtra("DirverId");
        if (TextUtils.isEmpty(mDirverId)) {
            Log.i("LookMapDirverActivity","not had DirverId");
        } else {
            hadDirverLocation();
        }
    }

    private void hadDirverLocation() {
        // The request runs on the IO scheduler and is observed on the main thread, so
        // setDriverLocation can touch the map directly.
        Http.getHttpService().hadDirverId(mDirverId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DirverId>() {
                    @Override
                    protected void onSuccees(DirverId dirverId) throws Exception {
                        // A blank latitude or longitude leaves mDirverLocation null, so no marker
                        // is drawn now or after the route.
                        if (TextUtils.isEmpty(dirverId.getLatitude())) return;
                        if (TextUtils.isEmpty(dirverId.getLongitude())) return;
                        double latitude = Double.valueOf(dirverId.getLatitude());
                        double longitude = Double.valueOf(dirverId.getLongitude());
                        mDirverLocation = new LatLng(latitude, longitude);
                        setDriverLocation(mDirverLocation);
                    }

                    @Override
                    protected void onFailure(int code, String errorMsg) throws Exception {

                    }
                });
    }

    /** The route's clear() takes every marker off the map, so the driver's goes back on after it. */
    @Override
    public void onTruckRouteSearched(TruckRouteRestult result, int errorCode) {
        super.onTruckRouteSearched(result, errorCode);
        // Only a success code can have led to clear(); if the position is still loading, onSuccees
        // draws it when it arrives.
        if (errorCode == 1000 && mDirverLocation != null) {
            setDriverLocation(mDirverLocation);
        }
    }
}
