/*
 * Stand-in for Tencent IM SDK's V2TIMCustomElem: the payload of a custom message (here always a
 * UTF-8 JSON object carrying a "businessID").
 */
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {
    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    public byte[] getData() {
        return data;
    }
}
