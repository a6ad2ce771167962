package cn.lorvaria.andrlolbox;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import cn.lorvaria.andrlolbox.adapter.PagerSlidingTabYXTJAdapter;

/**
 * 英雄推荐: a tab for each article list of PagerSlidingTabYXTJAdapter.
 */
public class YXTJPage extends TabPage {

	public YXTJPage() {
		super("英雄推荐");
	}

	@Override
	protected PagerAdapter createAdapter(FragmentManager fm) {
		return new PagerSlidingTabYXTJAdapter(fm);
	}
}
