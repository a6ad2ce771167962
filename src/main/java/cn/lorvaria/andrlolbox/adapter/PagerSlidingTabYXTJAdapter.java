/*
 * Serves a five-page tab pager whose titles come from one array and whose pages are created lazily
 * in getItem. Each position has one cached field, so repeated requests for a position reuse the
 * first fragment built.
 */
package cn.lorvaria.andrlolbox.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.andrlolbox.fragment.NewsListPageFragment;

/**
 * Five tabs of NewsListPageFragment; adding a title without a matching case makes getItem return null for
 * it.
 */
public class PagerSlidingTabYXTJAdapter extends FragmentPagerAdapter {
	/**
	 * Length five sets getCount; each index here pairs with the case of the same number in
	 * getItem.
	 */
	private final String[] titles = { "地面", "地牢", "苍月", "洞穴", "神殿" };
	private NewsListPageFragment fragment0;
    private NewsListPageFragment fragment1;
    private NewsListPageFragment fragment2;
    private NewsListPageFragment fragment3;
    private NewsListPageFragment fragment4;

	public PagerSlidingTabYXTJAdapter(FragmentManager fm) {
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
		// For example, position 2 creates fragment2 with 31796 on the first call and returns that
		// same object on every later call.
		switch (position) {
		case 0:
			if (fragment0 == null) {
				fragment0=new NewsListPageFragment(31792);
			}
			
			return fragment0;
		case 1:
			if (fragment1 == null) {
				fragment1=new NewsListPageFragment(31794);
			}

			return fragment1;
		case 2:
			if (fragment2 == null) {
				fragment2=new NewsListPageFragment(31796);
			}

			return fragment2;
		case 3:
			if (fragment3 == null) {
				fragment3=new NewsListPageFragment(31798);
			}

			return fragment3;
		case 4:
			if (fragment4 == null) {
				fragment4=new NewsListPageFragment(31800);
			}

			return fragment4;
		}
		return null;
	
	}
}
