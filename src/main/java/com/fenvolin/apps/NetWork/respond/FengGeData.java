/*
 * Holds ResultBean entries, each with a banner path, company name and brand name, plus
 * stores_number as an int.
 */
package com.fenvolin.apps.NetWork.respond;

/**
 * Franchise brand response: the cards FengGeAdapter shows.
 */
public class FengGeData {

    public static class ResultBean {
        private String bannerimg, company_name, brand_name;
        /**
         * Stays 0 unless the response sets it, so a missing count reads as zero stores.
         */
        private int stores_number;

        /** Path under the image host. */
        public String getBannerimg() { return bannerimg; }
        public String getCompany_name() { return company_name; }
        public String getBrand_name() { return brand_name; }
        public int getStores_number() { return stores_number; }
    }
}
