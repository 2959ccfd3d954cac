/*
 * Holds DataBean entries describing one match each: its type, both teams' names and logos, a start
 * string, the event name and both scores.
 */
package com.fenvolin.apps.NetWork.respond;

/**
 * Match list response: the rows HomeAdapter shows.
 */
public class HomeData {

    public static class DataBean {
        private String match_type, left_team_logo, right_team_logo, left_team_name, right_team_name, begin, event_name;
        /**
         * Both scores are ints that stay 0 unless set, so a missing score cannot be told apart
         * from a real 0.
         */
        private int left_bifen, right_bifen;

        public String getMatch_type() { return match_type; }
        public String getLeft_team_logo() { return left_team_logo; }
        public String getRight_team_logo() { return right_team_logo; }
        public String getLeft_team_name() { return left_team_name; }
        public String getRight_team_name() { return right_team_name; }
        /**
         * The start is kept as a string and is not parsed here.
         */
        public String getBegin() { return begin; }
        public String getEvent_name() { return event_name; }
        public int getLeft_bifen() { return left_bifen; }
        public int getRight_bifen() { return right_bifen; }
    }
}
