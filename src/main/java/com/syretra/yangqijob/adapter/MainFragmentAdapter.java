/*
 * ViewPager adapter over a copied fragment list and a title list, and only the current page is
 * resumed. setFragments swaps the list, and getItemPosition then tells the pager which old pages
 * to drop.
 */
package com.syretra.yangqijob.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页岗位分类的 ViewPager 适配器；每次刷新都新建，旧的分类页随旧适配器一起移除
 */
public class MainFragmentAdapter extends FragmentStatePagerAdapter {
    private final List<String> titles;
    /**
     * The constructor always replaces this empty initial list with its own copy.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public MainFragmentAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = new ArrayList<>(fragments);
    }

    public void setFragments(List<? extends Fragment> fragments) {
        this.fragments = new ArrayList<>(fragments);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Fragments missing from the list after setFragments report POSITION_NONE, which makes the
        // pager remove their pages. Fragments still in the list keep their pages.
        return fragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title count does not have to match the fragment count. With 5 fragments and 3
        // titles, positions 3 and 4 get an empty title.
        return position < titles.size() ? titles.get(position) : "";
    }
}
