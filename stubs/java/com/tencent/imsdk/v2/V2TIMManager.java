package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Tencent IM SDK, which needs native libraries and Tencent's cloud: it keeps in memory
 * who is logged in, the self profile, the groups' members and their messages. Callbacks come on the main thread: success, or an error code
 * when the call cannot succeed.
 */
public class V2TIMManager {

    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_USER_SIG_INVALID = 70001;
    public static final int ERR_NOT_GROUP_MEMBER = 10007;

    private static final V2TIMManager instance = new V2TIMManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String loginUser;
    private final V2TIMUserFullInfo selfInfo = new V2TIMUserFullInfo();
    private final Map<String, Set<String>> groups = new HashMap<>();
    private final Map<String, List<String>> messages = new HashMap<>();

    public static V2TIMManager getInstance() {
        return instance;
    }

    public String getLoginUser() {
        return loginUser;
    }

    /** Logs in; a missing user id or sig is refused (the cloud that checks the sig is not here). */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            main.post(() -> callback.onError(ERR_USER_SIG_INVALID, "invalid user sig"));
            return;
        }
        loginUser = userID;
        main.post(callback::onSuccess);
    }

    /** Joins a group (created when it does not exist yet); a null callback is not told. */
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (loginUser == null) {
            if (callback != null) main.post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        groups.computeIfAbsent(groupID, id -> new HashSet<>()).add(loginUser);
        if (callback != null) main.post(callback::onSuccess);
    }

    /** Creates a group with me in it; the answer is its id. */
    public void createGroup(String groupType, String groupID, String groupName, V2TIMValueCallback<String> callback) {
        if (loginUser == null) {
            main.post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        groups.computeIfAbsent(groupID, id -> new HashSet<>()).add(loginUser);
        main.post(() -> callback.onSuccess(groupID));
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        boolean member = isMember(groupID);
        if (member) groups.get(groupID).remove(loginUser);
        main.post(() -> {
            if (member) callback.onSuccess(); else callback.onError(ERR_NOT_GROUP_MEMBER, "not a member");
        });
    }

    /** Sends a text message to a group I am in; the group's messages are kept in order. */
    public void sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<String> callback) {
        if (!isMember(groupID)) {
            main.post(() -> callback.onError(ERR_NOT_GROUP_MEMBER, "not a member"));
            return;
        }
        messages.computeIfAbsent(groupID, id -> new ArrayList<>()).add(text);
        // The answer here is the sent text, where the SDK's own callback gets a V2TIMMessage.
        main.post(() -> callback.onSuccess(text));
    }

    public List<String> getGroupMessages(String groupID) {
        return messages.getOrDefault(groupID, new ArrayList<>());
    }

    public boolean isMember(String groupID) {
        return groups.containsKey(groupID) && groups.get(groupID).contains(loginUser);
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        main.post(callback::onSuccess);
    }

    /** The self profile as last set. */
    public V2TIMUserFullInfo getSelfInfo() {
        return selfInfo;
    }

    /** Changes the given fields of the self profile. */
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (loginUser == null) {
            main.post(() -> callback.onError(ERR_NOT_LOGGED_IN, "not logged in"));
            return;
        }
        if (info.getFaceUrl() != null) selfInfo.setFaceUrl(info.getFaceUrl());
        if (info.getNickName() != null) selfInfo.setNickname(info.getNickName());
        // The level is always copied, so an info with no level set resets it to 0; the SDK changes
        // only the fields that were set.
        selfInfo.setLevel(info.getLevel());
        main.post(callback::onSuccess);
    }
}
