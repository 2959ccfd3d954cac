/*
 * Carries a trade's projects as a result list. Each entry has an id, a name, a logo picture, an
 * intro, the amount asked and an address, all Strings.
 */
package com.fenvolin.apps.NetWork.respond;

import java.util.List;

/** The projects of a trade found by the customer search. */
public class XiangMuData {

    private List<ResultBean> result;

    public List<ResultBean> getResult() { return result; }

    public static class ResultBean {
        /**
         * amount is display text, so ordering projects by investment needs it parsed first.
         */
        private String id, name, logo, intro, amount, address;

        public String getId() { return id; }
        public String getName() { return name; }
        /** Picture URL. */
        public String getLogo() { return logo; }
        public String getIntro() { return intro; }
        /** The investment asked, e.g. "10-20万". */
        public String getAmount() { return amount; }
        public String getAddress() { return address; }
    }
}
