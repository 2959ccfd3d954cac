/*
 * Pairs a type string with the value APPKEY holds when the request is constructed.
 */
package com.syletor.apps.NetWork.request;

public class GetNewsReq {
    public GetNewsReq(String type){
        this.type = type;
        this.key = APPKEY;
    }
    /**
     * This is read on each construction, so reassigning it affects only requests built afterward.
     */
    public static String APPKEY = "YOUR_APP_KEY";
    String type;
    String key;

}
