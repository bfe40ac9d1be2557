/*
 * Stand-in for Tencent IM SDK's V2TIMUserFullInfo: an IM account's profile (its id and nickname;
 * the nickname is "" until set).
 */
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private String userID = "";
    private String nickName = "";

    public V2TIMUserFullInfo() {
    }

    V2TIMUserFullInfo(String userID, String nickName) {
        this.userID = userID == null ? "" : userID;
        this.nickName = nickName == null ? "" : nickName;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickname(String nickName) {
        this.nickName = nickName == null ? "" : nickName;
    }
}
