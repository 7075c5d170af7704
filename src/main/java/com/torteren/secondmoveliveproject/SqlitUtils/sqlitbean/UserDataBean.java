package com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean;

/** The logged-in user, as saved on the device. */
public class UserDataBean {
    public int userId;
    public int tengxuncode;
    public String nick;
    public String pic;
    public String sex;
}
