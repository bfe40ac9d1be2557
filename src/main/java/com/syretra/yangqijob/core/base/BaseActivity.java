/*
 * Base class for screens built on view binding. onCreate first sends the user back to
 * SplashActivity when the app status is not normal. Otherwise it inflates the subclass's binding
 * by reflection, sets it as the content view and calls init. Subclasses do their setup in init,
 * where binding, mContext and a main-thread handler are already available. The two status-bar
 * helpers differ only in whether content is laid out under the status bar.
 */
package com.syretra.yangqijob.core.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.syretra.yangqijob.R;
import com.syretra.yangqijob.activity.SplashActivity;
import com.syretra.yangqijob.core.status.AppStatus;
import com.syretra.yangqijob.core.status.AppStatusManager;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    public T binding;
    public Context mContext;
    // 新建一个Handler
    public Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 进程被回收后重建：回到启动页重新进入
        if (AppStatusManager.getInstance().getAppStatus() != AppStatus.STATUS_NORMAL) {
            Intent intent = new Intent(this, SplashActivity.class);
            // Clearing the task drops the activity stack restored for the old process. The return
            // below skips binding and init, so the subclass's init never runs in this case.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            return;
        }
        mContext = this;
        // 通过泛型参数反射调用ViewBinding的inflate方法
        try {
            // Works only when the concrete class directly extends BaseActivity with its binding
            // type as the type argument. Otherwise the cast fails and is rethrown below as
            // IllegalStateException.
            Class<T> clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            Method method = clazz.getDeclaredMethod("inflate", LayoutInflater.class);
            // The generated inflate method is static, which is why the receiver is null.
            binding = (T) method.invoke(null, getLayoutInflater());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        setContentView(binding.getRoot());
        // Called after setContentView so init can use binding and its views.
        this.init();
    }

    protected abstract void init();

    /**
     * 沉浸式状态栏：内容延伸到状态栏下
     */
    public void setFullScreen() {
        UltimateBarX.statusBarOnly(this)
                .fitWindow(false)
                .colorRes(R.color.transparent)
                .light(true)
                .lvlColorRes(R.color.black)
                .apply();
    }

    /**
     * 沉浸式状态栏：内容从状态栏下方开始
     */
    public void setFullScreenFitWindow() {
        UltimateBarX.statusBarOnly(this)
                .fitWindow(true)
                .colorRes(R.color.transparent)
                .light(true)
                .lvlColorRes(R.color.black)
                .apply();
    }
}
