/*
 * Stand-in for AMap search's TruckStep (AMap's route search server can't be had here): one leg of a
 * TruckPath, with the points it runs through, its length in metres and its time in seconds.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class TruckStep {

    private final List<LatLonPoint> polyline;
    private final float distance;
    private final float duration;

    TruckStep(List<LatLonPoint> polyline, float distance, float duration) {
        this.polyline = polyline;
        this.distance = distance;
        this.duration = duration;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }
}
