/*
 * Holds res, whose stadiuminfo carries one place's name, score, address, surroundings,
 * description, bus route and pictures. Every value is a string read through getters, with no
 * setters, so a missing part leaves that level null and the getter calls below it must check for
 * that.
 */
package com.fenvolin.apps.NetWork.respond;

/** One venue (appgetstadiuminfonew3.rest). */
public class ChangGuanInfoData {

    private ResBean res;

    public ResBean getRes() { return res; }

    public static class ResBean {
        private StadiuminfoBean stadiuminfo;

        public StadiuminfoBean getStadiuminfo() { return stadiuminfo; }

        public static class StadiuminfoBean {
            private String name, score, address, periphery, stadiumdesc, busroute, imgpath;

            public String getName() { return name; }
            public String getScore() { return score; }
            public String getAddress() { return address; }
            public String getPeriphery() { return periphery; }
            public String getStadiumdesc() { return stadiumdesc; }
            public String getBusroute() { return busroute; }
            /** Picture URLs, comma-separated. */
            public String getImgpath() { return imgpath; }
        }
    }
}
