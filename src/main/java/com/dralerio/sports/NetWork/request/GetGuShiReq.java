/*
 * Paging parameters that Gson serializes into a request map by field name.
 */
package com.dralerio.sports.NetWork.request;

public class GetGuShiReq {

    int page ;
    int type ;

    public GetGuShiReq(int page, int type) {
        this.page = page;
        this.type = type;
    }
}
