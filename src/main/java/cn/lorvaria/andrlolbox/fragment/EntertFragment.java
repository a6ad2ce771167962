/*
 * Shows the pages of a PagerEnterAdapter in a JazzyViewPager, with a PagerSlidingTabStrip as the
 * tab bar. onCreateView inflates the layout and builds the adapter on the child fragment manager.
 * It then calls initView and setTabsValue in that order, because initView finds the strip and
 * loads the display metrics that setTabsValue needs for its dp and sp conversions. onResume and
 * onPause report page start and end to Umeng and Baidu statistics.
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
import cn.lorvaria.andrlolbox.adapter.PagerEnterAdapter;
import cn.lorvaria.andrlolbox.view.JazzyViewPager;
import cn.lorvaria.andrlolbox.view.PagerSlidingTabStrip;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("ValidFragment")
public class EntertFragment extends Fragment {

	private View entertView;

	private JazzyViewPager viewPager;
	private PagerEnterAdapter adapter;
	private PagerSlidingTabStrip tabs;
	private DisplayMetrics dm;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		entertView = inflater.inflate(R.layout.main3entert, container, false);
		// Pages belong to this fragment's child manager, not the activity's fragment manager.
		adapter = new PagerEnterAdapter(getChildFragmentManager());
		initView();
		setTabsValue();
		return entertView;
	}

	private void initView() {
		dm = getResources().getDisplayMetrics();
		viewPager = (JazzyViewPager) entertView.findViewById(R.id.pager3);
		tabs = (PagerSlidingTabStrip) entertView.findViewById(R.id.tabs3);
		viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Tablet);
		viewPager.setPagingEnabled(false);
		viewPager.setAdapter(adapter);
		tabs.setViewPager(viewPager);

		viewPager.setCurrentItem(0);
		// ViewPager keeps up to eight pages on each side of the current one alive, so switching
		// between tabs does not rebuild their fragments.
		viewPager.setOffscreenPageLimit(8);
	}

	/**
	 * Needs dm and tabs from initView. The underline is 0 dp, so no bottom line shows. The 3 dp
	 * indicator is fully transparent, so only the selected text colour marks the current tab. On a
	 * density-2.0 screen the indicator is 6 px and the 16 sp text is 32 px.
	 */
	private void setTabsValue() {
		// 设置Tab是自动填充满屏幕的
		tabs.setShouldExpand(true);
		// 设置Tab的分割线是透明的
		tabs.setDividerColor(Color.parseColor("#00000000"));
		// 设置Tab标题文字的颜色
		tabs.setTextColor(Color.BLACK);
		// 设置Tab底部线的高度
		tabs.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 0, dm));
		// 设置Tab Indicator的高度
		tabs.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 3, dm));
		// 设置Tab标题文字的大小
		tabs.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 16, dm));
		// 设置Tab Indicator的颜色
		tabs.setIndicatorColor(Color.parseColor("#00000000"));
		// 设置选中Tab文字的颜色
		tabs.setSelectedTextColor(Color.parseColor("#ff43BCA3"));
		// 取消点击Tab时的背景色
		tabs.setTabBackground(0);
	}

	/**
	 * The Umeng page name must match the one given to onPageStart in onResume, or the two are not
	 * paired.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("EntertFragment");
		// 百度统计
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("EntertFragment");
		// 百度统计
		StatService.onResume(this);
	}

}
