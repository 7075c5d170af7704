/*
 * Holds per-user online entries parsed from a reply. data stays null when the reply has no list,
 * and each entry holds a status number and a region.
 */
package com.tencent.qcloud.tuikit.timcommon;

import java.util.List;

/** The online state of users. */
public class UserOnlineBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /** 2: offline. */
        private int onlinestatus;
        private String region;

        public int getOnlinestatus() { return onlinestatus; }
        public String getRegion() { return region; }
    }
}
