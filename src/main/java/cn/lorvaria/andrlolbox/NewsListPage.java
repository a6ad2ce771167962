/*
 * Titles the screen from the title extra and hosts a NewsListPageFragment for the typeid extra,
 * which is 0 when absent. The search button passes typeid and type on to SearchPage.
 */
package cn.lorvaria.andrlolbox;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.fragment.NewsListPageFragment;

/**
 * 文章列表: the title extra over the article list of the typeid extra; search opens SearchPage.
 */
public class NewsListPage extends FragmentActivity {

	private int typeid;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_list_page);
		typeid = getIntent().getIntExtra("typeid", 0);
		// type is not used on this screen except to pass it on to SearchPage.
		type = getIntent().getStringExtra("type");
		((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(NewsListPage.this, SearchPage.class);
				intent.putExtra("typeid", typeid);
				intent.putExtra("type", type);
				startActivity(intent);
			}
		});
		// Runs only on a fresh start. After recreation the fragment manager restores the earlier
		// fragment, and adding another would stack a second list in R.id.content.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.content, new NewsListPageFragment(typeid)).commit();
		}
	}
}
