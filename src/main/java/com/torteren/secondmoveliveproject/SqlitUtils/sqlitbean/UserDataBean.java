/*
 * Has no methods: UserDataBeanDao saves it by letting Gson turn every field into one JSON column.
 * userId is also the row key. By Gson's defaults, null String fields are left out of the JSON and
 * come back as null.
 */
package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

/** The logged-in user, as saved on the device. */
public class UserDataBean {
    public int userId, tengxuncode, states, status, issendimg;
    public String nick, pic, sex, charmvalue, code, createtime, diamonds, dongtai, dongtaiAll, endonlinetime,
            fansNumAll, giftFunction, guanzhu, invitationcode, jinbi, loginname, messageAlert, mi, nearFunction,
            onlineStatus, shipinState, shipinZb, teenagers, usercode, yinpinZb, address, xingxiang, birthday,
            mysign, fansnum, lat, lon, biaoqianname, nianshouru, shengao, zhiyename, tizhong, isguizu, medal,
            guizutime, nobleid, headWear, roomcollectnum, iswanshan, minimgmoney, isVip;
}
