/*
 * Gives TabPage the 游戏直播 title and a SlidingTabGameLiveAdapter, which fills the pager with its
 * tabs.
 */
package cn.lorvaria.andrlolbox;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import cn.lorvaria.andrlolbox.adapter.SlidingTabGameLiveAdapter;

/**
 * 游戏直播: a tab for each live site.
 */
public class GameLivePage extends TabPage {

	public GameLivePage() {
		super("游戏直播");
	}

	@Override
	protected PagerAdapter createAdapter(FragmentManager fm) {
		return new SlidingTabGameLiveAdapter(fm);
	}
}
