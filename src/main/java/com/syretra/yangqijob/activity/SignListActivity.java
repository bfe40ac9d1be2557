/*
 * Sign-up list screen with four tabs (all, signed up, admitted, ended), each backed by a
 * SignTabFragment that is initialized with its tab index, 0 to 3. titleList and fragmentList are
 * filled in the same order, so a single adapter position indexes both lists.
 */
package com.syretra.yangqijob.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.syretra.yangqijob.core.base.BaseActivity;
import com.syretra.yangqijob.databinding.ActivitySignListBinding;
import com.syretra.yangqijob.fragment.SignTabFragment;

import java.util.ArrayList;
import java.util.List;

public class SignListActivity extends BaseActivity<ActivitySignListBinding> {
    private ArrayList<String> titleList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentPagerAdapter mPageAdapter;

    @Override
    protected void init() {
        setFullScreen();
        initTab();
        initListeners();
    }

    private void initListeners() {
        binding.navBack.setOnClickListener(v -> {
            finish();
        });
    }

    private void initTab() {
        titleList.add("全部");
        titleList.add("已报名");
        titleList.add("已录取");
        titleList.add("已结束");

        // Each init argument equals the position of its title, e.g. index 2 pairs with "已录取".
        fragmentList.add(new SignTabFragment().init(0));
        fragmentList.add(new SignTabFragment().init(1));
        fragmentList.add(new SignTabFragment().init(2));
        fragmentList.add(new SignTabFragment().init(3));
        mPageAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titleList.get(position);
            }

            @Override
            public int getCount() {
                // The count comes from titleList alone, so fragmentList must hold at least as many
                // entries or getItem would go out of bounds.
                return titleList.size();
            }
        };
        binding.viewPager.setAdapter(mPageAdapter);
        // With only four pages, a limit of 4 keeps every page alive once created, so switching
        // tabs does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(4);
        // Tabs are built from getPageTitle, so this call has to come after setAdapter.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
}
