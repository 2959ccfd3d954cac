/*
 * Holds a res list of ResBean entries, one per place, with every field a string. XueXiaoAdapter
 * turns these into cards, and only percost and the sport and distance pair get formatting there.
 */
package com.fenvolin.apps.NetWork.respond;

import java.util.List;

/** A page of venues (appgetstadiumlist1_3_9.rest) or schools (getappschoollist2.rest). */
public class ChangDiData {

    private List<ResBean> res;

    public List<ResBean> getRes() { return res; }

    public static class ResBean {
        /**
         * Score and distance are kept as strings and are never parsed here, so they are shown
         * exactly as received. Omitted fields stay null.
         */
        private String id, stadiumfacepath, name, score, percost, address, distance, sportname;

        public String getId() { return id; }
        public String getStadiumfacepath() { return stadiumfacepath; }
        public String getName() { return name; }
        public String getScore() { return score; }
        /** Empty when free. */
        public String getPercost() { return percost; }
        public String getAddress() { return address; }
        public String getDistance() { return distance; }
        public String getSportname() { return sportname; }
    }
}
