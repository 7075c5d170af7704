package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Tencent IM SDK, which needs native libraries and Tencent's cloud: it keeps in memory
 * who is logged in, the self profile and the groups' members. Callbacks come on the main thread: success, or an error code
 * when the call cannot succeed.
 */
public class V2TIMManager {

    public static final int ERR_NOT_LOGGED_IN = 6014;
    public static final int ERR_USER_SIG_INVALID = 70001;

    private static final V2TIMManager instance = new V2TIMManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String loginUser;
    private final V2TIMUserFullInfo selfInfo = new V2TIMUserFullInfo();
    private final Map<String, Set<String>> groups = new HashMap<>();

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

    public boolean isMember(String groupID) {
        return groups.containsKey(groupID) && groups.get(groupID).contains(loginUser);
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
        selfInfo.setLevel(info.getLevel());
        main.post(callback::onSuccess);
    }
}
