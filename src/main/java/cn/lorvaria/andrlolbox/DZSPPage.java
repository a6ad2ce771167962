package cn.lorvaria.andrlolbox;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import cn.lorvaria.andrlolbox.adapter.PagerSlidingTabVideosAdapter;

/**
 * 对战视频: a tab for each article list of PagerSlidingTabVideosAdapter.
 */
public class DZSPPage extends TabPage {

	public DZSPPage() {
		super("对战视频");
	}

	@Override
	protected PagerAdapter createAdapter(FragmentManager fm) {
		return new PagerSlidingTabVideosAdapter(fm);
	}
}
