/*
 * Carries one good's detail nested as result.data: its image, name and product code, all Strings
 * read only through getters.
 */
package com.fenvolin.apps.NetWork.respond;

/** One of the shop's goods (get-goods-detail). */
public class ShangChengInfoData {

    /**
     * Reach the fields through getResult().getData(). Both levels are plain reference fields and
     * stay null until filled.
     */
    private ResultBean result;

    public ResultBean getResult() { return result; }

    public static class ResultBean {
        private DataBean data;

        public DataBean getData() { return data; }

        public static class DataBean {
            private String product_image, product_name, product_code;

            public String getProduct_image() { return product_image; }
            public String getProduct_name() { return product_name; }
            public String getProduct_code() { return product_code; }
        }
    }
}
