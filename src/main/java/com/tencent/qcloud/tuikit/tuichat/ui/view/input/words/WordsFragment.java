/*
 * Input panel fragment that lists preset quick-reply phrases and passes a tapped phrase to the
 * callback given through setCallback. onCreateView inflates the layout, sets up the RecyclerView
 * with a LinearLayoutManager and a WordsAdapter over this fragment's own list, then loads the
 * data. getData empties the list for the initial load and appends four fixed phrases as maps with
 * a title entry. setCallback must be called before the view is created, because initView hands
 * mCallback to the adapter only once.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input.words;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.BaseInputFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WordsFragment  extends BaseInputFragment {

    private View mBaseView;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    private List<Map<String,Object>> dataList = new ArrayList<>();
    private WordsAdapter dataAdapter;
    /**
     * getData resets page to 1 on the initial load.
     */
    private int page = 1;
    private int num = 8;
    private boolean isLoading = false;

    private IUIKitCallback mCallback;

    /**
     * Creates the fragment with an empty arguments bundle; the callback is supplied separately
     * through setCallback.
     */
    public static WordsFragment Instance(){
        WordsFragment fragment = new WordsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getContext();
        mBaseView = inflater.inflate(R.layout.chat_words_fragment,container,false);
        mRecyclerView = mBaseView.findViewById(R.id.recycler_view);
        initView();
        // Runs after initView, because getData calls methods on dataAdapter.
        getData("init");
        return mBaseView;
    }

    private void initView(){
        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter holds dataList itself, so its clear and add calls edit this fragment's list.
        dataAdapter = new WordsAdapter(mContext,dataList);
        // mCallback is read only here; calling setCallback after this leaves the existing adapter
        // with the old value.
        dataAdapter.setOnCallBack(mCallback);
         mRecyclerView.setAdapter(dataAdapter);
         // Both overrides only call the base implementations, so scrolling starts no further
         // loading.
         mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
             @Override
             public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                 super.onScrollStateChanged(recyclerView, newState);
             }

             @Override
             public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                 super.onScrolled(recyclerView, dx, dy);
             }
         });


    }

    public void setCallback(IUIKitCallback callback){
        this.mCallback = callback;
    }

    private void getData(String type){
        // The initial load restarts at page 1 and empties the list first, so repeated loads do not
        // pile up duplicate rows.
        if(type=="init"){
            page = 1;
            dataAdapter.clearData();
        }

        // Each of the four phrases is wrapped in a map under title, the key WordsAdapter reads
        // when binding and on tap.
        String[] arr = {"你好，我对这个岗位很感兴趣，可以聊聊吗？", "你好，这个工作时间是节假日吗？","请问该岗位的工作地点在哪里？","你好，现在还招人吗？"};
        List<Map<String,Object>> list = new ArrayList<>();
        for(int i=0;i<arr.length ;i++){
            String title = arr[i];
            Map<String,Object> map = new ArrayMap<>();
            map.put("title",title);
            list.add(map);
        }

        // After the initial clear, dataList is empty, so addData refreshes the whole list instead
        // of reporting a range insert.
        dataAdapter.addData(list);


    }




}
