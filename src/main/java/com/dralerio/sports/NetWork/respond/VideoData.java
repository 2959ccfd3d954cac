/*
 * Holds a res list of ResBean entries, each a link, title, sport name and picture path.
 * VideoAdapter shows only the picture and the title.
 */
package com.dralerio.sports.NetWork.respond;

import java.util.List;

/** A page of the videos of one class (getappsportroomlist.rest). */
public class VideoData {

    private List<ResBean> res;

    public List<ResBean> getRes() { return res; }

    public static class ResBean {
        /**
         * All fields are read-only through getters. Any field the response omits stays null.
         */
        private String linkurl, title, sportname, imgpath;

        /** The video's URL. */
        public String getLinkurl() { return linkurl; }
        public String getTitle() { return title; }
        public String getSportname() { return sportname; }
        /** The cover picture's URL. */
        public String getImgpath() { return imgpath; }
    }
}
