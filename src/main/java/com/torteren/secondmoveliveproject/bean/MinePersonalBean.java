/*
 * The reply carries a code, a msg and the user's data. Most profile values in the data are
 * strings, even those that look numeric. Nested types hold the VIP state, the auth entries and a
 * voice signature. Each field stays null (or 0 for ints) when the reply lacks it.
 */
package com.torteren.secondmoveliveproject.bean;

import java.util.List;

/** The personal-info reply of the logged-in user. */
public class MinePersonalBean {
    public int code;
    public String msg;
    public DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        public int id, tengxuncode, status, states, sex, issendimg;
        public String pic, nick, code, createtime, address, xingxiang, birthday, mysign, fansnum, lat, lon,
                biaoqianname, nianshouru, shengao, zhiyename, tizhong, isguizu, medal, guizutime, nobleid,
                headWear, roomcollectnum, iswanshan, minimgmoney, charmvalue, diamonds, dongtai, dongtaiall,
                endonlinetime, fansnumall, giftfunction, guanzhu, invitationcode, jinbi, loginname, messagealert,
                mi, nearfunction, onlinestatus, shipinstate, shipinzb, teenagers, usercode, yinpinzb;
        public VipMap vipMap;
        /**
         * One entry for each auth the user has, keyed by authNameEn, with the review status given
         * in UserAuthDto.
         */
        public List<UserAuthDto> userAuthDtoList;
        public SignatureDto signatureDto;

        public VipMap getVipMap() { return vipMap; }
        public String getAddress() { return address; }
    }

    public static class VipMap {
        /** "0": not a VIP. */
        public String isVip;

        public String getIsVip() { return isVip; }
    }

    public static class UserAuthDto {
        public String authNameEn;
        /** 2: passed, 1: under review. */
        public int status;
    }

    /**
     * The voice signature: the URL of its audio and an int seconds value.
     */
    public static class SignatureDto {
        public String voiceUrl;
        public int seconds;
    }
}
