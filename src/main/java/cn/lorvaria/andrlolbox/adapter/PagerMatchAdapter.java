/*
 * Supplies five pages of MatchlitFragment, each titled from the titles array and created lazily
 * with its own "typeid" argument. The fragment for each position is cached in a field, so repeated
 * getItem calls for a position reuse one instance. The page count comes from titles.length and
 * must match the switch cases 0 to 4.
 */
package cn.lorvaria.andrlolbox.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.andrlolbox.fragment.MatchlitFragment;

public class PagerMatchAdapter extends FragmentPagerAdapter {
	/**
	 * Each title's index is the switch case that builds its page.
	 */
	private final String[] titles = { "LPL", "LCK", "LSPL", "德玛西亚杯", "储备联赛" };
	private MatchlitFragment gq0;
	private MatchlitFragment gq1;
	private MatchlitFragment gq2;
	private MatchlitFragment gq3;
	private MatchlitFragment gq4;

	public PagerMatchAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	public int getCount() {
		return titles.length;
	}

	/**
	 * Called by FragmentPagerAdapter when no fragment exists yet for the position. Any position
	 * outside 0 to 4 returns null.
	 */
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			if (gq0 == null) {
				gq0 = new MatchlitFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("typeid", 34608);
				gq0.setArguments(bundle);
			}
			return gq0;
		case 1:
			if (gq1 == null) {
				gq1 = new MatchlitFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("typeid", 34612);
				gq1.setArguments(bundle);
			}
			return gq1;
		case 2:
			if (gq2 == null) {
				gq2 = new MatchlitFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("typeid", 34614);
				gq2.setArguments(bundle);
			}
			return gq2;
		case 3:
			if (gq3 == null) {
				gq3 = new MatchlitFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("typeid",34616);
				gq3.setArguments(bundle);
			}
			return gq3;
		case 4:
			if (gq4 == null) {
				gq4 = new MatchlitFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("typeid", 34618);
				gq4.setArguments(bundle);
			}
			return gq4;
		}
		return null;
	}
}
