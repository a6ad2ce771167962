/*
 * Hosts a tabbed pager of match pages inside this fragment. onCreateView inflates the layout and
 * builds a PagerMatchAdapter on the child fragment manager. initView then wires the pager and tab
 * strip, and setTabsValue styles the strip; this order matters because setTabsValue uses the tabs
 * and display metrics that initView stores. onResume and onPause report the page to two analytics
 * services under the name KZFragment.
 */
package cn.lorvaria.andrlolbox.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lorvaria.andrlolbox.R;
import cn.lorvaria.andrlolbox.adapter.PagerMatchAdapter;
import cn.lorvaria.andrlolbox.view.JazzyViewPager;
import cn.lorvaria.andrlolbox.view.PagerSlidingTabStrip;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("ValidFragment")
public class MatchFragment extends Fragment {

	private JazzyViewPager viewPager;

	private PagerMatchAdapter adapter;

	private DisplayMetrics dm;

	private PagerSlidingTabStrip tabs;

	private View matchview;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceStates) {
		// The adapter uses this fragment's child fragment manager, so the pages are owned by this
		// fragment and go and come back with it.
		matchview = inflater.inflate(R.layout.main2match, container, false);
		adapter = new PagerMatchAdapter(getChildFragmentManager());
		initView();
		setTabsValue();
		return matchview;
	}

	private void initView() {
		// Display metrics are kept in a field for the dp and sp conversions in setTabsValue.
		dm = getResources().getDisplayMetrics();
		viewPager = (JazzyViewPager) matchview.findViewById(R.id.pagers);
		tabs = (PagerSlidingTabStrip) matchview.findViewById(R.id.tabss);
		viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Tablet);
		viewPager.setPagingEnabled(false); // 查看设置是否允许改变
		// The adapter is set before the tab strip is attached, so the strip is handed a pager that
		// already has its pages.
		viewPager.setAdapter(adapter);
		tabs.setViewPager(viewPager);
		viewPager.setCurrentItem(0);
		viewPager.setOffscreenPageLimit(5);
	}

	/**
	 * Sizes go through applyDimension with the stored metrics. On a screen with density 2.0 the 3
	 * dp indicator becomes 6 px, and with scaledDensity 2.0 the 16 sp text becomes 32 px. The 0 dp
	 * underline stays 0 px at any density. Divider and indicator both use a fully transparent
	 * color, so only the selected text color marks the current tab.
	 */
	private void setTabsValue() {
		// 是否充满屏幕宽度
		tabs.setShouldExpand(true);

		// 设置Tab分割线颜色
		tabs.setDividerColor(Color.parseColor("#00000000"));

		// 文本颜色
		tabs.setTextColor(Color.BLACK);

		// 下划线高度
		tabs.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 0, dm));

		// 指示器高度
		tabs.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 3, dm));

		// 设置文本大小
		tabs.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 16, dm));

		// 设置指示器颜色
		tabs.setIndicatorColor(Color.parseColor("#00000000"));

		// 设置选中Tab文本颜色
		tabs.setSelectedTextColor(Color.parseColor("#ff43BCA3"));

		// 取消点击Tab时的背景色
		tabs.setTabBackground(0);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("KZFragment");
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("KZFragment");
		StatService.onResume(this);
	}

}
