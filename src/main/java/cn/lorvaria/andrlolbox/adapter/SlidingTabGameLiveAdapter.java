/*
 * Sets up a four-page tab pager whose pages are all GameLiveFragment, each given a different
 * address under the "url" argument key. getItem makes each page once and attaches its arguments
 * before returning it, and later calls for that position return the same fragment from its field.
 */
package cn.lorvaria.andrlolbox.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.andrlolbox.fragment.GameLiveFragment;

public class SlidingTabGameLiveAdapter extends FragmentPagerAdapter {
	/**
	 * Titles and the switch cases in getItem are paired by index; getCount is this array's length.
	 */
	private final String[] titles = { "斗鱼", "虎牙", "熊猫", "龙珠"};
	private GameLiveFragment fragment0;
	private GameLiveFragment fragment1;
	private GameLiveFragment fragment2;
	private GameLiveFragment fragment3;

	public SlidingTabGameLiveAdapter(FragmentManager fm) {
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
			if (fragment0 == null) {
				fragment0 = new GameLiveFragment();
				// Arguments are set right after construction and before the fragment is returned,
				// so they are in place before the pager attaches it.
				Bundle bd = new Bundle();
				bd.putString("url", "http://m.douyu.com/roomlists/LOL");
				fragment0.setArguments(bd);

			}

			return fragment0;
		case 1:
			if (fragment1 == null) {
				fragment1 = new GameLiveFragment();
				Bundle bd = new Bundle();
				bd.putString("url", "http://m.huya.com/g/lol");
				fragment1.setArguments(bd);

			}

			return fragment1;
		case 2:
			if (fragment2 == null) {
				fragment2 = new GameLiveFragment();
				Bundle bd = new Bundle();
				bd.putString("url", "http://m.panda.tv/type.html?cate=lol");
				fragment2.setArguments(bd);

			}

			return fragment2;
		case 3:
			if (fragment3 == null) {
				fragment3 = new GameLiveFragment();
				Bundle bd = new Bundle();
				bd.putString("url", "http://www.longzhu.com/m/channels/lol");
				fragment3.setArguments(bd);

			}

			return fragment3;
		}
		return null;

	}
}
