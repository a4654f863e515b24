/*
 * Stand-in for AMap search's TruckPath (AMap's route search server can't be had here): one route,
 * its steps, its length in metres and its time in seconds.
 */
package com.amap.api.services.route;

import java.util.List;

public class TruckPath {

    private final List<TruckStep> steps;
    private final float distance;
    private final long duration;

    TruckPath(List<TruckStep> steps, float distance, long duration) {
        this.steps = steps;
        this.distance = distance;
        this.duration = duration;
    }

    public List<TruckStep> getSteps() {
        return steps;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
