/*
 * Second menu fragment with three layout tiles. onCreateView inflates second_menu, runs the
 * horizontal flip on API 14 and later, and then initView wires up the tiles. Clicks go through the
 * button animation, and its callback sends a Umeng event, then opens a news list, a BbsPage with
 * fid 273, or DZSPPage. onResume and onPause report page start and end to Umeng and Baidu.
 */
package cn.lorvaria.andrlolbox.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.lorvaria.andrlolbox.BbsPage;
import cn.lorvaria.andrlolbox.DZSPPage;
import cn.lorvaria.andrlolbox.NewsListPage;
import cn.lorvaria.andrlolbox.R;
import cn.lorvaria.andrlolbox.util.ButtonClickAnimationUtil;
import cn.lorvaria.andrlolbox.util.StringUtils;
import cn.lorvaria.andrlolbox.util.SwitchAnimationUtil;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

public class GudgeFragmentwo extends Fragment implements View.OnClickListener {

	private View secondView;
	private LinearLayout layoutSsbd;
	private LinearLayout layoutKptj;
	private LinearLayout layoutYxtj;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		secondView = View.inflate(getActivity(), R.layout.second_menu, null);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			SwitchAnimationUtil util = new SwitchAnimationUtil();
			util.startAnimation(secondView, SwitchAnimationUtil.AnimationType.FLIP_HORIZON);
		}
		initView();
		return secondView;
	}
	
	private void initView(){
		layoutSsbd=(LinearLayout)secondView.findViewById(R.id.layout_ssbd);//赛事报道
		layoutKptj=(LinearLayout)secondView.findViewById(R.id.layout_kptj);
		layoutYxtj=(LinearLayout)secondView.findViewById(R.id.layout_yxtj);//仅联想渠道显示
		// The Yxtj tile is made visible only when the UMENG_CHANNEL meta value is exactly
		// "lenovo", and otherwise it keeps the visibility the layout gives it. The null test comes
		// first so that equals is never called on null.
		if(StringUtils.getMetaValue(getActivity(), "UMENG_CHANNEL")!=null){
			if(StringUtils.getMetaValue(getActivity(), "UMENG_CHANNEL").equals("lenovo")){
				layoutYxtj.setVisibility(View.VISIBLE);
			}
		}
		
		layoutSsbd.setOnClickListener(this);
		layoutKptj.setOnClickListener(this);
		// The listener is set even if the tile stays hidden, and a hidden view receives no clicks.
		layoutYxtj.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		ButtonClickAnimationUtil.animateClickView(v,
				new ButtonClickAnimationUtil.ClickAnimation() {
					@Override
					public void onClick(View v) {
						Intent intent;
						// The tiles are matched by reference, so a click from any other view does
						// nothing.
						if(v == layoutSsbd){
							MobclickAgent.onEvent(GudgeFragmentwo.this.getActivity(), "andrlolbox015");
							intent = new Intent(getActivity(),NewsListPage.class);
							// Same extras as the first menu's news tiles: typeid is stored as an
							// int, and type names the key "typeid". The order of putExtra calls
							// does not matter.
							intent.putExtra("typeid", 4022);
							intent.putExtra("type", "typeid");
							intent.putExtra("title", "赛事报道");
							startActivity(intent);
						}else if(v == layoutKptj){
							MobclickAgent.onEvent(GudgeFragmentwo.this.getActivity(), "andrlolbox016");
							intent = new Intent(getActivity(),BbsPage.class);
							// fid goes in as an int extra, so BbsPage must read it as an int.
							intent.putExtra("fid", 273);
							startActivity(intent);
						}else if(v == layoutYxtj){
							MobclickAgent.onEvent(GudgeFragmentwo.this.getActivity(), "andrlolbox017");
							startActivity(new Intent(getActivity(), DZSPPage.class));
						}
					}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("GudgeFragmentwo");
		// 百度统计
		StatService.onPause(this);
	}

	/**
	 * Umeng's page start here pairs with onPageEnd in onPause under the same page name.
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GudgeFragmentwo");
		// 百度统计
		StatService.onResume(this);
	}
}
