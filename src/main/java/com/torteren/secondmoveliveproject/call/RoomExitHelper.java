package com.torteren.secondmoveliveproject.call;

/** The call's room: my call code and the other side's user id. */
public class RoomExitHelper {
    public static String txCode;
    public static String sendUserId;
}
