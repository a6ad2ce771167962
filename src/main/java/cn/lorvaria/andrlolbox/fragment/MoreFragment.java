/*
 * Shows six menu entries that open other screens. initView finds the entries by id and makes the
 * fragment their click listener. onClick plays a click animation through ButtonClickAnimationUtil,
 * and in its callback compares the view handed back with the stored fields to choose an Intent.
 * Two branches open NewsListPage with different category ids and titles, one opens KZTJPage, and
 * two open activities with no extras. The three branches that pass extras log an analytics event
 * first. onResume and onPause report the page to the two analytics services.
 */
package cn.lorvaria.andrlolbox.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.lorvaria.andrlolbox.GameLivePage;
import cn.lorvaria.andrlolbox.KapaiActivity;
import cn.lorvaria.andrlolbox.KZTJPage;
import cn.lorvaria.andrlolbox.NewsListPage;
import cn.lorvaria.andrlolbox.R;
import cn.lorvaria.andrlolbox.util.ButtonClickAnimationUtil;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 *更多
 */
@SuppressLint("ValidFragment")
public class MoreFragment extends Fragment implements View.OnClickListener {

	private LinearLayout dasheng;
	private LinearLayout bagua;
	private LinearLayout meitu;
	private LinearLayout qidai;
	private LinearLayout hero;
	private LinearLayout video;
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.mainmore, container, false);
		initView();
		return view;
	}

	private void initView() {
		dasheng = (LinearLayout) view.findViewById(R.id.more1);
		bagua = (LinearLayout) view.findViewById(R.id.more2);
		meitu = (LinearLayout) view.findViewById(R.id.more3);
		qidai = (LinearLayout) view.findViewById(R.id.more4);
		hero = (LinearLayout) view.findViewById(R.id.more5);
		video = (LinearLayout) view.findViewById(R.id.more6);
		dasheng.setOnClickListener(this);
		bagua.setOnClickListener(this);
		meitu.setOnClickListener(this);
		hero.setOnClickListener(this);
		qidai.setOnClickListener(this);
		video.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The target is chosen inside the animation callback, so each activity starts from the
		// callback rather than directly from the click.
		ButtonClickAnimationUtil.animateClickView(v,
				new ButtonClickAnimationUtil.ClickAnimation() {

					@Override
					public void onClick(View v) {
						// Views are compared by reference with the fields set in initView, so the
						// callback must pass back one of those same view objects for a branch to
						// match.
						if (v == dasheng) {
							MobclickAgent.onEvent(getActivity(),
									"andrlolbox006");
							Intent i = new Intent(getActivity(),
									NewsListPage.class);
							// typeid selects the article category for NewsListPage, and
							// type names the key that holds the id. The bagua branch uses the same
							// keys with a different id.
							i.putExtra("typeid", 34092);
							i.putExtra("title", "大神攻略");
							i.putExtra("type", "typeid");
							startActivity(i);
						} else if (v == bagua) {
							MobclickAgent.onEvent(getActivity(),
									"andrlolbox007");
							Intent i = new Intent(getActivity(),
									NewsListPage.class);
							// Same extras as the dasheng branch but with category 34094 and its
							// own title.
							i.putExtra("typeid", 34094);
							i.putExtra("title", "周边八卦");
							i.putExtra("type", "typeid");
							startActivity(i);
						} else if (v == meitu) {
							MobclickAgent.onEvent(getActivity(),
									"andrlolbox008");
							Intent i = new Intent(getActivity(),
									KZTJPage.class);
							// KZTJPage reads its category under "sid", not "typeid".
							i.putExtra("sid", 34096);
							startActivity(i);
						} else if (v == hero) {
							// The hero and video entries open their activities with no extras and
							// log no analytics event.
							Intent i = new Intent(getActivity(),
									KapaiActivity.class);
							startActivity(i);
						} else if (v == video) {
							Intent i = new Intent(getActivity(),
									GameLivePage.class);
							startActivity(i);
						}
					}
				});
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MoreFragment");
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MoreFragment");
		StatService.onResume(this);
	}

}
