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

	private View Entertview;

	private JazzyViewPager viewPaper;
	private PagerEnterAdapter adapter;
	private PagerSlidingTabStrip tabs;
	private DisplayMetrics dm;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Entertview = inflater.inflate(R.layout.main3entert, container, false);
		// Pages belong to this fragment's child manager, not the activity's fragment manager.
		adapter = new PagerEnterAdapter(getChildFragmentManager());
		// initView must run first because it sets dm, which setTabsValue needs for its dp and sp
		// conversions.
		initView();
		setTabsValue();
		return Entertview;
	}

	private void initView() {
		dm = getResources().getDisplayMetrics();
		viewPaper = (JazzyViewPager) Entertview.findViewById(R.id.pager3);
		tabs = (PagerSlidingTabStrip) Entertview.findViewById(R.id.tabs3);
		viewPaper.setTransitionEffect(JazzyViewPager.TransitionEffect.Tablet);
		viewPaper.setPagingEnabled(false);
		viewPaper.setAdapter(adapter);
		tabs.setViewPager(viewPaper);

		viewPaper.setCurrentItem(0);
		// Keeps up to 8 pages on each side of the current one alive, so they are not recreated on
		// a tab change.
		viewPaper.setOffscreenPageLimit(8);
	}

	/**
	 * The indicator is transparent, so the selected tab shows only through its text colour.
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

	@Override
	public void onPause() {
		super.onPause();
		// This page name must match the one passed to onPageStart in onResume.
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
