/*
 * Stand-in for AMap search's TruckPath (AMap's route search server can't be had here): one route,
 * its steps and its length in metres.
 */
package com.amap.api.services.route;

import java.util.List;

public class TruckPath {

    private final List<TruckStep> steps;
    private final float distance;

    TruckPath(List<TruckStep> steps, float distance) {
        this.steps = steps;
        this.distance = distance;
    }

    public List<TruckStep> getSteps() {
        return steps;
    }

    public float getDistance() {
        return distance;
    }
}
