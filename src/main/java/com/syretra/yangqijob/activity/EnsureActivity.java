/*
 * Shows a full-screen page whose only behaviour is closing itself when its back control is tapped.
 */
package com.syretra.yangqijob.activity;

import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.databinding.ActivityEnsureBinding;

/**
 *@describe 购买保障
 */

public class EnsureActivity extends BaseActivity<ActivityEnsureBinding> {

    @Override
    protected void init() {
        setFullScreen();
        initListeners();
    }

    private void initListeners() {
        // Calling finish() closes this activity and removes it from the task's back stack.
        binding.navBack.setOnClickListener(view -> finish());
    }

}
