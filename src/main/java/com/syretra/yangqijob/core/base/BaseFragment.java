/*
 * Fragment version of the activity base class. onCreateView inflates the subclass's binding by
 * reflection without attaching it, and onViewCreated then calls init, so subclasses set up their
 * views in init. mContext holds the host activity from onAttach onward.
 */
package com.syretra.yangqijob.core.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public abstract class BaseFragment<T extends ViewBinding> extends Fragment {
    protected T binding;
    // 宿主 Activity
    protected Context mContext;
    // 新建一个Handler
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 通过泛型参数反射调用ViewBinding的inflate方法
        try {
            // As in the activity base, the concrete class must directly extend BaseFragment with
            // its binding type as the type argument.
            Class<T> clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            Method method = clazz.getDeclaredMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // Passing false leaves attaching to the fragment framework, which adds the returned
            // root view to the container itself.
            binding = (T) method.invoke(null, inflater, container, false);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    protected abstract void init();
}
