/*
 * Only nests DataBean and BrandBean. The outer types hold no fields, and BrandBean exposes an icon
 * file name and a title.
 */
package com.fenvolin.apps.NetWork.respond;

/**
 * Brand list response: the rows ChangJiaAdapter shows.
 */
public class ChangJiaData {

    public static class DataBean {

        public static class BrandBean {
            private String brang_icon, title;

            /** File name under the upload base. */
            public String getBrang_icon() { return brang_icon; }
            public String getTitle() { return title; }
        }
    }
}
