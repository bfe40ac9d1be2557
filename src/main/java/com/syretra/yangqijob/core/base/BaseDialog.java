/*
 * Base for full-width dialogs whose content comes from the ViewBinding type argument. onCreate
 * inflates that binding by reflection, sets its root as content, styles the window, then calls the
 * subclass's init. Cancel flags and the callback are kept by chainable setters, and the flags
 * reach the dialog only in show.
 */
package com.syretra.yangqijob.core.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.utils.FuncUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

/**
 * BaseDialog  Dialog的基类
 */
public abstract class BaseDialog<T extends ViewBinding> extends Dialog {
    public T binding;

    public interface OnCallBack {
        void onPositive();

        void onNegtive();
    }


    public BaseDialog.OnCallBack onCallback;
    // 新建一个Handler
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    protected Context mContext;
    /**
     * Both start false, so a dialog ignores back presses and outside touches unless the setters
     * are called.
     */
    protected boolean cancelState = false;
    protected boolean outsideCancelState = false;


    public BaseDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
        mContext = context;
    }

    /**
     * Walks ContextWrapper base contexts recursively until an Activity is found; null input or a
     * chain without an Activity returns null.
     */
    public Activity scanForActivity(Context cont) {
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity) cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper) cont).getBaseContext());

        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 通过泛型参数反射调用ViewBinding的inflate方法
        Class<T> clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // The cast needs a subclass that directly extends BaseDialog with a concrete binding
        // class; inflate is static, hence the null receiver.
        try {
            Method method = clazz.getDeclaredMethod("inflate", LayoutInflater.class);
            binding = (T) method.invoke(null, getLayoutInflater());
            setContentView(binding.getRoot());
        } catch (NoSuchMethodException e) {
            // On reflection failure the trace is printed, binding stays null and no content view
            // is set.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        Window window = getWindow();
        window.setWindowAnimations(R.style.DialogAnimation);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Clearing FLAG_NOT_FOCUSABLE lets the dialog window take focus; the width is then forced
        // to match the parent.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度
        window.setAttributes(wlp);

        // init runs last so subclasses find binding inflated and the window configured.
        this.init();
    }

    @Override
    public void show() {
        if (!FuncUtils.isDestroy(mContext)) {
            super.show();
            // Flags are reapplied after each show, so changing them while the dialog is visible
            // takes effect at the next show.
            setCanceledOnTouchOutside(outsideCancelState);
            setCancelable(cancelState);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * 设置是否可以通过返回键取消
     */
    public BaseDialog setKeyCancel(boolean cancel) {
        this.cancelState = cancel;
        return this;
    }

    /**
     * 设置是否可以通过触摸外部取消
     */
    public BaseDialog setOutsideCancel(boolean cancel) {
        this.outsideCancelState = cancel;
        return this;
    }

    /**
     * 设置回调
     */
    public BaseDialog setOnCallBack(BaseDialog.OnCallBack callback) {
        this.onCallback = callback;
        return this;
    }

    //初始化
    protected abstract void init();
}
