/*
 * Stand-in for Android_CN_OAID's IGetter (com.github.gzu-liyujiang:Android_CN_OAID): the answer
 * callback of DeviceID.getOAID.
 */
package com.github.gzuliyujiang.oaid;

public interface IGetter {

    void onOAIDGetComplete(String result);

    void onOAIDGetError(Exception error);
}
