/*
 * Holds one session in display form: its points are LatLng objects, not the "lat,lng" text that
 * SportMotionRecord stores. Every field is set through its own setter, with no checks. Only
 * distance, duration and calorie have getters.
 */
package com.fenvolin.apps.db;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * A sport session as the calendar's list shows it, its points parsed.
 */
public class PathRecord {

    private long id, duration, startTime, endTime;
    private double distance, calorie, speed, distribution;
    /**
     * pathline is a list of LatLng, the form that MotionUtils.parseLatLngLocations returns.
     */
    private List<LatLng> pathline;
    private LatLng startpoint, endpoint;
    private String dateTag;

    public void setId(long id) {
        this.id = id;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPathline(List<LatLng> pathline) {
        this.pathline = pathline;
    }

    public void setStartpoint(LatLng startpoint) {
        this.startpoint = startpoint;
    }

    public void setEndpoint(LatLng endpoint) {
        this.endpoint = endpoint;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public double getCalorie() {
        return calorie;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public void setDistribution(double distribution) {
        this.distribution = distribution;
    }

    public void setDateTag(String dateTag) {
        this.dateTag = dateTag;
    }
}
