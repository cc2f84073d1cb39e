/*
 * Supplies a list of VipFragment pages to a pager, with the page count taken from that list.
 */
package com.torsazo.vipshop.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import app.vip.VipFragment;

import java.util.List;

public class ContentPagerAdapter extends FragmentPagerAdapter {
    public List<VipFragment> items;

    public ContentPagerAdapter(List<VipFragment> items, FragmentManager fm) {
        super(fm);
        this.items = items;
    }

    @Override
    public int getCount() {
        List<VipFragment> list = this.items;
        // A null or empty list reports zero pages, so the pager asks getItem for no position.
        return (list == null || list.isEmpty()) ? 0 : this.items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.items.get(position);
    }
}
