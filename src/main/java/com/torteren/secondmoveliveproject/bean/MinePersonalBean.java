package com.torteren.secondmoveliveproject.bean;

/** The personal-info reply of the logged-in user. */
public class MinePersonalBean {
    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        public int id;
        public VipMap vipMap;

        public VipMap getVipMap() { return vipMap; }
    }

    public static class VipMap {
        /** "0": not a VIP. */
        public String isVip;

        public String getIsVip() { return isVip; }
    }
}
