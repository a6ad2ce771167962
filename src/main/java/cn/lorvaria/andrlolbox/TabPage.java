/*
 * Builds the shared tab screen. onCreate asks the subclass for its pager adapter and installs it
 * on a JazzyViewPager with the tablet transition. It then links a PagerSlidingTabStrip to that
 * pager with a fixed look.
 */
package cn.lorvaria.andrlolbox;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.util.TypedValue;

import cn.lorvaria.andrlolbox.view.JazzyViewPager;
import cn.lorvaria.andrlolbox.view.PagerSlidingTabStrip;
import cn.lorvaria.andrlolbox.util.TitleBar;

/**
 * A titled page of tabs over a pager of fragments (as KZTJPage2 shows its tabs); each subclass
 * gives its title and its pager adapter.
 */
public abstract class TabPage extends BaseActivity {

	private final String title;

	protected TabPage(String title) {
		this.title = title;
	}

	/**
	 * Called once per onCreate with the support fragment manager, so the adapter's fragments
	 * belong to this activity.
	 */
	protected abstract PagerAdapter createAdapter(FragmentManager fm);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_page);
		TitleBar.show(this, title);
		JazzyViewPager pager = (JazzyViewPager) findViewById(R.id.pager);
		pager.setTransitionEffect(JazzyViewPager.TransitionEffect.Tablet);
		pager.setAdapter(createAdapter(getSupportFragmentManager()));
		// Keeps up to eight pages on each side of the current one alive, so switching tabs does
		// not rebuild their fragments.
		pager.setOffscreenPageLimit(8);
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabs.setViewPager(pager);
		tabs.setShouldExpand(true);
		tabs.setDividerColor(Color.TRANSPARENT);
		tabs.setTextColor(0xffECEAB0);
		// The 3 dp height and the 16 sp text size below are converted to pixels for the current
		// screen density.
		tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
				getResources().getDisplayMetrics()));
		tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
				getResources().getDisplayMetrics()));
		tabs.setIndicatorColor(0xffECEAB0);
		tabs.setSelectedTextColor(Color.WHITE);
	}
}
