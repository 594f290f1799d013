/*
 * Pages the gift grid with one GiftListFragment per page; each fragment receives only its page
 * index, not the gift list.
 */
package com.zalnevo.c.live.ui.play.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalnevo.c.live.model.data.ResLiveGiftBean;
import com.zalnevo.c.live.ui.play.gift.GiftListFragment;

import java.util.List;

public class GiftPagerAdapter extends FragmentPagerAdapter{

    private List<ResLiveGiftBean> gifts;

    public GiftPagerAdapter(FragmentManager fm, List<ResLiveGiftBean> gifts) {
        super(fm);
        this.gifts = gifts;
    }

    @Override
    public Fragment getItem(int position) {
        GiftListFragment giftListFragment = new GiftListFragment();
        Bundle bundle = new Bundle();
        // The index is passed as a string under bundle_data, e.g. "2" for the third page.
        bundle.putString("bundle_data", String.valueOf(position));
        giftListFragment.setArguments(bundle);
        return giftListFragment;
    }

    @Override
    public int getCount() {
        // one page per 8 gifts, rounded up
        int pageCount = 0;
        if (gifts != null){
            // e.g. 17 gifts: 17 % 8 = 1, so 2 + 1 = 3 pages; 16 gifts give exactly 2; null or
            // empty gives 0.
            if (gifts.size()%8 != 0){
                pageCount = gifts.size()/8 + 1;
            }else{
                pageCount = gifts.size()/8;
            }
        }
        return pageCount;
    }
}
