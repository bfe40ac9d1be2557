/*
 * Shows a list of phrase rows in a RecyclerView, binding each row from a map's title entry, and
 * reports a tapped phrase through an IUIKitCallback's onSuccess. The adapter keeps the very list
 * it is given, so the caller and the adapter work on one list. addData and clearData change that
 * list and send the matching change notifications.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input.words;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WordsAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<Map<String,Object>> mDataList = new ArrayList<>();
    private IUIKitCallback onCallBack;

    public WordsAdapter(Context context, List<Map<String,Object>> list){
        // Stores the caller's list object in place of the empty default; later addData and
        // clearData edit that same list.
        this.mDataList = list;
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NormalHolder holder = new NormalHolder(LayoutInflater.from(mContext).inflate(R.layout.item_words,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NormalHolder h = (NormalHolder)holder;
        Map<String, Object> map = mDataList.get(position);
        // Each map must hold a title entry; if it is missing, toString throws a
        // NullPointerException.
        h.txtTitle.setText(map.get("title").toString());

        // The listener captures this row's map, so a tap sends that row's title as the success
        // value. With no callback set, a tap does nothing.
        h.txtTitle.setOnClickListener(v ->{
            if(onCallBack!=null){
                onCallBack.onSuccess(map.get("title").toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setOnCallBack(IUIKitCallback callBack){
        this.onCallBack = callBack;
    }

    //添加数据源
    public void addData(List<Map<String,Object>> data){
        // The old count is the first inserted position: with 4 rows and 4 new ones, positions 4 to
        // 7 are reported as inserted.
        int positionStart = mDataList.size();
        mDataList.addAll(data);
        if (positionStart == 0){
            // An empty list gets a full refresh instead of a range insert.
            notifyDataSetChanged();
        }else{
            notifyItemRangeInserted(positionStart,data.size());
        }
    }

    //清空数据
    public void clearData(){
        // Empties the shared list, so the list held by the adapter's owner is emptied too.
        mDataList.clear();
        notifyDataSetChanged();
    }


    /**
     * Holds the title TextView, looked up once per inflated item_words row so that binding does
     * not search the view again.
     */
    class NormalHolder extends RecyclerView.ViewHolder{
        TextView txtTitle;
        public NormalHolder(View view){
            super(view);
            txtTitle = view.findViewById(R.id.txt_title);
        }
    }


}
