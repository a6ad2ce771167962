/*
 * Backs a five-page tab pager where every page is a different fragment class rather than one class
 * with varying arguments. getPageTitle and getCount read the title array, and getItem maps each
 * position to its class, creating the fragment on first call and caching it in a field for reuse.
 */
package cn.lorvaria.andrlolbox.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.andrlolbox.fragment.EntertFragment;
import cn.lorvaria.andrlolbox.fragment.MatchFragment;
import cn.lorvaria.andrlolbox.fragment.MoreFragment;
import cn.lorvaria.andrlolbox.fragment.NewFragment;
import cn.lorvaria.andrlolbox.fragment.ZhuBoFragment;

public class PagerSlidingTabSPAdapter extends FragmentPagerAdapter {
	/**
	 * Index order here must match the switch in getItem: position 1 returns MatchFragment and
	 * position 2 ZhuBoFragment, an order that differs from the field declarations below.
	 */
	private final String[] titles = { "最新", "赛事", "主播", "娱乐","更多" };
	private NewFragment news;
	private ZhuBoFragment zhubo;
	private EntertFragment yule;
	private MoreFragment mores;
	private MatchFragment matchs;

	public PagerSlidingTabSPAdapter(FragmentManager fm) {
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
			if (news == null) {
				news = new NewFragment();
			}
			
			return news;
		case 1:
			if (matchs == null) {
				matchs = new MatchFragment();
			}

			return matchs;
		case 2:
			if (zhubo == null) {
				zhubo = new ZhuBoFragment();
			}

			return zhubo;
		case 3:
			if (yule == null) {
				yule = new EntertFragment();
			}

			return yule;
		case 4:
            if(mores==null)
            {
                mores=new MoreFragment();
            }
            
            return mores;
			
		}
		return null;
		
	}
}
