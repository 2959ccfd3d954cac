/*
 * Holds one row of the sport_record table. RealmHelper fills and writes the public fields
 * directly, and the getters return them unchanged. id is set only when a row is read back: a new
 * record's id stays 0 and is not written, because the database assigns it.
 */
package com.fenvolin.apps.db;

/**
 * One recorded sport session of a user: distance in metres, duration in seconds, start and end in milliseconds,
 * points as "lat,lng" (the path joined by ";"), dateTag as DateUtils.formatStringDateShort writes it.
 */
public class SportMotionRecord {

    public long id, duration, mStartTime, mEndTime;
    public int userId;
    public double distance, calorie, speed, distribution;
    public String pathLine, startPoint, endPoint, dateTag;

    public long getId() {
        return id;
    }

    public double getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public String getPathLine() {
        return pathLine;
    }

    public String getStartPoint() {
        return startPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public long getmStartTime() {
        return mStartTime;
    }

    public long getmEndTime() {
        return mEndTime;
    }

    public double getCalorie() {
        return calorie;
    }

    public double getSpeed() {
        return speed;
    }

    public double getDistribution() {
        return distribution;
    }

    public String getDateTag() {
        return dateTag;
    }
}
