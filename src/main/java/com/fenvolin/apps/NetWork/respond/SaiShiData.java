/*
 * Carries one event row as the nested DataBeanX.DataBean. Every field is a String, so callers
 * parse counts and times themselves.
 */
package com.fenvolin.apps.NetWork.respond;

/**
 * Event list response: the rows SaiShiAdapter shows.
 */
public class SaiShiData {

    public static class DataBeanX {

        public static class DataBean {
            /**
             * Begin and end times are in seconds, so multiply them by 1000 before building a
             * java.util.Date. watch_num is text, not a number.
             */
            private String image_url, name, event_begin_time, event_end_time, watch_num;

            public String getImage_url() { return image_url; }
            public String getName() { return name; }
            /** Unix time in seconds. */
            public String getEvent_begin_time() { return event_begin_time; }
            /** Unix time in seconds. */
            public String getEvent_end_time() { return event_end_time; }
            public String getWatch_num() { return watch_num; }
        }
    }
}
