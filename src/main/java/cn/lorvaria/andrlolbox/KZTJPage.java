/*
 * Shows a paged grid of article items for one category, taken from the "sid" and "title" extras.
 * onCreate requests page 1 through initData, and setAdapter builds the adapter and toggles the
 * empty, loading and load-more views. A scroll listener then fetches one further page at a time
 * whenever the last item is visible. Network callbacks do no UI work directly: each wraps it in a
 * HandlerMission and sends it to messageHandler, which is bound to the main looper. The isStatus,
 * next and pageNo fields are shared by the first load, the scroll loader and the error path.
 */
package cn.lorvaria.andrlolbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.adapter.TongYongListAdapter;
import cn.lorvaria.andrlolbox.data.NewsRaiders;
import cn.lorvaria.andrlolbox.util.AppManager;
import cn.lorvaria.andrlolbox.util.MessageHandler;
import cn.lorvaria.andrlolbox.util.NetAddress;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 同用列表
 */
public class KZTJPage extends Activity {
	private ImageView ivBack,btn_search;
	private GridView gridView;
	private TextView tvTitle;
	private RequestQueue mQueue;
	/**
	 * Gate for the scroll loader: false while a next-page request is in flight, and true again
	 * after its success task runs or its error callback fires.
	 */
	private boolean isStatus = true;
	private RelativeLayout noResult, loadMoreView;
	private List<NewsRaiders> tongyongList;
	private TongYongListAdapter tongyongAdapter;
	private View loadingTishi;
	private int sid;
	private String title;
	/**
	 * Set from the "next" field of each response; starts true so the first bottom scroll may load.
	 * If a response lacks "next", the JSONException is only printed and the old value stays.
	 */
	private boolean next = true;
	/**
	 * Last page number loaded successfully; page 1 comes from initData, so the first bottom scroll
	 * asks for page 2.
	 */
	private int pageNo = 1;

