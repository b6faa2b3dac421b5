/*
 * Builds one IndexDdqListFragment page per rush-buy round: the size of the round list is the page
 * count, and each page's fragment is made from the round at its position.
 */
package com.quadebex.shoppingguide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quadebex.shoppingguide.model.RushBuyRoundBean;
import com.quadebex.shoppingguide.ui.fragment.IndexDdqListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 咚咚抢 - 每个抢购轮次一页 IndexDdqListFragment
 */
public class DdqFragmentAdapter extends FragmentPagerAdapter {
    private List<RushBuyRoundBean> rounds;

    public DdqFragmentAdapter(FragmentManager fragmentManager, ArrayList<RushBuyRoundBean> rounds) {
        super(fragmentManager);
        this.rounds = rounds;
    }

    public void setData(List<RushBuyRoundBean> rounds) {
        this.rounds = rounds;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a position whose fragment its FragmentManager
        // doesn't hold yet; the round at that position goes to newInstance.
        return IndexDdqListFragment.newInstance(rounds.get(position));
    }

    @Override
    public int getCount() {
        return rounds.size();
    }
}
