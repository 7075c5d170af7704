package com.tencent.qcloud.tuikit.tuicallkit.base;

/** Stand-in for Tencent's call kit: the other side of a call. */
public class CallingUserModel {
    public String userId;
    public boolean isVideoAvailable;
    public boolean isAudioAvailable;
}
