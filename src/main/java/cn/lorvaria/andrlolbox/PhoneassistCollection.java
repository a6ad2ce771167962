/*
 * Fetches the app market's list in one request and shows it with PhoneassistAdatper. There is no
 * paging and no reload, so the list stays as this single reply left it.
 */
package cn.lorvaria.andrlolbox;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.adapter.PhoneassistAdatper;
import cn.lorvaria.andrlolbox.data.AppListItemData;
import cn.lorvaria.andrlolbox.util.NetAddress;
import cn.lorvaria.andrlolbox.util.TitleBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.List;

import org.json.JSONObject;

/**
 * 游戏推荐: the app list of the app market, each with a download button.
 */
public class PhoneassistCollection extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_page);
		TitleBar.show(this, "游戏推荐");
		final ListView listView = (ListView) findViewById(R.id.listview);
		final TextView empty = (TextView) findViewById(R.id.tv_empty);
		MainApplication.queue.add(new JsonObjectRequest("http://market.appbox.example/index.php?m=android&a=lists",
				null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						List<AppListItemData> apps = NetAddress.getDataList(response, AppListItemData.class);
						listView.setAdapter(new PhoneassistAdatper(PhoneassistCollection.this, apps));
						// The empty view appears only when the parsed list has no entries; its
						// text is set just after.
						empty.setVisibility(apps.isEmpty() ? View.VISIBLE : View.GONE);
						empty.setText("暂无推荐");
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On failure only the text changes. The list stays without an adapter, and
						// the empty view keeps the visibility the layout gave it.
						empty.setText("请检查网络是否连接正常");
					}
				}));
	}
}
