// Stand-in for haibin CalendarView (com.haibin.calendarview, served by no registry): the members the app calls.
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One day (month 1-12); a marked day carries a scheme text and colour. */
public final class Calendar implements Serializable {

    /** One mark of a day. */
    public static final class Scheme implements Serializable {
    }

    private int year;
    private int month;
    private int day;
    private String lunar = "";
    private String scheme;
    private int schemeColor;
    private final List<Scheme> schemes = new ArrayList<>();

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** The Chinese calendar's day (初一 ... 三十), or its month's name on the first day; set by CalendarView. */
    public String getLunar() {
        return lunar;
    }

    void setLunar(String lunar) {
        this.lunar = lunar;
    }

    /**
     * This getter is package-private here, unlike the library, where getScheme is public.
     */
    String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /**
     * The added schemes are only collected; nothing in this stub reads them back.
     */
    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    /** yyyyMMdd, the key of setSchemeDate's map. */
    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : month) + (day < 10 ? "0" + day : day);
    }
}
