/*
 * Shows one paged news list for the typeid given to the constructor, with pull-down refresh and a
 * footer that loads more when tapped. Each load runs a GetDataTask whose background step only
 * queues a Volley request, and the response listener posts UI work through a main-looper handler.
 * A drop-down load, also used for the first load, resets pageNo to 1 and replaces newsList and its
 * adapter, while a bottom load appends to that same list. pageNo holds the next page to fetch and
 * goes up only after a non-empty page is shown.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class NewsListPageFragment extends Fragment {
	private Handler messageHandler;
	private String title = "数据";
	private View view;
	private List<NewsRaiders> newsList;
	private DropDownListView listView;
	private NewsRaidersAdapter newsRaidersAdapter;
	private RequestQueue mQueue;
	private int typeid;
	// 加载动画
	private ProgressBar proLoading;
	private int pageNo = 1;
	/**
	 * Has-next flag from the latest response, written in the listener before the posted UI task
	 * reads it.
	 */
	private boolean next = false;

	public NewsListPageFragment(int typeid) {
		this.typeid = typeid;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.news_list_fragment, null);
		messageHandler = new MessageHandler(Looper.getMainLooper());
		mQueue = MainApplication.queue;
		newsList = new ArrayList<NewsRaiders>();
		initView();
		initData();
		// Runs on every view creation, so the list, handler and first page are rebuilt each time,
		// and pageNo is reset before the first request.
		pageNo = 1;
		new GetDataTask(true).execute();
		return view;
	}

	private void initView() {
		listView = (DropDownListView) view.findViewById(R.id.listview);
		proLoading = (ProgressBar) view.findViewById(R.id.progress_list);
	}

	private void initData() {
		listView.setOnDropDownListener(new DropDownListView.OnDropDownListener() {

			@Override
			public void onDropDown() {
				// Pull-down starts again from page 1; isDropDown true makes the response replace
				// the list instead of appending to it.
				pageNo = 1;
				new GetDataTask(true).execute();
			}
		});
	}

	/** 获取url */
	private String getUrl(int typeid) {
		// Pages hold 10 items, and pageNo is read when the task runs; for example, pageNo 2 with
		// typeid 7 asks for the second page of typeid 7.
		return "http://api.newsbox.example/index.php?m=Article&a=lists&pageSize=10&page="
				+ pageNo + "&typeid=" + typeid;
	}

	private class GetDataTask extends AsyncTask<Void, Void, List<NewsRaiders>> {
		private boolean isDropDown;

		public GetDataTask(boolean isDropDown) {
			this.isDropDown = isDropDown;
		}

		@Override
		protected List<NewsRaiders> doInBackground(Void... params) {
			// The background step only builds and queues the request and then returns; results
			// arrive through the listeners below.
			String raidersURL = getUrl(typeid);
			JsonObjectRequest jrequest = new JsonObjectRequest(Request.Method.GET, raidersURL,
					null, new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject data) {
							final Object[] object = NetAddress
									.getNewsRaidersData(data);
							// object[0] is the has-next flag and object[1] is the page's item
							// list.
							next = (boolean) object[0];
							Message message = Message.obtain();
							message.obj = new MessageHandler.HandlerMission() {
								@Override
								public void exec() {
									// An empty next flag ends paging after the first page, once the
									// last page's items are added; on page 1 the list is shown as usual.
									if (!next && pageNo != 1) { // 判断是否是已经加载完
										newsList.addAll((List<NewsRaiders>) object[1]);
										newsRaidersAdapter.notifyDataSetChanged();
										listView.setHasMore(false);
										listView.onBottomComplete();// 隐藏底部加载条
									} else {
										if (object[1] != null
												&& ((List<NewsRaiders>) object[1])
														.size() > 0) {
											proLoading.setVisibility(View.GONE);
											// pageNo goes up only here: after a first load with
											// items it is 2, so the footer click asks for page 2.
											pageNo++;
											if (isDropDown) {
												listView.setDropDownStyle(true);
												listView.setOnBottomStyle(true);
												// Every drop-down load registers the footer click
												// again, and that click starts a non-drop-down task
												// for the current pageNo.
												listView.setOnBottomListener(new View.OnClickListener() {

													@Override
													public void onClick(
															View v) {
														// 获取更多的数据
														new GetDataTask(false)
																.execute();
													}
												});
												// Swaps in the received list and a new adapter,
												// dropping earlier pages; later appends go into this
												// list.
												newsList = (List<NewsRaiders>) object[1];
												newsRaidersAdapter = new NewsRaidersAdapter(
														getActivity(),
														newsList, listView, 0);
												listView.setAdapter(newsRaidersAdapter);
												SimpleDateFormat dateFormat = new SimpleDateFormat(
														"MM-dd HH:mm:ss");
												// Closes the pull-down indicator with the refresh
												// time shown as month-day hour:minute:second.
												listView.onDropDownComplete("更新于"
														+ dateFormat
																.format(new Date()));
											} else {
												newsList
														.addAll((List<NewsRaiders>) object[1]);
												newsRaidersAdapter
														.notifyDataSetChanged();
												listView.onBottomComplete();
											}
										} else {
											// A non-empty page is still treated as the end when
											// the list part is null or empty, and a "no" + title
											// toast is shown.
											listView.setHasMore(false);
											listView.onBottomComplete();
											ToastUtils.show(getActivity(),
													"没有" + title);
										}
									}
								}
							};
							messageHandler.sendMessage(message);
						}

					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// The failed task may have been either kind, so both the drop-down and
							// the bottom indicators are closed.
							Message message = Message.obtain();
							message.obj = new MessageHandler.HandlerMission() {
								@Override
								public void exec() {
									proLoading.setVisibility(View.GONE);
									listView.onDropDownComplete("");
									listView.onBottomComplete();
									ToastUtils.show(getActivity(), "没有" + title);
								}
							};
							messageHandler.sendMessage(message);
						}
					}) {
				// Volley counts the retries on this one policy object.
				RetryPolicy retryPolicy = new DefaultRetryPolicy(2000, 10,
						1);

				@Override
				public RetryPolicy getRetryPolicy() {
					return retryPolicy;
				}
			};
			jrequest.setShouldCache(true);
			mQueue.add(jrequest);
			return newsList;
		}

	}

	/**
	 * StatService page timing is paired between onResume and onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

}