	private Handler messageHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kztj_list);
		// UI changes from Volley callbacks are sent through this handler so they run on the main
		// looper's thread.
		messageHandler = new MessageHandler(Looper.getMainLooper());
		mQueue = MainApplication.queue;
		tongyongList = new ArrayList<>();
		// 跳转过来判定是否有参数传入
		Bundle bundle = getIntent().getExtras();
		// Without extras, sid stays 0 and title stays null, and both are still used in the URLs
		// and the title view.
		if (bundle != null) {
			sid = bundle.getInt("sid");
			title = bundle.getString("title");
		}
		// Views must be looked up before initData and initClick, because their callbacks and
		// listeners use these fields.
		initView();
		initData("");
		initClick();
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// 最后一项可见（滚动到底部）且加载更多开关打开、还有下一页时加载下一页
				if (view.getLastVisiblePosition() == (view.getCount() - 1)
						&& isStatus && next) {
					isStatus = false;// 更多开关一开一关
					// pageNo is incremented before the request is sent and rolled back on error, so
					// a failed page is asked for again on the next attempt.
					pageNo++;
					// Example: after page 1, a bottom scroll raises pageNo to 2 and requests
					// page=2 with 20 items per page; an error sets pageNo back to 1.
					String url = "http://api.toolbox.example/index.php?m=Article&a=lists&pageSize=20&typeid="
							+ sid + "&page=" + pageNo;
					JsonObjectRequest jor = new JsonObjectRequest(url, null,
							new Response.Listener<JSONObject>() {

								@Override
								public void onResponse(final JSONObject response) {
									try {
										next = response.getBoolean("next");
									} catch (JSONException e1) {
										e1.printStackTrace();
									}
									Message message = Message.obtain();
									message.obj = new MessageHandler.HandlerMission() {
										@Override
										public void exec() {
											// The new items are appended to the same list the
											// first page filled, and the adapter is then told to
											// redraw.
											tongyongList.addAll(NetAddress
													.getTujianData(response));
											// When the server reports no next page, the load-more
											// footer is hidden; with next false the scroll
											// condition also stays false from then on.
											if (!next) {
												loadMoreView
														.setVisibility(View.GONE);
											}
											tongyongAdapter
													.notifyDataSetChanged();
											isStatus = true;// 更多开关一开一关
										}
									};
									messageHandler.sendMessage(message);
								}
							}, new Response.ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError error) {
									pageNo--;
									isStatus = true;// 更多开关一开一关
									errorLogView();
								}
							}) {
						// Each attempt has a 2000 ms timeout, with up to 10 retries and a
						// backoff multiplier of 1, so the timeout stays 2000 ms. Volley counts the
						// retries on this one policy object.
						RetryPolicy retryPolicy = new DefaultRetryPolicy(
								2000, 10, 1);

						@Override
						public RetryPolicy getRetryPolicy() {
							return retryPolicy;
						}
					};
					// The flag is reopened when the request completes, so another bottom scroll
					// cannot queue the next page before this one returns.
					jor.setShouldCache(true);
					mQueue.add(jor);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		// Registers this activity with AppManager; onDestroy removes it again.
		AppManager.getAppManager().addActivity(this);
	}

	private void initView() {
		loadMoreView = (RelativeLayout) findViewById(R.id.layout_loading);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		gridView = (GridView) findViewById(R.id.grid_tongyong);
		noResult = (RelativeLayout) findViewById(R.id.tongyong_none_result_layout);
		loadingTishi = findViewById(R.id.loading_tishi);
		ivBack = (ImageView) findViewById(R.id.btn_back);
		btn_search = (ImageView) findViewById(R.id.btn_search);
		tvTitle.setText(title);
	}

	/**
	 * Used for both the first load and later pages: any page failure hides the spinner, and the
	 * no-result layout shows only while the grid holds nothing.
	 */
	public void errorLogView() {
        Message message = Message.obtain();
        message.obj = new MessageHandler.HandlerMission() {
            @Override
            public void exec() {
                loadingTishi.setVisibility(View.GONE);
                if (tongyongList.isEmpty()) {
                    noResult.setVisibility(View.VISIBLE);
                }
            }
        };
        messageHandler.sendMessage(message);

    }

	private void initClick() {
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 跳转至searchpage，点击事件在searchpage里面
				Intent intent = new Intent(KZTJPage.this, SearchPage.class);
				// The search page gets this category's sid under "typeid", with "type" naming
				// which key to filter by.
				intent.putExtra("typeid", sid);
				intent.putExtra("type","typeid");
				startActivity(intent);

			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 截取当前阅读的新闻的一些基本信息如：新闻title，新闻图片等。用于阅读页面的加载
				NewsRaiders data = (NewsRaiders) gridView
						.getItemAtPosition(position);
				Intent intent = new Intent(KZTJPage.this,
						NewsDetailActivity.class);
				intent.putExtra("title", data.getTitle());
				intent.putExtra("litpic", data.getLitpic());
				intent.putExtra("aid", data.getAid());
				startActivity(intent);
			}
		});

	}

	// 网络请求方法
	public void initData(String keyword) {

		// 总URL，page代表页数，pageSize代表所传的数据数量
		String url = "http://api.toolbox.example"
				+ "/index.php?m=Article&a=lists&pageSize=20&page=1&typeid="
				+ sid;
		JsonObjectRequest jor = new JsonObjectRequest(url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						setAdapter(response);

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						errorLogView();
					}
				}) {
			RetryPolicy retryPolicy = new DefaultRetryPolicy(2000, 10, 1);

			@Override
			public RetryPolicy getRetryPolicy() {
				return retryPolicy;
			}
		};
		jor.setShouldCache(true);
		mQueue.add(jor);
	}

	/**
	 * adapter的方法调用
	 * 
	 * @param response
	 */
	private void setAdapter(final JSONObject response) {
		try {
			next = response.getBoolean("next");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Message message = Message.obtain();
		message.obj = new MessageHandler.HandlerMission() {
			@Override
			public void exec() {
				tongyongList.addAll(NetAddress.getTujianData(response));
				tongyongAdapter = new TongYongListAdapter(KZTJPage.this, tongyongList);
				// The load-more footer appears only if the server says another page exists.
				if (next) {
					loadMoreView.setVisibility(View.VISIBLE);
				}
				if (!tongyongAdapter.isEmpty()) {
					gridView.setAdapter(tongyongAdapter);
					gridView.setVisibility(View.VISIBLE);
					loadingTishi.setVisibility(View.GONE);
					noResult.setVisibility(View.GONE);
				} else {
					noResult.setVisibility(View.VISIBLE);
					loadingTishi.setVisibility(View.GONE);
				}
			}
		};
		messageHandler.sendMessage(message);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getAppManager().finishActivity(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// The page name matches the one in onResume, so the analytics services can pair the start
		// and end of each visit.
		MobclickAgent.onPageEnd("KZTJPage");
		MobclickAgent.onPause(this);
		StatService.onPause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("KZTJPage");
		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}
}
