/*
 * Carries one latest post as DataBean: its group name, its HTML body and its author. The author's
 * avatar, nickname and creation time sit in UserBean.
 */
package com.fenvolin.apps.NetWork.respond;

/**
 * Latest posts response: the rows InfosAdapter shows.
 */
public class ZuiXinData {

    public static class DataBean {
        private UserBean user;
        private String groupName, content;

        public UserBean getUser() { return user; }
        public String getGroupName() { return groupName; }
        /** The post body as HTML. */
        public String getContent() { return content; }

        public static class UserBean {
            private String avatar, nickname;
            /**
             * createdAt is a long count of seconds, so multiply it by 1000 before passing it to
             * Date or to a millisecond formatter.
             */
            private long createdAt;

            public String getAvatar() { return avatar; }
            public String getNickname() { return nickname; }
            /** Unix time in seconds. */
            public long getCreatedAt() { return createdAt; }
        }
    }
}
