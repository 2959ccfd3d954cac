/*
 * Holds the signed-in user's profile in a static field for the life of the process. Nothing here
 * saves it, so it starts empty after every restart.
 */
package com.fenvolin.apps.utils;

/** What the app keeps in memory while it runs. */
public class Global {

    /** The signed-in user's profile. */
    public static UserInfo userInfo = new UserInfo();

    public static class UserInfo {

        private String imgPath;

        /** The avatar's file path; null until one is chosen. */
        public String getImgPath() {
            return imgPath;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }
    }
}
