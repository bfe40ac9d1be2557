/*
 * Sends requests from the chat module through the app's own HttpUtils. post() wraps the parameters
 * in a Record, and on success hands the Record's data map back through this module's OnCallBack. A
 * single lazily created instance is returned by obtain().
 */
package com.tencent.qcloud.tuicore.util;

import com.syretra.yangqijob.bean.Record;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天组件里的接口请求：交给 app 的 HttpUtils 发出（带上 userToken 等公共参数），结果以 Map 返回
 */
public class HttpUtils {
    private static HttpUtils mInstance;

    public interface OnCallBack {
        void onSuccess(Map<String, Object> map);

        void onError(String msg);
    }

    public static HttpUtils obtain() {
        if (mInstance == null) {
            synchronized (HttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new HttpUtils();
                }
            }
        }
        return mInstance;
    }

    private HttpUtils() {
    }

    public void post(String path, HashMap<String, Object> params, final OnCallBack callBack) {
        //复制一份，公共参数不写回调用方的 map
        Record record = new Record().setData(params == null ? new HashMap<>() : new HashMap<>(params));
        com.syretra.yangqijob.utils.HttpUtils.obtain().post(path, record, new com.syretra.yangqijob.utils.HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record rc) {
                // With a null callback, the result is dropped.
                if (callBack != null) callBack.onSuccess(rc.getData());
            }

            @Override
            public void onError(String res) {
                if (callBack != null) callBack.onError(res);
            }
        });
    }
}
