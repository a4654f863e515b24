/*
 * Plain stand-in for AMap search's RouteSearch (AMap's route search server can't be had here).
 * Nothing leaves the machine: calculateTruckRouteAsyn works out the route itself, as straight legs
 * from the start through the passed-by points to the end (each leg's length by the haversine
 * formula), and answers like the server does, asynchronously on the main looper, through
 * OnTruckRouteSearchListener with one TruckPath and code SUCCESS (1000).
 * calculateDriveRouteAsyn has no listener to answer (no caller can set one), so it does nothing.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {

    public static final int DRIVING_SINGLE_DEFAULT = 0;

    /** The code of an answered search. */
    private static final int SUCCESS = 1000;
    private static final double EARTH_RADIUS_M = 6371008.8;

    public interface OnTruckRouteSearchListener {
        void onTruckRouteSearched(TruckRouteRestult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
        }
    }

    /** The truck's size and weights go to the server; a straight route does not depend on them. */
    public static class TruckRouteQuery {
        private final FromAndTo fromAndTo;
        private final List<LatLonPoint> passedByPoints;

        public TruckRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints, int truckSize) {
            this.fromAndTo = fromAndTo;
            this.passedByPoints = passedByPoints;
        }

        public void setTruckAxis(float truckAxis) {
        }

        public void setTruckHeight(float truckHeight) {
        }

        public void setTruckWidth(float truckWidth) {
        }

        public void setTruckLoad(float truckLoad) {
        }

        public void setTruckWeight(float truckWeight) {
        }
    }

    private OnTruckRouteSearchListener truckRouteSearchListener;

    public RouteSearch(Context context) {
    }

    public void setOnTruckRouteSearchListener(OnTruckRouteSearchListener listener) {
        truckRouteSearchListener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
    }

    public void calculateTruckRouteAsyn(TruckRouteQuery query) {
        final OnTruckRouteSearchListener listener = truckRouteSearchListener;
        if (listener == null) {
            return;
        }
        List<LatLonPoint> points = new ArrayList<>();
        points.add(query.fromAndTo.getFrom());
        if (query.passedByPoints != null) {
            points.addAll(query.passedByPoints);
        }
        points.add(query.fromAndTo.getTo());

        List<TruckStep> steps = new ArrayList<>();
        float distance = 0f;
        for (int i = 1; i < points.size(); i++) {
            LatLonPoint a = points.get(i - 1);
            LatLonPoint b = points.get(i);
            List<LatLonPoint> polyline = new ArrayList<>();
            polyline.add(a);
            polyline.add(b);
            steps.add(new TruckStep(polyline));
            distance += (float) haversine(a, b);
        }
        final TruckRouteRestult result = new TruckRouteRestult(
                Collections.singletonList(new TruckPath(steps, distance)),
                query.fromAndTo.getFrom(), query.fromAndTo.getTo());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onTruckRouteSearched(result, SUCCESS);
            }
        });
    }

    /** The great-circle distance between two points, in metres. */
    private static double haversine(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
