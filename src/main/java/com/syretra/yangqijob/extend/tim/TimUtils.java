package com.syretra.yangqijob.extend.tim;

import android.content.Context;
import android.util.Log;

import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.config.GeneralConfig;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;

import java.util.ArrayList;
import java.util.List;

/**
 * 腾讯IM工具类
 */
public class TimUtils {
    //腾讯IM配置
    private static int sdkAppId = 0;

    /**
     * 初始化TIM
     *
     * @param context app中中已有的context即可
     */
    public static void init(Context context) {
        // 全局设置已读未读显示
        TUIChatConfigs configs = TUIChatConfigs.getConfigs();
        GeneralConfig generalConfig = TUIChatConfigs.getConfigs().getGeneralConfig();
        generalConfig.setShowRead(true);
        configs.setGeneralConfig(generalConfig);

        //LOG级别配置（未传入初始化）
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(4);

        //初始化IM
        TUILogin.init(context, sdkAppId, null, null);
    }

    /**
     * 执行登录
     */
    public static void login() {
        // 获取签名
        HttpUtils.obtain().post("tim/usersig", new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                if (result.getInt("status").equals(1)) {
                    Record info = FuncUtils.getRecord(result.getStr("data"));

                    TUILogin.login(info.getStr("userid"), info.getStr("usersig"), new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            //更新昵称
                            Log.d("TimLog", "登录IM成功");

                            updateUserNickname(info.getStr("userid"), info.getStr("nickname"));
                        }

                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            Log.d("TimLog", "登录IM失败 " + errorCode + ":" + errorMessage);
                        }
                    });

                }
            }

            @Override
            public void onError(String errorMsg) {

            }
        });


    }

    /**
     * 注销登录
     */
    public static void logout() {
        TUILogin.logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }

    /**
     * 更新IM用户昵称
     */
    public static void updateUserNickname(String imUser,String nickname) {
        List<String> userIds = new ArrayList<>();
        userIds.add(imUser);
        V2TIMManager.getInstance().getUsersInfo(userIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                for (V2TIMUserFullInfo userInfo : v2TIMUserFullInfos) {
                    //如果IM没有昵称则更新
                    if (userInfo.getNickName().isEmpty()) {
                        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                        v2TIMUserFullInfo.setNickname(nickname);
                        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(int errorCode, String errorMessage) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }

    /**
     * 获取IM未读消息数量
     */
    public static void getTotalNoReadCount(OnReadCountCallBack onCallBack) {
        //监听
        V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
            @Override
            public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
                super.onTotalUnreadMessageCountChanged(totalUnreadCount);

                onCallBack.onSuccess(totalUnreadCount);
            }
        });

        //取值
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long aLong) {
                onCallBack.onSuccess(aLong);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }


    public interface OnReadCountCallBack {
        void onSuccess(long count);
    }
}
