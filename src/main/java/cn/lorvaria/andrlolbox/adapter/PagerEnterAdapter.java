/*
 * Supplies seven pages of MatchlitFragment, each created on first request with its own "typeid"
 * argument and titled from the titles array. The fragment for each position is kept in its own
 * field, so later getItem calls for that position return the same instance. The page count comes
 * from titles.length, which must match the switch cases 0 to 6.
 */
package cn.lorvaria.andrlolbox.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.lorvaria.andrlolbox.fragment.MatchlitFragment;

public class PagerEnterAdapter extends FragmentPagerAdapter {
	/**
	 * The index of each title matches the switch case that builds its page; adding a title without
	 * a case makes getItem return null for it.
	 */
	private final String[] titles = { "TOP系列", "精彩集锦", "坑爹集锦", "放学后的屠正直",
			"小学生上线了", "主播啪啪啪","主播真会玩" };
	private MatchlitFragment gq0;
	private MatchlitFragment gq1;
	private MatchlitFragment gq2;
	private MatchlitFragment gq3;
	private MatchlitFragment gq4;
	private MatchlitFragment gq5;
	private MatchlitFragment gq6;

	public PagerEnterAdapter(FragmentManager fm) {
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
	 * FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for the
	 * position. Positions outside 0 to 6 fall through and return null.
	 */
	public Fragment getItem(int position) {
		switch (position) {
		case 0:
			if (gq0 == null) {
				gq0 = new MatchlitFragment();
				Bundle bundle = new Bundle();
				// The typeid is handed to the fragment through its arguments Bundle, which must be
				// set before the fragment is attached.
				bundle.putInt("typeid", 34632);
				gq0.setArguments(bundle);
			}
			return gq0;
		case 1:
			if (gq1 == null) {
				gq1 = new MatchlitFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("typeid", 34634);
				gq1.setArguments(bundle);
			}
			return gq1;
		case 2:
			if (gq2 == null) {
				gq2 = new MatchlitFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("typeid", 34636);
				gq2.setArguments(bundle);
			}
			return gq2;
		case 3:
			if (gq3 == null) {
				gq3 = new MatchlitFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("typeid", 36386);
				gq3.setArguments(bundle);
			}
			return gq3;
		case 4:
			if (gq4 == null) {
				gq4 = new MatchlitFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("typeid", 34638);
				gq4.setArguments(bundle);
			}
			return gq4;
		case 5:
			if (gq5 == null) {
				gq5 = new MatchlitFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("typeid", 34640);
				gq5.setArguments(bundle);
			}
			return gq5;
		case 6:
			if (gq6 == null) {
				gq6 = new MatchlitFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("typeid", 34642);
				gq6.setArguments(bundle);
			}
			return gq6;
		}
		return null;
	}
}
