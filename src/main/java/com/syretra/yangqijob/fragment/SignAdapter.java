/*
 * Binds each sign-up record to a row of item_tab_sign: its title, its status name, and buttons for
 * customer service, the service center and cancelling. Tapping the title opens one of two job
 * detail screens, chosen by is_pay. The cancel button is shown only while status is 1 and asks for
 * confirmation through an InfoDialog.
 */
package com.syretra.yangqijob.fragment;

import android.content.Context;
import android.view.View;

import com.syretra.yangqijob.MyApp;
import com.syretra.yangqijob.R;
import com.syretra.yangqijob.activity.JobDetailActivity;
import com.syretra.yangqijob.activity.JobPdetailActivity;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseListAdapter;
import com.syretra.yangqijob.dialog.InfoDialog;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.TokenUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.HashMap;
import java.util.List;

class SignAdapter extends BaseListAdapter {
    /**
     * The owning tab fragment, set once in the constructor.
     */
    final SignTabFragment fragment;

    SignAdapter(final SignTabFragment fragment, Context context, List dataList) {
        super(context, dataList);
        this.fragment = fragment;
    }

    @Override
    public int bindView() {
        return R.layout.item_tab_sign;
    }

    @Override
    public void bindData(NormalHolder holder, int position, Record item) {
        // A null record leaves the row unbound.
        if(item==null) return;

        // 招聘标题
        holder.text(R.id.txt_title, item.getStr("title"));
        // 报名状态
        holder.text(R.id.txt_status, item.getStr("status_name"));
        // 标题跳转
        holder.click(R.id.txt_title, view -> {
            HashMap<String, Object> data = new HashMap<>();
            data.put("id", item.getInt("job_id"));
            // An is_pay of 1 opens JobPdetailActivity with the job id; any other value, such as 0,
            // opens JobDetailActivity.
            if(item.getInt("is_pay").equals(1)) {
                ActivityUtils.startActivity(JobPdetailActivity.class, data);
            }
            else {
                ActivityUtils.startActivity(JobDetailActivity.class, data);
            }
        });
        // 客服跳转
        holder.click(R.id.btn_kefu, view -> {
            // Passes the record's own id, not job_id, together with its redirect_type.
            FuncUtils.signupRedirect(item.getInt("redirect_type"), item.getStr("id"));
        });
        // 服务中心
        holder.click(R.id.btn_tousu, view -> {
            FuncUtils.goWeb(mContext, FuncUtils.KEFU_URL + "?userToken=" + TokenUtils.getToken() + "&app_id=" + MyApp.getInstance().getAppId(), "服务中心");
        });
        // 取消报名
        if(!item.getInt("status").equals(1)) {
            holder.visible(R.id.btn_cancel, View.GONE);
        } else {
            holder.visible(R.id.btn_cancel, View.VISIBLE);
        }
        // The listener captures this bind's position and record and hands them to the dialog
        // callback.
        holder.click(R.id.btn_cancel, view -> {
            final InfoDialog infoDialog = new InfoDialog(mContext);
            infoDialog.setContent("确认取消该报名信息？")
                    .setOnCallBack(new SignCancelCallBack(this, infoDialog, position, item))
                    .show();
        });
    }

}
