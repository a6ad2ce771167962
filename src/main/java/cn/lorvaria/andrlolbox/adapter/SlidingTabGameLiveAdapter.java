package cn.lorvaria.andrlolbox.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.andrlolbox.fragment.GameLiveFragment;

/**
 * Four tabs of GameLiveFragment, each handed a different page address through the "url" argument.
 */
public class SlidingTabGameLiveAdapter extends FragmentPagerAdapter {
	private final String[] titles = { "斗鱼", "虎牙", "熊猫", "龙珠"};
	private GameLiveFragment frament0;
	private GameLiveFragment frament1;
	private GameLiveFragment frament2;
	private GameLiveFragment frament3;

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
			// Created and given its arguments once; later calls return the same instance, so
			// changing the URL here has no effect on an already built tab.
			if (frament0 == null) {
				frament0 = new GameLiveFragment();
				Bundle bd = new Bundle();
				// Passed via arguments rather than a constructor, so the value survives the
				// fragment being recreated by the system.
				bd.putString("url", "http://m.douyu.com/roomlists/LOL");
				frament0.setArguments(bd);

			}

			return frament0;
		case 1:
			if (frament1 == null) {
				frament1 = new GameLiveFragment();
				Bundle bd = new Bundle();
				bd.putString("url", "http://m.huya.com/g/lol");
				frament1.setArguments(bd);

			}

			return frament1;
		case 2:
			if (frament2 == null) {
				frament2 = new GameLiveFragment();
				Bundle bd = new Bundle();
				bd.putString("url", "http://m.panda.tv/type.html?cate=lol");
				frament2.setArguments(bd);

			}

			return frament2;
		case 3:
			if (frament3 == null) {
				frament3 = new GameLiveFragment();
				Bundle bd = new Bundle();
				bd.putString("url", "http://www.longzhu.com/m/channels/lol");
				frament3.setArguments(bd);

			}

			return frament3;
		}
		// Only for positions beyond 3, which getCount never reports.
		return null;

	}
}
