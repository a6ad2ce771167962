/*
 * Drives a four-page tab pager. getItem lazily creates each page on its first request, keeps it in
 * one of four fields and returns that same object afterwards, while any position past 3 gives
 * null.
 */
package cn.lorvaria.andrlolbox.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.andrlolbox.fragment.NewsListPageFragment;

/**
 * Four tabs, all NewsListPageFragment, each built with its own int; titles and cases are matched by
 * index.
 */
public class PagerSlidingTabVideosAdapter extends FragmentPagerAdapter {
	private final String[] titles = { "综合", "1V1", "3V3", "5V5" };
	private NewsListPageFragment fragment0;
    private NewsListPageFragment fragment1;
    private NewsListPageFragment fragment2;
    private NewsListPageFragment fragment3;

	public PagerSlidingTabVideosAdapter(FragmentManager fm) {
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

	/**
	 * Each case checks only its own field, so a fragment is built with its int once per adapter
	 * instance; a new adapter starts with all four fields null and builds fresh pages.
	 */
	@Override
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			if (fragment0 == null) {
				fragment0=new NewsListPageFragment(31384);
			}
			
			return fragment0;
		case 1:
			if (fragment1 == null) {
				fragment1=new NewsListPageFragment(31386);
			}

			return fragment1;
		case 2:
			if (fragment2 == null) {
				fragment2=new NewsListPageFragment(31388);
			}

			return fragment2;
		case 3:
			if (fragment3 == null) {
				fragment3=new NewsListPageFragment(33086);
			}

			return fragment3;
		}
		return null;
	
	}
}
