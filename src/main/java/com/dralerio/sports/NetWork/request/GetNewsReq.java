/*
 * Request parameters whose key field is copied from the static APPKEY at construction time.
 */
package com.dralerio.sports.NetWork.request;

public class GetNewsReq {
    public static String APPKEY="YOUR_JUHE_APP_KEY";
    String type ;
    String key ;

    public GetNewsReq(String type ) {
        this.type = type;
        key=APPKEY ;
    }
}
