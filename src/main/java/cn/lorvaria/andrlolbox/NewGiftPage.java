/*
 * Gives TabPage the 礼包中心 title and a PagerSlidingTabGiftdapter, which provides the pager's tabs
 * and their fragments.
 */
package cn.lorvaria.andrlolbox;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import cn.lorvaria.andrlolbox.adapter.PagerSlidingTabGiftdapter;

/**
 * 礼包中心: the 热门推荐 and 最新礼包 tabs.
 */
public class NewGiftPage extends TabPage {

	public NewGiftPage() {
		super("礼包中心");
	}

	@Override
	protected PagerAdapter createAdapter(FragmentManager fm) {
		return new PagerSlidingTabGiftdapter(fm);
	}
}
