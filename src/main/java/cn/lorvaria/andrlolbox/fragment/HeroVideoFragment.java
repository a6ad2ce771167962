/*
 * Shows a video article list for one typeid and keyword, with pull-to-refresh, paged load-more and
 * taps that open the detail screen. onCreateView sets up the XRecyclerView and adapter, wires the
 * listeners, then calls loadNetData for page 1. Each request reads the JSON next flag in its
 * response listener and posts the list change as a mission to messageHandler on the main looper.
 * The list field holds the items that item clicks read, pageNo tracks the last page asked for, and
 * isStatus holds back a new load-more until the current one ends.
 */
package cn.lorvaria.andrlolbox.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lorvaria.andrlolbox.MainApplication;
import cn.lorvaria.andrlolbox.NewsDetailActivity;
import cn.lorvaria.andrlolbox.R;
import cn.lorvaria.andrlolbox.adapter.CanOnItemListener;
import cn.lorvaria.andrlolbox.adapter.HeroVideoAdapter;
import cn.lorvaria.andrlolbox.data.NewsRaiders;
import cn.lorvaria.andrlolbox.util.MessageHandler;
import cn.lorvaria.andrlolbox.util.NetAddress;
import cn.lorvaria.andrlolbox.util.ToastUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 英雄视频列表
 * 
 */
