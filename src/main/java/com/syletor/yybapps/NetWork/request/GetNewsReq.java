/*
 * Request holder pairing a type string with the key copied from APPKEY when constructed.
 */
package com.syletor.yybapps.NetWork.request;

public class GetNewsReq {
    String type;
    String key;
    public static String APPKEY = "YOUR_APP_KEY";

    public GetNewsReq(String type) {
        this.type = type;
        this.key = APPKEY;
    }
}
