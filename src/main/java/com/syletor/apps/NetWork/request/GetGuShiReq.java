/*
 * Carries a page number and a type code, both set once at construction.
 */
package com.syletor.apps.NetWork.request;

public class GetGuShiReq {
    public GetGuShiReq(int page , int type){
        this.page = page;
        this.type = type;
    }
    int page;
    int type;
}
