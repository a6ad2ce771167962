/*
 * Hosts a tabbed pager whose pages come from PagerSlidingTabSPAdapter, shown in a JazzyViewPager
 * with a tablet transition. The pager and tab strip are styled in code, and a search button and a
 * back button sit above them. onCreate must build the adapter before initView attaches it to the
 * pager. setTabsValue runs last because it needs both the tab strip and the display metrics that
 * initView loads.
 */
package cn.lorvaria.andrlolbox;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.adapter.PagerSlidingTabSPAdapter;
import cn.lorvaria.andrlolbox.view.JazzyViewPager;
import cn.lorvaria.andrlolbox.view.PagerSlidingTabStrip;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class KZTJPage2 extends BaseActivity{
private JazzyViewPager viewPager;
private PagerSlidingTabStrip tabs;
private PagerSlidingTabSPAdapter adapter;
private DisplayMetrics dm;
private ImageView btn_search,ivBack;
private String type;
private TextView title;
private int typeid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main2match);
		adapter =new PagerSlidingTabSPAdapter( getSupportFragmentManager());
		
		initView();
		initClick();
		setTabsValue();


	}
	private void initView(){
		
		dm = getResources().getDisplayMetrics();
		viewPager = (JazzyViewPager) findViewById(R.id.pager);
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		btn_search = (ImageView) findViewById(R.id.btn_search);
		ivBack = (ImageView) findViewById(R.id.btn_back);
		title = (TextView) findViewById(R.id.tv_title);
		viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Tablet);//设置页面切换方式
      viewPager.setAdapter(adapter);
      // The tab strip reads its tabs from the pager, so the pager needs its adapter first.
      tabs.setViewPager(viewPager);
      viewPager.setCurrentItem(0);
      // Keeps up to 8 pages on each side of the current one alive instead of rebuilding them when
      // swiped back.
      viewPager.setOffscreenPageLimit(8);
	}
	private void initClick(){
		
		btn_search.setOnClickListener(new View.OnClickListener() {  //全局搜索
			
			/** 
			 * 跳转至searchpage，点击事件在searchpage里面
			 */
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(KZTJPage2.this,SearchPage.class);
				// The search page always gets the fixed type id 23540 here, not a value from an
				// intent.
				intent.putExtra("typeid", 23540);
				intent.putExtra("type", "typeid");
				startActivity(intent);

			}
		});

		ivBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		
		
	}
	
	
	

/**
 * 将子类型转码
 */
private String initEncode(String keyword) {
	String keywordEncode = "";
	try {
		keywordEncode = URLEncoder.encode(keyword,"UTF-8");
	} catch (UnsupportedEncodingException e) {
		Log.e("", "");
		}
	return keywordEncode;
}
private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        tabs.setDividerColor(Color.parseColor("#00000000"));
        // 设置Tab文字颜色
        tabs.setTextColor(0xffECEAB0);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0, dm));
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        tabs.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 16, dm));
        tabs.setIndicatorColor(Color.parseColor("#ffECEAB0"));
        tabs.setSelectedTextColor(Color.parseColor("#ffffffff"));
        tabs.setTabBackground(0);
}

@Override
protected void onDestroy() {
	 super.onDestroy();
}

@Override
protected void onPause() {
    super.onPause();
	// The same page name is used in onResume, so each visit is recorded as one start and end pair.
	MobclickAgent.onPageEnd("KZTJPage2");
	MobclickAgent.onPause(this);
	StatService.onPause(this);
}

@Override
protected void onResume() {
	super.onResume();
	MobclickAgent.onPageStart("KZTJPage2");
	MobclickAgent.onResume(this);
	StatService.onResume(this);
}

}
