/*
 * Feeds a two-page tab pager from a fixed title array. getItem creates each page lazily and holds
 * it in a field, so later requests for the same position get the same fragment, and positions
 * other than 0 and 1 yield null.
 */
package cn.lorvaria.andrlolbox.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.andrlolbox.fragment.NewsListPageFragment;

/**
 * Two tabs sharing NewsListPageFragment, differing only in the int passed to its constructor.
 */
public class PagerSlidingTabKZAdapter extends FragmentPagerAdapter {

	/**
	 * getCount and getPageTitle both read this array, so its length sets the page count.
	 */
	private final String[] titles = { "武道大会", "远征六国" };
	private NewsListPageFragment firstFragment;
	private NewsListPageFragment secondFragment;

	public PagerSlidingTabKZAdapter(FragmentManager fm) {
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
			if (firstFragment == null) {
				firstFragment = new NewsListPageFragment(5305);
			}

			return firstFragment;
		case 1:
			if (secondFragment == null) {
				secondFragment = new NewsListPageFragment(5307);

			}

			return secondFragment;

		}
		return null;

	}

}
