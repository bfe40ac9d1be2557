/*
 * Abstract adapter over Record items that adds no members and passes the context and list
 * unchanged to the BaseListAdapter constructor.
 */
package com.syretra.yangqijob.adapter;

import android.content.Context;

import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.base.BaseListAdapter;

import java.util.List;

/**
 * ListAdapter 常规的RecyclerView适配器
 */
public abstract class ListAdapter extends BaseListAdapter {
    public ListAdapter(Context context, List<Record> dataList) {
        super(context, dataList);
    }
}
