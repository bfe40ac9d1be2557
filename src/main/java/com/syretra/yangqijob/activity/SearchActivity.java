/*
 * Search screen that loads suggested keywords from "index/keywords" into a grid of tappable cells
 * and opens JobListActivity with "keyword" and "title" extras. The query comes from typed text,
 * submitted by the keyboard action or the search button, or from a tapped suggestion, whose
 * "value" becomes the keyword and whose "name" appears in the title.
 */
package com.syretra.yangqijob.activity;

import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.databinding.ActivitySearchBinding;
import com.syretra.yangqijob.utils.FuncUtils;
import com.syretra.yangqijob.utils.HttpUtils;
import com.syretra.yangqijob.utils.ToastUtils;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.display.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity<ActivitySearchBinding> {
    private List<Record> keyList=new ArrayList<>();

    @Override
    protected void init() {
        setFullScreen();
        initViews();
        initListeners();
    }

    private void initViews(){
        // Fixed cell size of 30dp by 90dp for each suggestion, converted to pixels for the layout.
        binding.lineList.setmCellHeight(DensityUtils.dip2px(30));
        binding.lineList.setmCellWidth(DensityUtils.dip2px(90));
        initInfo();
    }

    private void initListeners(){
        binding.navBack.setOnClickListener(v->finish());
        binding.txtSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // Accepts the IME send action or an Enter key press on key-down; keyEvent is null
                // when the action comes from the soft keyboard, hence the null check.
                if (actionId==EditorInfo.IME_ACTION_SEND
                        || (keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    String content=binding.txtSearchInput.getText().toString().trim();
                    // Whitespace-only input counts as empty: a toast is shown and no search
                    // starts.
                    if (content.isEmpty()){
                        ToastUtils.showMiddle("请输入搜索内容",2000);
                        return false;
                    }
                    HashMap<String,Object> maps=new HashMap<>();
                    maps.put("keyword",content);
                    maps.put("title","搜索\""+content+"\"的结果");
                    ActivityUtils.startActivity(JobListActivity.class,maps);
                    // Returning false on every path leaves the editor action unconsumed, so
                    // default handling still runs.
                    return false;
                }
                return false;
            }
        });

        binding.btnSearch.setOnClickListener(v->{
            String content=binding.txtSearchInput.getText().toString().trim();
            if (content.isEmpty()){
                ToastUtils.showMiddle("请输入搜索内容",2000);
                return;
            }
            HashMap<String,Object> maps=new HashMap<>();
            maps.put("keyword",content);
            maps.put("title","搜索\""+content+"\"的结果");
            // Uses the same extras as the keyboard path, so both entry points open identical
            // result screens.
            ActivityUtils.startActivity(JobListActivity.class,maps);
        });
    }

    private void initInfo(){
        HttpUtils.obtain().post("index/keywords", new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record result) {
                // Only status 1 fills the suggestions; failures and errors leave the grid empty
                // without a message.
                if (result.getInt("status")==1){
                    Log.e("search",result.getStr("data"));
                    keyList=FuncUtils.getRecordList(result.getStr("data"));
                    bindList();
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
    /**
     * 显示search词
     */
    private void bindList() {
        // Each suggestion record supplies "name" as the visible label and in the title, and
        // "value" as the keyword actually searched.
        for (int i = 0; i < keyList.size(); i++) {
            final Record word = keyList.get(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
            // Inflated without a parent, so the layout params are set explicitly before adding.
            View item = LayoutInflater.from(mContext).inflate(R.layout.item_search, null);
            item.setLayoutParams(params);
            TextView textView = item.findViewById(R.id.txt_search);
            ViewUtils.setText(textView, word.getStr("name"));
            textView.setTag(word.getStr("value"));
            item.setOnClickListener(v ->{
                HashMap<String, Object> maps=new HashMap<>();
                maps.put("keyword",word.getStr("value"));
                maps.put("title","搜索\""+word.getStr("name")+"\"的结果");
                ActivityUtils.startActivity(JobListActivity.class,maps);
            });
            // Cells are appended to whatever lineList already holds, one per record, in response
            // order.
            binding.lineList.addView(item);
        }
    }
}
