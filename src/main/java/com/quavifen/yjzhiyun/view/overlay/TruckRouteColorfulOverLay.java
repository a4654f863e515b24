package com.quavifen.yjzhiyun.view.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckStep;
import com.quavifen.yjzhiyun.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a truck route on the map: the path's steps as polylines (each step in its own colour when
 * the line is colourful, else all in one), the start and end markers with their labels and a
 * marker at each passed-by point.
 */
public class TruckRouteColorfulOverLay {

    private static final int[] STEP_COLORS = {Color.rgb(26, 143, 78), Color.rgb(0, 122, 204), Color.rgb(230, 140, 0)};

    private final AMap aMap;
    private final TruckPath truckPath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    private final List<LatLonPoint> throughPoints;
    private boolean isColorfulline = true;

    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();

    public TruckRouteColorfulOverLay(Context context, AMap aMap, TruckPath truckPath, LatLonPoint start,
                                     LatLonPoint end, List<LatLonPoint> throughPoints) {
        this.aMap = aMap;
        this.truckPath = truckPath;
        this.startPoint = AMapUtil.convertToLatLng(start);
        this.endPoint = AMapUtil.convertToLatLng(end);
        this.throughPoints = throughPoints;
    }

    public void setIsColorfulline(boolean isColorfulline) {
        this.isColorfulline = isColorfulline;
    }

    /**
     * Draws the route with startLabel on the start marker and endLabel on the end marker.
     */
    public void addToMap(String startLabel, String endLabel) {
        List<TruckStep> steps = truckPath.getSteps();
        for (int i = 0; i < steps.size(); i++) {
            int color = isColorfulline ? STEP_COLORS[i % STEP_COLORS.length] : STEP_COLORS[0];
            polylines.add(aMap.addPolyline(new PolylineOptions()
                    .addAll(AMapUtil.convertArrList(steps.get(i).getPolyline()))
                    .color(color)
                    .width(18f)));
        }
        addMarker(new MarkerOptions().position(startPoint).title(startLabel)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        addMarker(new MarkerOptions().position(endPoint).title(endLabel)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(point)));
            }
        }
    }

    private void addMarker(MarkerOptions options) {
        Marker marker = aMap.addMarker(options);
        if (marker != null) {
            markers.add(marker);
        }
    }

    /**
     * Removes what addToMap drew.
     */
    public void removeFromMap() {
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        polylines.clear();
        markers.clear();
    }

    /**
     * Moves the camera so that the whole route shows.
     */
    public void zoomToSpan() {
        LatLngBounds.Builder bounds = LatLngBounds.builder().include(startPoint).include(endPoint);
        for (TruckStep step : truckPath.getSteps()) {
            for (LatLng latLng : AMapUtil.convertArrList(step.getPolyline())) {
                bounds.include(latLng);
            }
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 100));
    }
}
