/*
 * Holds a res list whose ResBean entries each carry an id and a name. ShiPingTitleAdapter shows
 * the name as a tab's text.
 */
package com.dralerio.sports.NetWork.respond;

import java.util.List;

/** The video classes (getappvideoclasslist.rest). */
public class SpTitleData {

    /**
     * Has no setter. It is null when a response carries no res.
     */
    private List<ResBean> res;

    public List<ResBean> getRes() { return res; }

    public static class ResBean {
        private String id, name;

        /** The ctype that getappsportroomlist.rest takes. */
        public String getId() { return id; }
        public String getName() { return name; }
    }
}
