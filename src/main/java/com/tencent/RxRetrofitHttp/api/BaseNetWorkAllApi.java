/*
 * Holds endpoint paths that HttpRequest resolves against the base URL. None of them starts with a
 * slash, so each is appended under the base URL's path. Under standard URL resolution, a leading
 * slash would replace that path. For the same reason, a base URL that does not end in a slash
 * loses its last path segment.
 */
package com.tencent.RxRetrofitHttp.api;

/** The server's endpoints, relative to the base URL setting (res/values/config.xml). */
public class BaseNetWorkAllApi {
    /**
     * The circle endpoints come in two groups: the lists of joined and own circles, and the info,
     * join and quit actions on a single circle.
     */
    public static final String APP_CIRCLE_JOINED = "app/circle/joined";
    public static final String APP_CIRCLE_MINE = "app/circle/mine";
    public static final String APP_CIRCLE_INFO = "app/circle/info";
    public static final String APP_CIRCLE_JOIN = "app/circle/join";
    public static final String APP_CIRCLE_QUIT = "app/circle/quit";
    public static final String APP_GETOTHERUSERDATA = "app/user/other";
    public static final String getUserOnLine = "app/user/online";
    public static final String APP_getTgiftQiang = "app/user/gifts";
    public static final String APP_USERAUTHSTATUS = "app/user/auth";
    public static final String APP_PERSONAL_INFO = "app/user/info";
    public static final String APP_EDIT_USER = "app/user/edit";
    public static final String APP_EDIT_AVATAR = "app/user/avatar";
    public static final String APP_JOB_LIST = "app/options/jobs";
    public static final String APP_HEIGHT_LIST = "app/options/heights";
    public static final String APP_WEIGHT_LIST = "app/options/weights";
    public static final String APP_INCOME_LIST = "app/options/incomes";
    /**
     * UploadManager calls these two in order. It fetches the key here first, then sends that key
     * with each file to APP_UPLOAD.
     */
    public static final String APP_UPLOAD_KEY = "app/upload/key";
    public static final String APP_UPLOAD = "app/upload";
    public static final String APP_VERSION = "app/version";
    public static final String APP_IM_LOGIN = "app/im/login";
    public static final String APP_ONLINE_REPORT = "app/user/online/report";
    public static final String APP_SIGN_DAYS = "app/sign/days";
    public static final String APP_SIGN_IN = "app/sign";
    public static final String APP_MESSAGE_SWITCH = "app/user/message/switch";
    public static final String APP_CALL_BALANCE = "app/call/balance";
    public static final String APP_CALL_MINUTE = "app/call/minute";
    public static final String APP_SNAPSHOT_REPORT = "app/call/snapshot";
    public static final String APP_ROOM_INFO = "app/room/info";
    public static final String APP_ROOM_ONLINE = "app/room/online";
    public static final String APP_ROOM_USER = "app/room/user";
    public static final String APP_ROOM_CLOSE = "app/room/close";
    public static final String APP_ROOM_BLOCK = "app/room/block";
    public static final String APP_FOLLOW = "app/user/follow";
}
