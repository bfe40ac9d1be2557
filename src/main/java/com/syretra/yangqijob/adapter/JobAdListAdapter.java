/*
 * Abstract RecyclerView adapter over Record items that adds nothing to BaseListAdapter and only
 * forwards the context and list to its constructor.
 */
package com.syretra.yangqijob.adapter;

import android.content.Context;

import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseListAdapter;

import java.util.List;

/**
 * JobAdListAdapter 带底部加载更多的RecyclerView适配器
 */
public abstract class JobAdListAdapter extends BaseListAdapter {
    public JobAdListAdapter(Context context, List<Record> dataList) {
        super(context, dataList);
    }
}
