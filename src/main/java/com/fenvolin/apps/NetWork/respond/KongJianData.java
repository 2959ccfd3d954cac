/*
 * Holds a category's slip image value, nested two classes deep as ResultBean.CategoryInfoBean,
 * with a getter and no setter.
 */
package com.fenvolin.apps.NetWork.respond;

/**
 * Space category response: the image cards KongJianAdapter shows.
 */
public class KongJianData {

    public static class ResultBean {

        public static class CategoryInfoBean {
            private String slipImage;

            public String getSlipImage() { return slipImage; }
        }
    }
}
