/*
 * Carries a page number and a type code, both set once by the constructor.
 */
package com.fenvolin.apps.NetWork.request;

public class GetGuShiReq {
    int page;
    int type;

    public GetGuShiReq(int page, int type) {
        this.page = page;
        this.type = type;
    }
}
