package com.tencent.RxRetrofitHttp.api;

/** The server's endpoints, relative to the base URL setting (res/values/config.xml). */
public class BaseNetWorkAllApi {
    public static final String APP_CIRCLE_JOINED = "app/circle/joined";
    public static final String APP_CIRCLE_MINE = "app/circle/mine";
    public static final String APP_CIRCLE_INFO = "app/circle/info";
    public static final String APP_CIRCLE_JOIN = "app/circle/join";
    public static final String APP_CIRCLE_QUIT = "app/circle/quit";
    public static final String APP_GETOTHERUSERDATA = "app/user/other";
    public static final String getUserOnLine = "app/user/online";
    public static final String APP_getTgiftQiang = "app/user/gifts";
    public static final String APP_USERAUTHSTATUS = "app/user/auth";
}
