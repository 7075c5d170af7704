/*
 * Creates one group and sends text messages to it through the IM SDK, always using the group id
 * given to the constructor. answer turns the SDK's two callback methods into one result: code 0
 * with the SDK's string on success, otherwise the SDK's error code and description.
 */
package com.torteren.secondmoveliveproject.TXLive.videoliveroom.core;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

/** The live room's IM group: creates it and sends the room's messages (JSON) to it. */
public class RoomMessageSender {

    public interface SendCallback {
        void onResult(int code, String msg);
    }

    private final String groupId;

    public RoomMessageSender(String groupId) {
        this.groupId = groupId;
    }

    public void createRoom(String name, SendCallback callback) {
        V2TIMManager.getInstance().createGroup("AVChatRoom", groupId, name, answer(callback));
    }

    public void sendRoomMessage(String json, SendCallback callback) {
        V2TIMManager.getInstance().sendGroupTextMessage(json, groupId, 0, answer(callback));
    }

    private static V2TIMValueCallback<String> answer(SendCallback callback) {
        return new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String s) {
                callback.onResult(0, s);
            }

            @Override
            public void onError(int code, String desc) {
                callback.onResult(code, desc);
            }
        };
    }
}