public class HeroVideoFragment extends Fragment {
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	/**
	 * Read from param1; put into every URL as the typeid.
	 */
	private String mTypeid;
	private String mKeyword;
	private RequestQueue mQueue;
	/**
	 * Starts empty so the adapter and item clicks have a list before the first response.
	 */
	private List<NewsRaiders> list = new ArrayList<NewsRaiders>();
	private View view;
	private HeroVideoAdapter adapter;
	private XRecyclerView recyclerView;
	/**
	 * Used only by loadNetData, to parse the data array.
	 */
	private Gson gson;
	/**
	 * Last page asked for; reset to 1 by a refresh, raised before each load-more and lowered again
	 * if that load-more fails.
	 */
	private int pageNo = 1;
	/**
	 * Starts true, so the first pull-up can fetch before any response has been seen. After that it
	 * holds the response's next flag.
	 */
	private boolean next = true;
	/**
	 * Load-more gate: true while no load-more request is pending.
	 */
	private boolean isStatus = true;
	private Handler messageHandler;

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("HeroVideoFragment"); // 保证onPageEnd在onPause之前调用,因为onPause中会保存信息
		MobclickAgent.onPause(getActivity());
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("HeroVideoFragment"); // 统计页面
		MobclickAgent.onResume(getActivity());
		StatService.onResume(this);
	}

	/**
	 * Use this factory method to create a new instance of this fragment using
	 * the provided parameters.
	 * 
	 * @param param1
	 *            Parameter 1.
	 * @param param2
	 *            Parameter 2.
	 * @return A new instance of fragment HeroVideoFragment.
	 */
	public static HeroVideoFragment newInstance(String param1, String param2) {
		// param1 becomes mTypeid and param2 becomes mKeyword in onCreate.
		HeroVideoFragment fragment = new HeroVideoFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	public HeroVideoFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mTypeid = getArguments().getString(ARG_PARAM1);
			mKeyword = getArguments().getString(ARG_PARAM2);
		}
		gson = new Gson();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		mQueue = MainApplication.queue;
		messageHandler = new MessageHandler(Looper.getMainLooper());
		view = inflater.inflate(R.layout.fragment_hero_video, container, false);
		recyclerView = (XRecyclerView) view.findViewById(R.id.list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(
				getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setEmptyView(view.findViewById(R.id.emptyview));
		recyclerView.setRefreshProgressStyle(22);
		recyclerView.setLoadingMoreProgressStyle(7);
		// The adapter starts on the empty list field; loadNetData fills it later.
		adapter = new HeroVideoAdapter(recyclerView, R.layout.hero_video_item);
		recyclerView.setAdapter(adapter);
		adapter.setList(list);
		adapter.setOnItemListener(new CanOnItemListener() {
			@Override
			public void onRVItemClick(ViewGroup parent, View itemView,
					int position) {
				super.onRVItemClick(parent, itemView, position);
				Intent intent = new Intent(getActivity(),
						NewsDetailActivity.class);
				Bundle bundle = new Bundle();
				// The adapter position is one ahead of list, so position 1 opens list item 0.
				bundle.putString("aid", list.get(position - 1).getAid());
				bundle.putString("title", list.get(position - 1).getTitle());
				bundle.putString("litpic", list.get(position - 1).getLitpic());
				intent.putExtras(bundle);
				getActivity().startActivity(intent);
			}
		});
		// 下拉刷新与上拉加载
		recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// A refresh always asks for page 1; pageNo itself is reset only when the
				// response's mission runs.
				String url = "http://api.herobox.example/index.php?m=Article&a=lists&pageSize=20&page=1&typeid=" + mTypeid + "&keyword=" + mKeyword;
				JsonObjectRequest jor = new JsonObjectRequest(
						url,
						null,
						new Response.Listener<JSONObject>() {
							@Override
							public void onResponse(
									final JSONObject response) {
								// If the response has no boolean next, the exception is printed
								// and next keeps its old value.
								try {
									next = response.getBoolean("next");
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
								Message message = Message.obtain();
								message.obj = new MessageHandler.HandlerMission() {
									@Override
									public void exec() {
										// Clearing first makes the refresh replace the shown items
										// rather than append to them. Resetting pageNo and the
										// gate here lets the next pull-up ask for page 2.
										adapter.clear();
										pageNo = 1;
										isStatus = true;
										// list stays the adapter's list, which item clicks read.
										list = NetAddress.getTujianData(response);
										adapter.addNewList(list);
										recyclerView.refreshComplete();
									}
								};
								messageHandler.sendMessage(message);
							}
						},
						new Response.ErrorListener() {

							@Override
							public void onErrorResponse(
									VolleyError error) {
								// On failure only the refresh indicator stops; the shown list and
								// the paging state stay as they were.
								recyclerView.refreshComplete();
							}
						}) {
					// Volley counts the retries on this one policy object.
					RetryPolicy retryPolicy = new DefaultRetryPolicy(2000, 10, 1.0f);

					@Override
					public RetryPolicy getRetryPolicy() {
						return retryPolicy;
					}
				};
				jor.setShouldCache(true);
				mQueue.add(jor);
			}

			@Override
			public void onLoadMore() {
				// pageNo is advanced before the request. A failed load-more moves it back, so that
				// page is asked for again on the next try.
				if (isStatus && next) {
					isStatus = false;
					// Example: after page 1, pageNo becomes 2 and page=2 is requested; if that
					// fails, the error listener sets it back to 1.
					pageNo++;
					String url = "http://api.herobox.example/index.php?m=Article&a=lists&pageSize=20&typeid=" + mTypeid + "&page=" + pageNo + "&keyword=" + mKeyword; 
					JsonObjectRequest jor = new JsonObjectRequest(
							url,
							null,
							new Response.Listener<JSONObject>() {
								@Override
								public void onResponse(
										final JSONObject response) {
									try {
										next = response.getBoolean("next");
									} catch (JSONException e1) {
										e1.printStackTrace();
									}
									Message message = Message.obtain();
									message.obj = new MessageHandler.HandlerMission() {
										@Override
										public void exec() {
											// The new page is appended before the gate reopens, so
											// the next pull-up asks for the page after it.
											adapter.addMoreList(NetAddress.getTujianData(response));
											recyclerView.loadMoreComplete();
											isStatus = true;
										}
									};
									messageHandler.sendMessage(message);
								}
							},
							new Response.ErrorListener() {

								@Override
								public void onErrorResponse(
										VolleyError error) {
									// Undoes the increment made before the request so the same
									// page is asked for again.
									pageNo--;
									isStatus = true;
									recyclerView.loadMoreComplete();
								}
							}) {
						// Volley counts the retries on this one policy object.
						RetryPolicy retryPolicy = new DefaultRetryPolicy(2000, 10, 1.0f);

						@Override
						public RetryPolicy getRetryPolicy() {
							return retryPolicy;
						}
					};
					// The gate reopens when the request completes, so a second pull-up cannot start
					// another page while this one is still in flight.
					jor.setShouldCache(true);
					mQueue.add(jor);
				} else {
					// Reached both when next is false and while another load-more is still
					// pending, and the same no-more message is shown in either case.
					recyclerView.loadMoreComplete();
					ToastUtils.show(getActivity(), "没有更多了");
				}
			}
		});
		loadNetData();
		return view;
	}

	/**
	 *  加载数据
	 */
	private void loadNetData() {
		// First load of page 1 for the typeid and keyword. Its data string is parsed with Gson,
		// while the refresh parses through NetAddress instead.
		String url = "http://api.herobox.example/index.php?m=Article&a=lists&pageSize=20&page=1&typeid=" +
			    mTypeid + "&keyword=" + mKeyword;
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
								// A response without a data string is printed here, leaving the
								// list and the adapter as they were.
								try {
									// This replaces the field list with a new object. Item clicks
									// read from this field, and addNewList makes it the adapter's
									// own list, so the two stay in sync.
									list = gson.fromJson(response.getString("data"), new TypeToken<List<NewsRaiders>>(){
									}.getType());
									adapter.addNewList(list);
									recyclerView.refreshComplete();
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						};
						messageHandler.sendMessage(message);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

					}
				}) {
			// Volley counts the retries on this one policy object.
			RetryPolicy retryPolicy = new DefaultRetryPolicy(2000, 10, 1.0f);

			@Override
			public RetryPolicy getRetryPolicy() {
				return retryPolicy;
			}
		};
		// As with the other requests, the response may come from Volley's cache.
		jor.setShouldCache(true);
		mQueue.add(jor);
	}
	@Override
	public void onDetach() {
		super.onDetach();
	}
}
