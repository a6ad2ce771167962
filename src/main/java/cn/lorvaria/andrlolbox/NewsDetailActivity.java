/*
 * Shows one article. The title and picture from the extras appear at once. A detail request for
 * the aid extra then replaces the title and fills in the date and the HTML body. The parsed
 * article is kept so the collect button can store it through CollectListPage.add.
 */
package cn.lorvaria.andrlolbox;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.data.NewsRaiders;
import cn.lorvaria.andrlolbox.util.NetAddress;
import cn.lorvaria.andrlolbox.util.StringUtils;
import cn.lorvaria.andrlolbox.util.ToastUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * 文章详情: loads the article of the aid extra and shows its title, date and body; 收藏 stores it
 * for CollectListPage.
 */
public class NewsDetailActivity extends Activity {

	private TextView tvTitle, tvDate, tvBody;
	/**
	 * Null until a detail reply arrives with data, so 收藏 does nothing before then.
	 */
	private NewsRaiders article;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvDate = (TextView) findViewById(R.id.tv_date);
		tvBody = (TextView) findViewById(R.id.tv_body);
		// The extra's title fills the header while the request is pending; the reply overwrites
		// it.
		tvTitle.setText(getIntent().getStringExtra("title"));
		MainApplication.IMAGE_CACHE.get(getIntent().getStringExtra("litpic"), (ImageView) findViewById(R.id.iv_pic));
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_collect).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (article != null) {
					CollectListPage.add(NewsDetailActivity.this, article);
					ToastUtils.show(NewsDetailActivity.this, "已收藏");
				}
			}
		});
		String url = NetAddress.getSearchFullUrl("m=Article&a=detail",
				new String[][] { { "aid", getIntent().getStringExtra("aid") } });
		MainApplication.queue.add(new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				JSONObject data = response.optJSONObject("data");
				// Without a data object, the body shows the server's msg, or 文章不存在 when msg is
				// absent, and article stays null.
				if (data == null) {
					tvBody.setText(response.optString("msg", "文章不存在"));
					return;
				}
				// Gson maps the data fields onto NewsRaiders; the body is read separately from the
				// raw JSON.
				article = new Gson().fromJson(data.toString(), NewsRaiders.class);
				tvTitle.setText(article.getTitle());
				// The pubdate is formatted by StringUtils.friendly_time2 rather than shown as
				// received.
				tvDate.setText(StringUtils.friendly_time2(article.getPubdate()));
				tvBody.setText(Html.fromHtml(data.optString("body")));
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				tvBody.setText("加载失败，请检查网络是否连接正常");
			}
		}));
	}
}
