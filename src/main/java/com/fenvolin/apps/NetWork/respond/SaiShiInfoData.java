/*
 * Carries one match: its image path, title and description, plus a list of introduction entries
 * that each hold only a descs text. There are no setters, so instances are filled only by
 * deserialization and are read-only to the app.
 */
package com.fenvolin.apps.NetWork.respond;

import java.util.List;

/** One match (appgetmatchinfo5.rest); res is absent for an unknown id. */
public class SaiShiInfoData {

    private ResBean res;

    public ResBean getRes() { return res; }

    public static class ResBean {
        private String imgidpath, title, descs;
        private List<MatchintroducelistBean> matchintroducelist;

        public String getImgidpath() { return imgidpath; }
        public String getTitle() { return title; }
        public String getDescs() { return descs; }
        public List<MatchintroducelistBean> getMatchintroducelist() { return matchintroducelist; }

        public static class MatchintroducelistBean {
            private String descs;

            public String getDescs() { return descs; }
        }
    }
}
