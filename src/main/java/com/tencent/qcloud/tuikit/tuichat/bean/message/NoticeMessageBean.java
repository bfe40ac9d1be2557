/*
 * Builds a notice message from a custom element whose JSON payload carries a text entry, and shows
 * that text as the message's display string by storing it with setExtra. Replies quote the message
 * with the custom-link quote bean.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.CustomLinkReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

import java.util.HashMap;
import java.util.Map;

public class NoticeMessageBean extends TUIMessageBean{
    private String text;
    @Override
    public String onGetDisplayString() {
        return getExtra();
    }
    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        String data =   new String(v2TIMMessage.getCustomElem().getData());
        Gson gson = new Gson();
         if(data !=null){
             try {
                 Map<String, Object> jsonMap = gson.fromJson(data, HashMap.class);
                 // 解析JSON字符串中的键值对
                 if(jsonMap != null){
                     if(jsonMap.containsKey("text")){
                         // A non-string value is stored in its Gson form: true becomes "true" and
                         // 3 becomes "3.0".
                         this.text = jsonMap.get("text").toString();
                     }

                 }
             } catch (JsonSyntaxException e) {
                 // 解析失败时忽略
             }
         }
        // Copies the parsed text into extra. When the key is absent or the payload is not valid
        // JSON, text stays null and extra is set to null.
        this.setExtra(this.text);

    }
    public String getText(){
        return this.text;
    }
    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return CustomLinkReplyQuoteBean.class;
    }
}
