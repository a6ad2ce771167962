/*
 * Fetches one board's thread list as JSON through the shared Volley queue and shows it in a
 * two-line list. The board id comes from the fid extra, which is 0 when absent. On success each
 * entry of the data array becomes a row; on failure only the empty-state text changes.
 */
package cn.lorvaria.andrlolbox;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.util.TitleBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 论坛: the threads of the board of the fid extra, each with its author and reply count.
 */
public class BbsPage extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_page);
		TitleBar.show(this, "玩家论坛");
		final ListView listView = (ListView) findViewById(R.id.listview);
		final TextView empty = (TextView) findViewById(R.id.tv_empty);
		String url = "http://bbs.forumbox.example/index.php?m=Forum&a=threads&fid=" + getIntent().getIntExtra("fid", 0);
		MainApplication.queue.add(new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				JSONArray data = response.optJSONArray("data");
				List<Map<String, String>> threads = new ArrayList<Map<String, String>>();
				// A missing data array gives zero rows, so the list stays empty and the empty text
				// is shown.
				for (int i = 0; data != null && i < data.length(); i++) {
					JSONObject thread = data.optJSONObject(i);
					Map<String, String> row = new HashMap<String, String>();
					row.put("subject", thread.optString("subject"));
					// An author x with 12 replies gives "x · 12回复"; a missing replies field reads
					// as 0.
					row.put("info", thread.optString("author") + " · " + thread.optInt("replies") + "回复");
					threads.add(row);
				}
				// The keys subject and info map to text1 and text2 of the platform two-line item.
				listView.setAdapter(new SimpleAdapter(BbsPage.this, threads, android.R.layout.simple_list_item_2,
						new String[] { "subject", "info" }, new int[] { android.R.id.text1, android.R.id.text2 }));
				empty.setText("暂无帖子");
				empty.setVisibility(threads.isEmpty() ? View.VISIBLE : View.GONE);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Only the text changes here; the view's visibility stays as the layout or an
				// earlier reply left it.
				empty.setText("请检查网络是否连接正常");
			}
		}));
	}
}
