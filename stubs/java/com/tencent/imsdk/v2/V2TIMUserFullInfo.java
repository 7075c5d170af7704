package com.tencent.imsdk.v2;

/** Stand-in for the Tencent IM SDK: a user's IM profile. */
public class V2TIMUserFullInfo {
    private String faceUrl;
    private String nickname;
    private int level;

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getNickName() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
