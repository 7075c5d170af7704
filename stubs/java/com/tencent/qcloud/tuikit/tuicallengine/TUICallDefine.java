package com.tencent.qcloud.tuikit.tuicallengine;

/** Stand-in for Tencent's call engine: the states of a call. */
public class TUICallDefine {
    public enum Status { None, Waiting, Accept }
}
