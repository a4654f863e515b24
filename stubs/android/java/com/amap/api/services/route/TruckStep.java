/*
 * Stand-in for AMap search's TruckStep (AMap's route search server can't be had here): one leg of a
 * TruckPath, with the points it runs through.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class TruckStep {

    private final List<LatLonPoint> polyline;

    TruckStep(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
