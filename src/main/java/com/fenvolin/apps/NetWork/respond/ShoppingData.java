/*
 * Carries a news list as res. Each entry is a title and a content value that points to the
 * article's page rather than holding its text.
 */
package com.fenvolin.apps.NetWork.respond;

import java.util.List;

/** A page of news of one class (getappnewsbyclassidlist.rest). */
public class ShoppingData {

    private List<ResBean> res;

    public List<ResBean> getRes() { return res; }

    public static class ResBean {
        private String content, title;

        /** The URL of the article's page. */
        public String getContent() { return content; }
        public String getTitle() { return title; }
    }
}
