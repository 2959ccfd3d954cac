/*
 * Request holder carrying a page number and a type code.
 */
package com.syletor.yybapps.NetWork.request;

public class GetGuShiReq {
    int page;
    int type;

    public GetGuShiReq(int page, int type) {
        this.page = page;
        this.type = type;
    }

}
