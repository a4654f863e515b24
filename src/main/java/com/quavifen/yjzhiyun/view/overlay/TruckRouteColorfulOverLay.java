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

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a truck route on the map: one line per step (in turning colours when colourful), a start
 * and an end marker with their titles, and zooms the camera to the whole route.
 */
public class TruckRouteColorfulOverLay {

    private static final int[] COLORS = {Color.rgb(26, 143, 78), Color.rgb(0, 120, 215), Color.rgb(199, 119, 0)};

    private Context context;
    private AMap aMap;
    private TruckPath path;
    private LatLng start;
    private LatLng end;
    private List<LatLonPoint> throughPoints;
    private boolean colorful;
    private List<Polyline> lines = new ArrayList<>();
    private List<Marker> markers = new ArrayList<>();

    public TruckRouteColorfulOverLay(Context context, AMap aMap, TruckPath path, LatLonPoint start,
                                     LatLonPoint end, List<LatLonPoint> throughPoints) {
        this.context = context;
        this.aMap = aMap;
        this.path = path;
        this.start = AMapUtil.convertToLatLng(start);
        this.end = AMapUtil.convertToLatLng(end);
        this.throughPoints = throughPoints;
    }

    public void setIsColorfulline(boolean colorful) {
        this.colorful = colorful;
    }

    public void addToMap(String startTitle, String endTitle) {
        List<TruckStep> steps = path.getSteps();
        for (int i = 0; i < steps.size(); i++) {
            List<LatLng> points = new ArrayList<>();
            for (LatLonPoint p : steps.get(i).getPolyline()) {
                points.add(AMapUtil.convertToLatLng(p));
            }
            int color = colorful ? COLORS[i % COLORS.length] : COLORS[0];
            lines.add(aMap.addPolyline(new PolylineOptions().addAll(points).color(color).width(12)));
        }
        markers.add(aMap.addMarker(new MarkerOptions().position(start).title(startTitle)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))));
        markers.add(aMap.addMarker(new MarkerOptions().position(end).title(endTitle)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))));
    }

    public void removeFromMap() {
        for (Polyline line : lines) {
            line.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        lines.clear();
        markers.clear();
    }

    public void zoomToSpan() {
        LatLngBounds.Builder bounds = LatLngBounds.builder().include(start).include(end);
        for (TruckStep step : path.getSteps()) {
            for (LatLonPoint p : step.getPolyline()) {
                bounds.include(AMapUtil.convertToLatLng(p));
            }
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
    }
}
