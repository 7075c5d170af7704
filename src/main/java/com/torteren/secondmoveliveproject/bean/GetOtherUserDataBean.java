package com.torteren.secondmoveliveproject.bean;

import java.io.Serializable;
import java.util.List;

/** Another user's data, as the profile screen shows it. */
public class GetOtherUserDataBean {
    /**
     * code and msg are the reply's own status; only data holds the user.
     */
    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() { return data; }

    /**
     * Serializable, so it can be put into an Intent or a Bundle.
     */
    public static class DataBean implements Serializable {
        public int id;
        public String nick;
        public int sex;
        public String usercode;
        public String xingxiang;
        public String minGroupId;
        public String minGroupName;
        public int trendsNum;
        public List<String> groupHeads;
        /** 1: the viewer is not in the user's circle yet and may join it. */
        public int isJoin;
        public String definition;

        public String getXingxiang() { return xingxiang; }
        public String getUsercode() { return usercode; }
    }
}
