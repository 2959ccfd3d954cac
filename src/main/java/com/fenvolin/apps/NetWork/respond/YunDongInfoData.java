/*
 * Carries one team sport report under res: the leader's name, the place, the creation and sport
 * times, the number of people and a description.
 */
package com.fenvolin.apps.NetWork.respond;

/** One team sport report (getappteamsportuserreportinfo.rest). */
public class YunDongInfoData {

    private ResBean res;

    public ResBean getRes() { return res; }

    public static class ResBean {
        private String teamleadername, address, createtime, sporttime, descs;
        /**
         * usernum is the only numeric field. The two times stay Strings in whatever form the
         * response sends.
         */
        private int usernum;

        public String getTeamleadername() { return teamleadername; }
        public String getAddress() { return address; }
        public String getCreatetime() { return createtime; }
        public String getSporttime() { return sporttime; }
        public int getUsernum() { return usernum; }
        public String getDescs() { return descs; }
    }
}
