/*
 * Pages through the love notice list ten at a time, appending each page to the one list the
 * adapter shows. getData(page) requests a page. Page 1 clears the list first, so both the first
 * load and a pull-down replace everything. The footer asks for pageNo + 1, and pageNo moves only
 * when a reply arrives.
 */
package cn.lorvaria.andrlolbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.adapter.LoveAdapter;
import cn.lorvaria.andrlolbox.data.LoveData;
import cn.lorvaria.andrlolbox.usemanager.LoginActivity;
import cn.lorvaria.andrlolbox.util.NetAddress;
import cn.lorvaria.andrlolbox.util.TitleBar;
import cn.lorvaria.andrlolbox.view.DropDownListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 交友留言: every user's love notices, newest first, a page at a time (pull down reloads, the footer
 * loads the next page); 我的留言 opens the user's own notices, or sign-in when signed out.
 */
public class LoveListPage extends Activity {

	private DropDownListView listView;
	private TextView empty;
	/**
	 * The adapter holds this same list, so changes made here show after notifyDataSetChanged.
	 */
	private final List<LoveData> notices = new ArrayList<LoveData>();
	private LoveAdapter adapter;
	/**
	 * The last page that loaded successfully; it starts at 1.
	 */
	private int pageNo = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_notice_list);
		TitleBar.show(this, "交友留言");
		listView = (DropDownListView) findViewById(R.id.listview);
		empty = (TextView) findViewById(R.id.tv_empty);
		adapter = new LoveAdapter(this, notices, listView);
		listView.setAdapter(adapter);
		listView.setOnDropDownListener(new DropDownListView.OnDropDownListener() {
			@Override
			public void onDropDown() {
				getData(1);
			}
		});
		listView.setOnBottomListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If pageNo is 2, the footer loads page 3 and appends it below the first two
				// pages.
				getData(pageNo + 1);
			}
		});
		View mine = findViewById(R.id.btn_mine);
		mine.setVisibility(View.VISIBLE);
		mine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getSharedPreferences("andrlolbox", Context.MODE_PRIVATE).getInt("uid", -1) != -1) {
					startActivity(new Intent(LoveListPage.this, MyLoveNoticeActivity.class));
				} else {
					startActivity(new Intent(LoveListPage.this, LoginActivity.class));
				}
			}
		});
		getData(1);
	}

	private void getData(final int page) {
		MainApplication.queue.add(new JsonObjectRequest(NetAddress.LOVE_API + "&a=lists&pageSize=10&page=" + page, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// Clearing only on a reply to page 1 keeps the old rows on screen until
						// the new ones arrive.
						if (page == 1) {
							notices.clear();
						}
						notices.addAll(NetAddress.getDataList(response, LoveData.class));
						pageNo = page;
						adapter.notifyDataSetChanged();
						listView.onDropDownComplete("");
						// The server's next flag decides whether the footer offers another page; a
						// missing flag reads as false.
						listView.setHasMore(response.optBoolean("next"));
						listView.setOnBottomStyle(true);
						empty.setText("还没有留言");
						empty.setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						listView.onDropDownComplete("");
						// Both the pull-down and the footer are reset on failure, since either may
						// have started the request. pageNo stays unchanged, so the same page can
						// be asked for again.
						listView.onBottomComplete();
						empty.setText("请检查网络是否连接正常");
						empty.setVisibility(View.VISIBLE);
					}
				}));
	}
}
