/*
 * Lists the user's own love notices and reloads them through reGetData. reGetData runs on create,
 * on pull-down, on a RESULT_OK from a started activity and, being public, from any code that holds
 * the static instance. Each reply builds a new LoveNoticeAdapter over the returned list.
 */
package cn.lorvaria.andrlolbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.adapter.LoveNoticeAdapter;
import cn.lorvaria.andrlolbox.data.LoveData;
import cn.lorvaria.andrlolbox.util.NetAddress;
import cn.lorvaria.andrlolbox.view.DropDownListView;
import cn.lorvaria.andrlolbox.util.TitleBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.List;

import org.json.JSONObject;

/**
 * 我的留言: the signed-in user's love notices; reloads after a refresh or an edit.
 */
public class MyLoveNoticeActivity extends Activity {

	/**
	 * Points at the live screen between onCreate and onDestroy, so other code can call reGetData
	 * on it.
	 */
	public static MyLoveNoticeActivity myLoveNoticeActivity;
	private DropDownListView listView;
	private TextView empty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myLoveNoticeActivity = this;
		setContentView(R.layout.love_notice_list);
		TitleBar.show(this, "我的留言");
		listView = (DropDownListView) findViewById(R.id.listview);
		empty = (TextView) findViewById(R.id.tv_empty);
		listView.setOnDropDownListener(new DropDownListView.OnDropDownListener() {
			@Override
			public void onDropDown() {
				reGetData();
			}
		});
		reGetData();
	}

	public void reGetData() {
		// A missing uid is sent as -1, the same default the other screens use for signed out.
		int uid = getSharedPreferences("andrlolbox", Context.MODE_PRIVATE).getInt("uid", -1);
		MainApplication.queue.add(new JsonObjectRequest(NetAddress.LOVE_API + "&a=mine&uid=" + uid, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						List<LoveData> notices = NetAddress.getDataList(response, LoveData.class);
						// A new adapter for each reply replaces the old rows entirely rather than
						// merging with them.
						listView.setAdapter(new LoveNoticeAdapter(MyLoveNoticeActivity.this, notices, listView));
						listView.onDropDownComplete("");
						empty.setText("还没有留言");
						empty.setVisibility(notices.isEmpty() ? View.VISIBLE : View.GONE);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						listView.onDropDownComplete("");
						empty.setText("请检查网络是否连接正常");
						empty.setVisibility(View.VISIBLE);
					}
				}));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any screen started for a result that ends with RESULT_OK, as LoveMotifyActivity does
		// after a save, triggers a reload.
		if (resultCode == RESULT_OK) {
			reGetData();
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the field only if it still refers to this screen, so a newer instance created
		// before this one is destroyed stays reachable.
		if (myLoveNoticeActivity == this) {
			myLoveNoticeActivity = null;
		}
		super.onDestroy();
	}
}
