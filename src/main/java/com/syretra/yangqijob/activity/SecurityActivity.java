/*
 * Sets a full-screen layout and makes its rows open the change-phone, change-password and log-off
 * screens, while the back button closes it.
 */
package com.syretra.yangqijob.activity;

import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.databinding.ActivitySecurityBinding;
import com.xuexiang.xutil.app.ActivityUtils;

public class SecurityActivity extends BaseActivity<ActivitySecurityBinding> {
    @Override
    protected void init() {
        setFullScreen();
        initListeners();
    }

    private void initListeners(){
        // Back only finishes this activity, returning to whatever screen launched it.
        binding.navBack.setOnClickListener(v->finish());
        // Each row starts its target screen without closing this one.
        binding.lineTel.setOnClickListener(v->ActivityUtils.startActivity(ChangeTelActivity.class));
        binding.linePwd.setOnClickListener(v->ActivityUtils.startActivity(ChangePwdActivity.class));
        binding.lineOff.setOnClickListener(v->ActivityUtils.startActivity(LogOffActivity.class));
    }
}
