/*
 * Shows a short list of recommended jobs fetched from the server, each opening a detail page, plus
 * a banner image that notifies the caller and closes the dialog. init first builds the empty list
 * adapter, then starts the request whose response appends rows to that adapter, and finally wires
 * the close and banner clicks.
 */
package com.syretra.yangqijob.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.activity.JobDetailActivity;
import com.syretra.yangqijob.activity.JobPdetailActivity;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseDialog;
import com.syretra.yangqijob.core.base.BaseListAdapter;
import com.syretra.yangqijob.databinding.DialogJobRecommendBinding;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.MMKVUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class JobRecommendDialog extends BaseDialog<DialogJobRecommendBinding> {

    private OnCallBack onCallBack;
    private BaseListAdapter mJobRecommendAdapter;

    public JobRecommendDialog(Context context) {
        super(context);
    }

    @Override
    protected void init() {

        initRecommendView();
        // This must follow initRecommendView, because the response handler writes into
        // mJobRecommendAdapter.
        loadRecommendData();

        initListeners();
    }

    protected void initListeners() {
        binding.imgClose.setOnClickListener(v -> dismiss());
        binding.imgBg.setOnClickListener(v -> {
            if (onCallBack != null){
                onCallBack.onSuccess();
            }
            // Unlike AdDialog, a banner tap here also closes the dialog after notifying the
            // caller.
            dismiss();
        });
    }

    public JobRecommendDialog setOnCallBack(OnCallBack onCallBack){
        this.onCallBack = onCallBack;
        return this;
    }

    public interface OnCallBack {
        void onSuccess();
    }

    //推荐职位
    private void initRecommendView(){

        // 设置LayoutManager
        binding.recommendList.setLayoutManager(new LinearLayoutManager(mContext));
        // 设置adapter
        mJobRecommendAdapter = new BaseListAdapter(mContext, new ArrayList<>()) {
            @Override
            public void bindData(NormalHolder holder, int position, Record data) {
                if (data != null) {

                    holder.text(R.id.txt_title, data.getStr("title"));
                    // The rank label counts from one: position 0 shows TOP1 and position 3 shows
                    // TOP4.
                    holder.text(R.id.txt_tip,  "提现金额TOP"+(position+1));
                    holder.click(R.id.item_view, view -> {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("id", data.getInt("id"));
                        // An is_pay value equal to 1 opens JobPdetailActivity; any other value
                        // opens JobDetailActivity. Both receive the job id under the key "id".
                        if (data.getInt("is_pay").equals(1)) {
                            ActivityUtils.startActivity(JobPdetailActivity.class, params);
                        }
                        else{
                            ActivityUtils.startActivity(JobDetailActivity.class, params);
                        }

                    });
                }
            }

            @Override
            public int bindView() {
                return R.layout.item_job_recommend;
            }
        };
        binding.recommendList.setAdapter(mJobRecommendAdapter);
    }

    private void loadRecommendData(){

        // Requests page 1 with num 4. It also sends the values stored under LOCAL_CITY and
        // IP_CITY, each of which falls back to an empty string when nothing is stored.
        Record params = new Record().set("page", 1).set("num", 4).set("flag", "n");
        //传递定位信息
        params.set("city", MMKVUtils.get("LOCAL_CITY", ""));
        params.set("ip_city", MMKVUtils.get("IP_CITY", ""));
        HttpUtils.obtain().post("job/index", params, new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record res) {
                // Only a positive status adds rows. A non-positive status or a network error
                // leaves the list empty and shows nothing to the user.
                if (res.getInt("status") > 0) {
                    List<Record> list = FuncUtils.getRecordList(res.getStr("data"));

                    mJobRecommendAdapter.loadMore(list);
                    // The footer is hidden after this single load, since the dialog makes no
                    // further page requests.
                    mJobRecommendAdapter.setFooterStatus("gone", res.getStr("msg"));
                }
            }

            @Override
            public void onError(String msg) {
            }
        });

    }
}
