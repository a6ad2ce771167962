/*
 * Menu fragment of nine image tiles, each of which opens a content page. onCreateView inflates
 * first_menu and starts a horizontal flip over it on Ice Cream Sandwich and later. initView then
 * looks up the tiles and makes this fragment their click listener. A click first runs the button
 * animation, and only in its callback is the tile identified, a Umeng event sent and the page
 * started. Several tiles share NewsListPage and differ only in their typeid and title extras.
 */
package cn.lorvaria.andrlolbox.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.KZTJPage;
import cn.lorvaria.andrlolbox.KZTJPage2;
import cn.lorvaria.andrlolbox.NewGiftPage;
import cn.lorvaria.andrlolbox.NewsListPage;
import cn.lorvaria.andrlolbox.R;
import cn.lorvaria.andrlolbox.ShiYongPage2;
import cn.lorvaria.andrlolbox.YXTJPage;
import cn.lorvaria.andrlolbox.util.ButtonClickAnimationUtil;
import cn.lorvaria.andrlolbox.util.SwitchAnimationUtil;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

public class GudegFragmentone extends Fragment implements View.OnClickListener {

	private View firstView;

	/**
	 * These fields are also the identities that onClick compares against, so they must keep
	 * referring to the views that got the listener in initView.
	 */
	private ImageView layoutZxxw;// 每日更新
	private ImageView layoutJyjq;
	private ImageView layoutLthd;// 副本攻略
	private ImageView layoutKztj;
	private ImageView layoutMxms;// 核心玩法
	private ImageView layoutTtgl;// PVP技巧
	private ImageView layoutZhsp;
	private ImageView layoutDzsp;// 游戏视频
	private ImageView layoutLslb;
	private TextView tv_yxtj;
	private ImageView igv_yxtj;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the root's layout params from first_menu are not applied
		// here.
		firstView = View.inflate(getActivity(), R.layout.first_menu, null);
		// The flip runs only on API 14 and later, and older devices show the menu without it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			SwitchAnimationUtil util = new SwitchAnimationUtil();
			util.startAnimation(firstView, SwitchAnimationUtil.AnimationType.FLIP_HORIZON);
		}
		initView();
		return firstView;
	}

	/**
	 * Must run after firstView is inflated, because every lookup reads from it. An id missing from
	 * first_menu would leave its field null and fail at setOnClickListener.
	 */
	private void initView() {
		// 初始化控件
		layoutZxxw = (ImageView) firstView.findViewById(R.id.layout_zxxw);
		layoutJyjq = (ImageView) firstView.findViewById(R.id.layout_jyjq);
		layoutLthd = (ImageView) firstView.findViewById(R.id.layout_lthd);
		layoutKztj = (ImageView) firstView.findViewById(R.id.layout_kztj);
		layoutMxms = (ImageView) firstView.findViewById(R.id.layout_mxms);
		layoutTtgl = (ImageView) firstView.findViewById(R.id.layout_ttgl);
		layoutZhsp = (ImageView) firstView.findViewById(R.id.layout_zhsp);
		layoutDzsp = (ImageView) firstView.findViewById(R.id.layout_dzsp);// 游戏视频
		layoutLslb = (ImageView) firstView.findViewById(R.id.layout_lslb);

		// Every tile shares this fragment as its listener, and onClick tells them apart by
		// comparing references.
		layoutZxxw.setOnClickListener(this);
		layoutJyjq.setOnClickListener(this);
		layoutLthd.setOnClickListener(this);
		layoutKztj.setOnClickListener(this);
		layoutMxms.setOnClickListener(this);
		layoutTtgl.setOnClickListener(this);
		layoutZhsp.setOnClickListener(this);
		layoutDzsp.setOnClickListener(this);
		layoutLslb.setOnClickListener(this);


	}

	int from;

	/**
	 * Every tile click arrives here, but navigation waits for the callback that
	 * ButtonClickAnimationUtil runs, and that callback decides using the view it receives.
	 */
	@Override
	public void onClick(View v) {

		ButtonClickAnimationUtil.animateClickView(v,
				new ButtonClickAnimationUtil.ClickAnimation() {
					@Override
					public void onClick(View v) {
						// Stays null for the tiles that pass a fresh Intent straight to
						// startActivity.
						Intent intent = null;
						
						
						// Views are matched by identity against the fields set in initView, and a
						// click on any other view does nothing. Each tile sends its own Umeng
						// event before starting its page.
						if (v == layoutZxxw) {
							MobclickAgent.onEvent(GudegFragmentone.this.getActivity(), "andrlolbox006");
							intent = new Intent(getActivity(), NewsListPage.class);
							// An int literal stores an int extra, so NewsListPage must read typeid
							// as an int. The type extra holds the literal key name "typeid".
							intent.putExtra("typeid", 23540);
							intent.putExtra("title", "每日更新");
							intent.putExtra("type", "typeid");
							startActivity(intent);
						} else if (v == layoutJyjq) {
							// This tile and the Kztj, Zhsp and Lslb tiles open their pages with no
							// extras at all.
							MobclickAgent.onEvent(GudegFragmentone.this.getActivity(), "andrlolbox007");
							startActivity(new Intent(getActivity(),KZTJPage2.class));
						} else if (v == layoutLthd) {
							MobclickAgent.onEvent(GudegFragmentone.this.getActivity(), "andrlolbox008");
							intent = new Intent(getActivity(), NewsListPage.class);
							intent.putExtra("typeid", 31044);
							intent.putExtra("title", "副本攻略");
							intent.putExtra("type", "typeid");
							startActivity(intent);
						} else if (v == layoutKztj) {
							MobclickAgent.onEvent(GudegFragmentone.this.getActivity(), "andrlolbox009");
							startActivity(new Intent(getActivity(),YXTJPage.class));
						} else if (v == layoutMxms) {
							MobclickAgent.onEvent(GudegFragmentone.this.getActivity(), "andrlolbox010");
							intent = new Intent(getActivity(), NewsListPage.class);
							intent.putExtra("typeid", 31784);
							intent.putExtra("title", "核心玩法");
							intent.putExtra("type", "typeid");
							startActivity(intent);
						} else if (v == layoutTtgl) {
							MobclickAgent.onEvent(GudegFragmentone.this.getActivity(), "andrlolbox011");
							intent = new Intent(getActivity(),NewsListPage.class);
							intent.putExtra("typeid", 31788);
							intent.putExtra("title", "PVP技巧");
							intent.putExtra("type", "typeid");
							startActivity(intent);
						} else if (v == layoutZhsp) {
							MobclickAgent.onEvent(GudegFragmentone.this.getActivity(), "andrlolbox012");
							startActivity(new Intent(getActivity(),ShiYongPage2.class));
						} else if (v == layoutDzsp) {
							MobclickAgent.onEvent(GudegFragmentone.this.getActivity(), "andrlolbox013");
							intent = new Intent(getActivity(),KZTJPage.class);
							// KZTJPage takes its id under "sid" rather than "typeid".
							intent.putExtra("sid", 23548);
							intent.putExtra("title", "游戏视频");
							startActivity(intent);
						} else if (v == layoutLslb) {
							MobclickAgent.onEvent(GudegFragmentone.this.getActivity(), "andrlolbox014");
							startActivity(new Intent(getActivity(),NewGiftPage.class));
						}
					}
				});
	}

	/**
	 * Sends both a Umeng page end and an activity pause, and onResume mirrors both with the same
	 * page name.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("GudegFragmentone");
		MobclickAgent.onPause(getActivity());
		// 百度统计
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GudegFragmentone");
		MobclickAgent.onResume(getActivity());
		// 百度统计
		StatService.onResume(this);
	}

}
