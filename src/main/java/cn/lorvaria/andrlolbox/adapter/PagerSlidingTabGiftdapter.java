/*
 * Supplies a two-page tab pager whose pages are both RecGiftFragment instances, differing only in
 * the int stored under the "typeid" argument key. getItem builds each page once, on its first
 * request, then keeps returning that same instance from its field.
 */
package cn.lorvaria.andrlolbox.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.andrlolbox.fragment.RecGiftFragment;

public class PagerSlidingTabGiftdapter extends FragmentPagerAdapter {
	/**
	 * Order matches the case numbers in getItem, and getCount is this array's length, so titles
	 * and cases must change together.
	 */
	private final String[] titles = { "热门推荐", "最新礼包" };
	private RecGiftFragment recFragment;
	private RecGiftFragment latestFragment;

	public PagerSlidingTabGiftdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			if (recFragment == null) {
				recFragment = new RecGiftFragment();
				Bundle bd = new Bundle();
				bd.putInt("typeid", 4277);
				recFragment.setArguments(bd);
			}
			return recFragment;
		case 1:
			if (latestFragment == null) {
				latestFragment = new RecGiftFragment();
				Bundle bd = new Bundle();
				bd.putInt("typeid", 4365);
				latestFragment.setArguments(bd);
			}
			return latestFragment;
		}
		return null;
	}

}
