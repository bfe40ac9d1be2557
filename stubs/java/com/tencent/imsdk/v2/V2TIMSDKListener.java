/*
 * Stand-in for Tencent IM SDK's V2TIMSDKListener: the listener type TUILogin.init takes (the app
 * passes none).
 */
package com.tencent.imsdk.v2;

/**
 * This stub declares no callbacks, unlike the SDK's listener, which has onKickedOffline and
 * others.
 */
public abstract class V2TIMSDKListener {
}
