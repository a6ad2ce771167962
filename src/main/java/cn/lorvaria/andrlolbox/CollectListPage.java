/*
 * Keeps collected articles as one Gson-encoded JSON array in the private preferences file collect,
 * under the key list. add rewrites the whole array and moves an article already present to the
 * front rather than storing it twice. The screen reads the array again each time it resumes.
 */
package cn.lorvaria.andrlolbox;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.lorvaria.andrlolbox.adapter.NewsRaidersAdapter;
import cn.lorvaria.andrlolbox.data.NewsRaiders;
import cn.lorvaria.andrlolbox.util.TitleBar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: the articles collected on NewsDetailActivity, newest first; a tap opens one.
 */
public class CollectListPage extends Activity {

	private static final String PREFS = "collect";

	/**
	 * When nothing has been saved yet, the default "[]" parses to an empty list.
	 */
	static List<NewsRaiders> load(Context context) {
		String json = context.getSharedPreferences(PREFS, MODE_PRIVATE).getString("list", "[]");
		return new Gson().fromJson(json, new TypeToken<List<NewsRaiders>>() {
		}.getType());
	}

	/** Stores the article first in the list, once. */
	static void add(Context context, NewsRaiders article) {
		List<NewsRaiders> list = load(context);
		// Iterates over a copy so that removing from list does not break the loop; every entry
		// with the same aid is dropped.
		for (NewsRaiders item : new ArrayList<NewsRaiders>(list)) {
			if (item.getAid().equals(article.getAid())) {
				list.remove(item);
			}
		}
		list.add(0, article);
		context.getSharedPreferences(PREFS, MODE_PRIVATE).edit()
				.putString("list", new Gson().toJson(list)).apply();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.collect_list);
		TitleBar.show(this, "我的收藏");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading in onResume picks up articles collected on other screens since this one was
		// created.
		List<NewsRaiders> list = load(this);
		ListView listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(new NewsRaidersAdapter(this, list, listView, 1));
		findViewById(R.id.tv_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
