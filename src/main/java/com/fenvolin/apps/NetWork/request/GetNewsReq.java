/*
 * Carries a type string and a key copied from the static APPKEY when the object is built.
 */
package com.fenvolin.apps.NetWork.request;

public class GetNewsReq {

    String type;
    String key;
    public static String APPKEY = "YOUR_APP_KEY";

    public GetNewsReq(String type) {
        this.type = type;
        key = APPKEY;
    }

}
