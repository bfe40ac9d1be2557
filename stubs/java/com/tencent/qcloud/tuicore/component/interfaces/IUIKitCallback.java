/*
 * Stand-in for TUIKit's TUICore IUIKitCallback: the result of a UI-kit operation.
 */
package com.tencent.qcloud.tuicore.component.interfaces;

public abstract class IUIKitCallback<T> {
    public void onSuccess(T data) {
    }

    public void onError(String module, int errCode, String errMsg) {
    }
}
