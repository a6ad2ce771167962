/*
 * Loads a paged list of news articles for one category into a pull-down list, and can narrow it by
 * a keyword. Each GetDataTask builds the request URL from the shared pageNo, typeid and keyword,
 * queues a Volley request and returns at once. The response or error listener then wraps the list
 * update in a MessageHandler mission and sends it to a handler on the main looper. A drop-down
 * load replaces the list and adapter, while a bottom load appends to newsList and notifies the
 * existing adapter. The bottom listener is installed only by a successful drop-down load, so any
 * bottom load follows one that has already set the adapter. pageNo and next are fields shared by
 * every task and listener.
 */
package cn.lorvaria.andrlolbox.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.lorvaria.andrlolbox.MainApplication;
import cn.lorvaria.andrlolbox.R;
import cn.lorvaria.andrlolbox.adapter.NewsRaidersAdapter;
import cn.lorvaria.andrlolbox.data.NewsRaiders;
import cn.lorvaria.andrlolbox.util.MessageHandler;
import cn.lorvaria.andrlolbox.util.NetAddress;
import cn.lorvaria.andrlolbox.util.ToastUtils;
import cn.lorvaria.andrlolbox.view.DropDownListView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class MatchlitFragment extends Fragment {

	private DropDownListView listView;
	private View view;
	private List<NewsRaiders> newsList;
	private boolean isStatus = true;
	private NewsRaidersAdapter newsRaidersAdapter;
	/**
	 * Page index for the next request, starting at 1. It goes up by one only when a response holds
	 * items, and goes back to 1 on a pull-down refresh or a new keyword.
	 */
	private int pageNo = 1;
	private Handler messageHandler;
	private RequestQueue mQueue;
	/**
	 * Set from element 0 of the parsed response before the UI mission is sent; the mission reads
	 * this field, not a local copy.
	 */
	private boolean next = false; // 判断有没有下一页
	private RelativeLayout loadMoreView;
	private RelativeLayout layoutNoresult;
	private ProgressBar proLoading;
	/**
	 * Keyword set by setParams and reused by pull-down refresh.
	 */
	private String key = "";
	private int typeid;
	private RelativeLayout noResult;
	private View loadingTishi;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.matchlits_list, container, false);
		messageHandler = new MessageHandler(Looper.getMainLooper());
		mQueue = MainApplication.queue;
		newsList = new ArrayList<NewsRaiders>();
		// Bundle.getInt yields 0 when "typeid" is absent, and getArguments must not be null, so
		// the fragment has to be created with an arguments bundle.
		typeid = getArguments().getInt("typeid");
		initView();
		initData();
		// The first page is fetched as a drop-down load, so it creates the adapter and installs
		// the bottom listener.
		new GetDataTask(true, "").execute();
		return view;
	}

	private void initView() {
		listView = (DropDownListView) view.findViewById(R.id.listview);
		proLoading = (ProgressBar) view.findViewById(R.id.progress_list);
		layoutNoresult = (RelativeLayout) view
				.findViewById(R.id.news_none_result_layout);
	}

	private void initData() {
		listView.setOnDropDownListener(new DropDownListView.OnDropDownListener() {

			@Override
			public void onDropDown() {
				pageNo = 1;
				new GetDataTask(true, key).execute();
			}
		});

	}

	/**
	 * Resets paging and clears the current items before a keyword search. Later pages loaded from
	 * the bottom button and pull-down refreshes pass this key too.
	 */
	public void setParams(String key) {
		pageNo = 1;
		this.key = key;
		if (newsList != null)
			newsList.clear();
		new GetDataTask(true, key).execute();
	}

	/**
	 * pageNo is read from the field, not passed in, so it must be set before the task runs. With
	 * pageNo 2, typeid 7 and key "abc", the query ends in page=2&typeid=7&keyword=abc; pageSize is
	 * fixed at 20.
	 */
	private String getUrl(int typeid, String key) {
		return "http://newsapi.example/index.php?m=Article&a=lists&pageSize=20&page="
				+ pageNo + "&typeid=" + typeid + "&keyword=" + key;
	}

	// 刷新数据的线程任务
	private class GetDataTask extends AsyncTask<Void, Void, List<NewsRaiders>> {

		/**
		 * Chooses whether the arriving page replaces the list (true) or is appended to it (false).
		 */
		private boolean isDropDown;
		/**
		 * This copy shadows the fragment's key, so a bottom load keeps the keyword of the task
		 * that installed its listener.
		 */
		private String key;

		public GetDataTask(boolean isDropDown, String key) {
			this.isDropDown = isDropDown;
			this.key = key;
		}

		@Override
		protected List<NewsRaiders> doInBackground(Void... params) {
			String raidersURL = getUrl(typeid, key);
			JsonObjectRequest jrequest = new JsonObjectRequest(
					Request.Method.GET, raidersURL, null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							// Element 0 of the parsed array is the has-next-page flag and element
							// 1 is the list of items, as the casts below take them.
							final Object[] object = NetAddress
									.getNewsRaidersData(response);
							next = (Boolean) object[0];
							Message message = Message.obtain();
							message.obj = new MessageHandler.HandlerMission() {
								@Override
								public void exec() {
									if (next) {
										if (object[1] != null
												&& ((List<NewsRaiders>) object[1])
														.size() > 0) {
											// pageNo advances only after a page with items
											// arrives, so an error or an empty page leaves it as
											// it was.
											pageNo++;
											if (isDropDown) {
												listView.setDropDownStyle(true);
												listView.setOnBottomStyle(true);
												// Each successful drop-down load installs a new
												// bottom listener, which fetches the following page
												// as an append load with this task's keyword.
												listView.setOnBottomListener(new View.OnClickListener() {

													@Override
													public void onClick(
															View v) {
														new GetDataTask(false,
																key)
																.execute();
													}
												});
												// newsList becomes the response's own list and a new
												// adapter is built on it, so later appends go into
												// that list.
												newsList = (List<NewsRaiders>) object[1];
												newsRaidersAdapter = new NewsRaidersAdapter(
														getActivity(),
														newsList, listView, 1);
												listView.setAdapter(newsRaidersAdapter);
												SimpleDateFormat format = new SimpleDateFormat(
														"MM-dd HH:mm:ss");
												// The drop-down header shows the update time as
												// month-day hour:minute:second.
												listView.onDropDownComplete("更新于"
														+ format.format(new Date()));
											} else {
												newsList.addAll((List<NewsRaiders>) object[1]);
												newsRaidersAdapter
														.notifyDataSetChanged();
												listView.onBottomComplete();
											}
										} else {
											// A next flag that comes with no items ends paging and
											// shows the no-result layout.
											listView.setHasMore(false);
											listView.onBottomComplete();
											layoutNoresult
													.setVisibility(View.VISIBLE);
										}
									} else {
										// On the last page a drop-down load replaces the list and a
										// bottom load adds to the pages before it.
										if (isDropDown) {
											newsList = (List<NewsRaiders>) object[1];
											newsRaidersAdapter = new NewsRaidersAdapter(
													getActivity(), newsList,
													listView, 1);
											listView.setAdapter(newsRaidersAdapter);
											listView.onDropDownComplete("");
										} else {
											newsList.addAll((List<NewsRaiders>) object[1]);
											newsRaidersAdapter.notifyDataSetChanged();
										}
										// Without a next page, both kinds of load stop further
										// bottom loading.
										listView.setHasMore(false);
										listView.onBottomComplete();
									}
									proLoading.setVisibility(View.GONE);
								}
							};
							messageHandler.sendMessage(message);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Message message = Message.obtain();
							message.obj = new MessageHandler.HandlerMission() {
								@Override
								public void exec() {
									// Both completion calls run because the failing task may be
									// either kind. The no-result layout is shown and a toast asks
									// the user to check the network connection.
									proLoading.setVisibility(View.GONE);
									layoutNoresult.setVisibility(View.VISIBLE);
									listView.onDropDownComplete("");
									listView.onBottomComplete();
									ToastUtils.show(getActivity(), "请检查网络是否连接正常");
								}
							};
							messageHandler.sendMessage(message);
						}
					}) {
				// 2000 ms initial timeout, up to 10 retries, backoff multiplier 1.0 so the
				// timeout stays at 2000 ms on every attempt. Volley counts the retries on this one
				// policy object.
				RetryPolicy retryPolicy = new DefaultRetryPolicy(2000, 10,
						1.0f);

				@Override
				public RetryPolicy getRetryPolicy() {
					return retryPolicy;
				}
			};
			// Lets Volley keep the response in its cache under this URL.
			jrequest.setShouldCache(true);
			mQueue.add(jrequest);
			// This returns before the response arrives; the list changes later through the handler
			// missions.
			return newsList;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MatchlitFragment");
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MatchlitFragment");
		StatService.onResume(this);
	}
}
