/*
 * Holds one res entry: a picture, name, address, description, three counts and a BetweenYMBean
 * span made of a time string and its unit.
 */
package com.dralerio.sports.NetWork.respond;

/** One sports society (getappsocietymaininfo.rest). */
public class XieHuiInfoData {

    private ResBean res;

    public ResBean getRes() { return res; }

    public static class ResBean {
        private String imgpath, name, address, descs;
        private BetweenYMBean betweenYM;
        /**
         * These counts stay 0 unless the response sets them, so a missing count reads as zero.
         */
        private int peoplenum, clubnum, stadiumnum;

        public String getImgpath() { return imgpath; }
        public String getName() { return name; }
        public String getAddress() { return address; }
        /** How long the society has been founded. */
        public BetweenYMBean getBetweenYM() { return betweenYM; }
        public int getPeoplenum() { return peoplenum; }
        public int getClubnum() { return clubnum; }
        public int getStadiumnum() { return stadiumnum; }
        public String getDescs() { return descs; }

        public static class BetweenYMBean {
            /**
             * timestr is a string, not a number, and is meant to be read together with the unit
             * beside it.
             */
            private String timestr, unit;

            public String getTimestr() { return timestr; }
            /** 年 or 个月. */
            public String getUnit() { return unit; }
        }
    }
}
