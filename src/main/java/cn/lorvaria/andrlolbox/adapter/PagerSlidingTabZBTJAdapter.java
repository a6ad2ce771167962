/*
 * Provides a three-page tab pager: titles come from a fixed array, and getItem builds each page
 * once on demand, storing it in a per-position field that later calls return unchanged.
 */
package cn.lorvaria.andrlolbox.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.andrlolbox.fragment.NewsListPageFragment;

/**
 * Three tabs of NewsListPageFragment, each built with a distinct int; title index and case number must
 * agree.
 */
public class PagerSlidingTabZBTJAdapter extends FragmentPagerAdapter {
	private final String[] titles = { "基础攻略", "进阶攻略", "高手攻略" };
	private NewsListPageFragment fragment0;
    private NewsListPageFragment fragment1;
    private NewsListPageFragment fragment2;

	public PagerSlidingTabZBTJAdapter(FragmentManager fm) {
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
		// Only positions 0 to 2 are handled and any other position falls through to null, so
		// getCount must stay at three while only three cases exist.
		switch (position) {
		case 0:
			if (fragment0 == null) {
				fragment0=new NewsListPageFragment(4599);
			}
			
			return fragment0;
		case 1:
			if (fragment1 == null) {
				fragment1=new NewsListPageFragment(5139);
			}

			return fragment1;
		case 2:
			if (fragment2 == null) {
				fragment2=new NewsListPageFragment(5141);
			}

			return fragment2;
		
		}
		return null;
	
	}
}
