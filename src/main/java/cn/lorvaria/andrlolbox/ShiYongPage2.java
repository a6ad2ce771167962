package cn.lorvaria.andrlolbox;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import cn.lorvaria.andrlolbox.adapter.PagerSlidingTabZBTJAdapter;

/**
 * 攻略推荐: a tab for each article list of PagerSlidingTabZBTJAdapter.
 */
public class ShiYongPage2 extends TabPage {

	public ShiYongPage2() {
		super("攻略推荐");
	}

	@Override
	protected PagerAdapter createAdapter(FragmentManager fm) {
		return new PagerSlidingTabZBTJAdapter(fm);
	}
}
