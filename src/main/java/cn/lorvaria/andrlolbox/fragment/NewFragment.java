/*
 * Shows a scrolling news list with an auto-scrolling image banner as its list header. onCreateView
 * builds the view once and then fires two separate Volley requests. One loads the first list page,
 * which fills the list through getDataBackCall. The other loads the banner items, which lead to a
 * native ad request before the banner adapter is set. Scrolling to the last row requests the next
 * page and appends it to the same list the adapter wraps. Network callbacks post their UI work as
 * HandlerMission messages to a handler bound to the main looper, and isHaveNext with pageNumber
 * keeps a scroll from requesting the same page twice.
 */
package cn.lorvaria.andrlolbox.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lorvaria.andrlolbox.MainApplication;
import cn.lorvaria.andrlolbox.MainPage;
import cn.lorvaria.andrlolbox.R;
import cn.lorvaria.andrlolbox.adapter.DashengAdapter;
import cn.lorvaria.andrlolbox.adapter.ImagePagerAdapter;
import cn.lorvaria.andrlolbox.data.BannerData;
import cn.lorvaria.andrlolbox.data.NewsRaiders;
import cn.lorvaria.andrlolbox.util.AnimationUtil;
import cn.lorvaria.andrlolbox.util.MessageHandler;
import cn.lorvaria.andrlolbox.util.NetAddress;
import cn.lorvaria.andrlolbox.util.ToastUtils;
import cn.lorvaria.andrlolbox.view.AutoScrollViewPager;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import cn.lorvaria.andrlolbox.webinterface.GetDataBackcall;
import cn.trinea.android.common.util.ListUtils;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewFragment extends Fragment {
	/**
	 * Replaced by the banner response; the ad step and the pager adapter read it only after it has
	 * been found non-empty.
	 */
	private List<BannerData> bannerList = new ArrayList<>();
	private DashengAdapter newsRaidersAdapter;
	private String channel;
	/**
	 * Holds the current page items; the adapter is built on this same list, so appending to it and
	 * calling notifyDataSetChanged shows new pages.
	 */
	private List<NewsRaiders> appNewsList;
	private ListView lvSearchResult;
	/** 最新的listview的头部view */
	private View listView_head;
	/**
	 * Page number read by getUrl; it starts at 1, goes up by one per scroll load and comes back
	 * down if that load fails.
	 */
	private int pageNumber = 1;
	private int pageNo = 1;
	/**
	 * True while brokenNetView is attached to rootView, so the same child is never added twice.
	 */
	private boolean isAddBrokenNetView = false;
	private View brokenNetView;
	private Handler messageHandler;
	private TextView tv_noResult;
	private RelativeLayout rootView;
	/**
	 * Set from each page response's flag and cleared while a scroll load runs, so true means the
	 * next page may be requested now.
	 */
	private boolean isHaveNext;
	private String key = "";
	private ImageView brokeView;

	// context
	private Context context;
	private int typeid;
	private RequestQueue queue;
	// 加载动画
	private ProgressBar pbLoading;
	// 推荐页面自动滚屏
	private AutoScrollViewPager pager;
	private RadioGroup mGroup;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView is kept across view recreations, so inflation, handler and queue setup and both
		// network loads run only on the first call.
		if (rootView == null) {
			rootView = (RelativeLayout) inflater.inflate(
					R.layout.fragment_search_result_strategy, null);
			listView_head = inflater.inflate(
					R.layout.listview_head_banner, null);
			loadMoreView = inflater.inflate(R.layout.load_more, null);
			messageHandler = new MessageHandler(Looper.getMainLooper());
			queue = MainApplication.queue;
			initView(rootView);
			initAllItems();
			initData();
		}
		// A kept rootView may still be attached to the previous container, and a view can have
		// only one parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	private void initView(View rootView) {
		pager = (AutoScrollViewPager) listView_head
				.findViewById(R.id.tuijian_pager);
		mGroup = (RadioGroup) listView_head.findViewById(R.id.radioGroup1);
		lvSearchResult = (ListView) rootView
				.findViewById(R.id.search_result_strategy_list);
		tv_noResult = (TextView) rootView
				.findViewById(R.id.tv_search_none_result);

		pbLoading = (ProgressBar) rootView.findViewById(R.id.loading_tishi);
		
		// The banner header is added before any adapter is set, so it sits above the first news
		// row.
		lvSearchResult.addHeaderView(listView_head);

		lvSearchResult.setOnScrollListener(scrollListener);// 添加滚动监听

		// The banner is made half the screen width tall: 1080 px gives 540, and 1081 gives 540.5,
		// which DecimalFormat's half-even rounding turns into 540.
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		DecimalFormat format = new DecimalFormat("0");
		int heights = Integer.parseInt(format.format(screenW * 0.5));
		pager.getLayoutParams().height = heights;
		
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	/**
	 * Requests the page at the current pageNumber. A parsed response goes through
	 * NetAddress.getNewsList into getDataBackCall, and a transport failure shows the
	 * broken-network overlay; the overlay's refresh button calls this again.
	 */
	private void initData() {
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(getUrl(), null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						NetAddress.getNewsList(getDataBackCall, response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						showErrorView();
					}
				}) {
			// Each attempt times out after 2000 ms, with up to 10 retries and a backoff
			// multiplier of 1.
			// Volley counts the retries on this one policy object.
			RetryPolicy retryPolicy = new DefaultRetryPolicy(2000, 10, 1);

			@Override
			public RetryPolicy getRetryPolicy() {
				return retryPolicy;
			}
		};
		queue.add(jsonObjectRequest);
		jsonObjectRequest.setShouldCache(true);
	}

	/**
	 * The callback object is an Object[] holding the page list at index 0 and the has-next flag at
	 * index 1; both fields are set on the calling thread and the view changes are posted to the
	 * main looper.
	 */
	private GetDataBackcall getDataBackCall = new GetDataBackcall() {
		@Override
		public void backcall(Object object) {
			isHaveNext = (boolean) ((Object[]) object)[1];
			appNewsList = (List<NewsRaiders>) ((Object[]) object)[0];
			Message message = Message.obtain();
			message.obj = new MessageHandler.HandlerMission() {
				@Override
				public void exec() {
					try {
						// Both the empty-result text and the spinner are hidden first, then the
						// branch below shows either the list or the empty text.
						tv_noResult.setVisibility(View.GONE);
						pbLoading.setVisibility(View.GONE);
						if (appNewsList.size() == 0 || appNewsList == null) {
							lvSearchResult.setVisibility(View.GONE);
							tv_noResult.setVisibility(View.VISIBLE);
						} else {
							// Each successful first-page load builds a new adapter that wraps
							// appNewsList directly.
							newsRaidersAdapter = new DashengAdapter(
									getActivity(), appNewsList, lvSearchResult,
									0);
							// The footer is added only when another page exists and no footer is
							// present yet, and before setAdapter so the list includes it.
							if (isHaveNext
									&& lvSearchResult.getFooterViewsCount() == 0) {
								if (loadMoreView != null) {
									lvSearchResult.addFooterView(loadMoreView);
								}
							}
							lvSearchResult.setAdapter(newsRaidersAdapter);
							lvSearchResult.setVisibility(View.VISIBLE);
							// A successful load removes the broken-network overlay and resets its
							// flag, so a later failure can show it again.
							if (brokeView != null) {
								brokeView.clearAnimation();
								rootView.removeView(brokenNetView);
								isAddBrokenNetView = false;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			messageHandler.sendMessage(message);
		}

		@Override
		public void errorBackcall(Object object) {
			Message message = Message.obtain();
			message.obj = new MessageHandler.HandlerMission() {

				@Override
				public void exec() {
					pbLoading.setVisibility(View.GONE);
					lvSearchResult.setVisibility(View.GONE);
					tv_noResult.setVisibility(View.VISIBLE);
				}
			};
			messageHandler.sendMessage(message);
		}
	};

	// 加载滚屏事件
	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// This fires on every scroll-state change while the last row is visible. isHaveNext is
			// cleared while a page is on its way, so the next page is requested only once.
			if (view.getLastVisiblePosition() == view.getCount() - 1) {
				if (isHaveNext) {
					isHaveNext = false;
					// pageNumber is incremented before getUrl() reads it, so the request asks for
					// the following page; a failure moves it back.
					pageNumber++;
					String url = getUrl();

					queue.add(new JsonObjectRequest(url, null,
							new Response.Listener<JSONObject>() {
								@Override
								public void onResponse(JSONObject response) {
									NetAddress.getNewsList(
											scrollToGetDataCallBack, response);
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(
										VolleyError volleyError) {
									// Restoring both the page number and the flag lets the next
									// scroll to the bottom retry the same page.
									pageNumber--;
									isHaveNext = true;
									Toast.makeText(getActivity(),
											"数据访问有异常, 请稍后再试",
											Toast.LENGTH_LONG).show();
								}
							}) {
						// Volley counts the retries on this one policy object.
						RetryPolicy retryPolicy = new DefaultRetryPolicy(2000, 10, 1);

						@Override
						public RetryPolicy getRetryPolicy() {
							return retryPolicy;
						}
					});
				}
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

		}
	};

	// 滚轮的回调
	private GetDataBackcall scrollToGetDataCallBack = new GetDataBackcall() {
		// Index 0 holds the new page's items and index 1 the has-next flag; the flag is set here,
		// before the posted task runs.
		@Override
		public void backcall(Object object) {
			isHaveNext = (boolean) ((Object[]) object)[1];
			Message message = Message.obtain();
			message.obj = new MessageHandler.HandlerMission() {
				@Override
				public void exec() {
					// Appends to the list the adapter already wraps, so this depends on a first
					// load having built newsRaidersAdapter.
					appNewsList.addAll((List<NewsRaiders>) ((Object[]) object)[0]);
					if (!isHaveNext) { // 判断隐藏加载更多view
						lvSearchResult.removeFooterView(loadMoreView);
					}
					newsRaidersAdapter.notifyDataSetChanged();
				}

			};
			messageHandler.sendMessage(message);
		}

		@Override
		public void errorBackcall(Object object) {
			// Only the loading spinner is hidden; the list keeps the rows it already has.
			Message message = Message.obtain();
			message.obj = new MessageHandler.HandlerMission() {
				@Override
				public void exec() {
					pbLoading.setVisibility(View.GONE);
				}
			};
			messageHandler.sendMessage(message);
		}
	};



	/**
	 * The overlay is added at most once until data arrives and removes it, and isAddBrokenNetView
	 * guards against a second addView of the same child. The refresh spin stops and the toast is
	 * shown on every failure.
	 */
	private void showErrorView() {
		Message msg = Message.obtain();
		msg.obj = new MessageHandler.HandlerMission() {
			@Override
			public void exec() {
				try {
					lvSearchResult.setVisibility(View.GONE);
					pbLoading.setVisibility(View.GONE);
					// brokeView is set only inside initBrokenNetView, so that call must come
					// first; clearing the animation stops the spin started by a refresh tap.
					initBrokenNetView();
					brokeView.clearAnimation();
					if (!isAddBrokenNetView) {
						// The overlay takes rootView's current width and height so it covers the
						// whole list area.
						rootView.addView(brokenNetView,
								new ViewGroup.LayoutParams(rootView.getWidth(), rootView
										.getHeight()));
						isAddBrokenNetView = true;
					}
					Toast.makeText(getActivity(),
							"网络状态不好哦,请检查网络是否正常", Toast.LENGTH_SHORT)
							.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		messageHandler.sendMessage(msg);
	}

	/**
	 * The overlay is inflated lazily and only once. Tapping refresh spins its icon and retries the
	 * first load; the overlay stays until data arrives.
	 */
	private void initBrokenNetView() {
		if (brokenNetView == null) {
			brokenNetView = getActivity().getLayoutInflater().inflate(
					R.layout.broken_network_view, null);
			brokeView = (ImageView) brokenNetView
					.findViewById(R.id.broken_net_refresh);
			brokeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The retry reuses the unchanged pageNumber, so it asks for the same page that
					// failed.
					AnimationUtil.loadanim(brokeView, getActivity(),
							R.anim.xuanzhuan);
					lvSearchResult.setVisibility(View.VISIBLE);
					initData();
				}
			});
		}
	}

	/**
	 * pageNumber is read at call time, so callers change it first; pages hold 20 items and the
	 * typeid is fixed.
	 */
	private String getUrl() {
		return NetAddress.getSearchFullUrl(
				"m=Article&a=lists",
				new String[][] { { "typeid", "33887" },
						{ "page", pageNumber + "" }, { "pageSize", "20" } });
	}

	/**
	 * Footer shown while more pages exist; it is inflated once in onCreateView and added at most
	 * once.
	 */
	private View loadMoreView;// 加载更多的view

	// 推荐页面的数据
	private void initAllItems() {
		// Banner source: the first five items of the same typeid, requested separately from the
		// list pages.
		String bannerUrl = "http://api.newsbox.example/index.php?m=Article&a=lists&page=1&typeid=33887&flag=f,p&pageSize=5";

		JsonObjectRequest jrequest = new JsonObjectRequest(Request.Method.GET, bannerUrl, null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject data) {
						// The banner list is parsed here, and the non-empty check runs in the
						// posted task, so the ad request and the banner start only when items
						// exist.
						bannerList = NetAddress.getBannerData(data);
						Message message = Message.obtain();
						message.obj = new MessageHandler.HandlerMission() {
							@Override
							public void exec() {
								// 推荐页面
								if (bannerList != null && bannerList.size() > 0) {
									getBaiduXXData();
								}
							}
						};
						messageHandler.sendMessage(message);
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A banner failure only shows a toast; the list is unaffected and the
						// pager gets no adapter.
						Message message = Message.obtain();
						message.obj = new MessageHandler.HandlerMission() {
							@Override
							public void exec() {
								ToastUtils.show(getActivity(), "网络连接失败，请检查网络是否正常");
							}
						};
						messageHandler.sendMessage(message);
					}
				}) {
			// Volley counts the retries on this one policy object.
			RetryPolicy retryPolicy = new DefaultRetryPolicy(2000, 10, 1);

			@Override
			public RetryPolicy getRetryPolicy() {
				return retryPolicy;
			}
		};
		jrequest.setShouldCache(true);
		queue.add(jrequest);
	}

	// 获取百度信息流广告数据
	private void getBaiduXXData() {
		// Both the load and the fail callback go on to initBannerData, so the banner is set up
		// whatever the ad result; only a non-empty ad list is stored in the static MainPage.list.
		BaiduNative baidu = new BaiduNative(getActivity(), "YOUR_BAIDU_AD_PLACE_ID",
				new BaiduNative.BaiduNativeNetworkListener() {

					@Override
					public void onNativeLoad(List<NativeResponse> list) {
						if(list.size()>0){
							MainPage.list=list;
						}
						initBannerData();
					}

					@Override
					public void onNativeFail(NativeErrorCode errorCode) {
						initBannerData();
					}

				});
		RequestParameters requestParameters = new RequestParameters.Builder()
				.downloadAppConfirmPolicy(1)
				.build();
		baidu.makeRequest(requestParameters);
	}

	// 初始化滚屏数据
	private void initBannerData() {
		// 推荐页面自动滚屏
		pager.startAutoScroll();
		// Auto-scroll is started just before the adapter is set; pages change every 5000 ms and
		// stop while touched.
		pager.setAdapter(new ImagePagerAdapter(getActivity(), bannerList)
				.setInfiniteLoop(true));
		pager.setInterval(5000);
		pager.setStopScrollWhenTouch(true);

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Maps any position to 1..size: with five banners, position 7 gives 7 % 5 + 1 = 3
				// and checks radio2. The cases stop at 5, so later items change no selection, and
				// bannerList is non-empty here, so the modulo never divides by zero.
				switch (position % ListUtils.getSize(bannerList) + 1) {
				case 1:
					mGroup.check(R.id.radio0);
					break;
				case 2:
					mGroup.check(R.id.radio1);
					break;
				case 3:
					mGroup.check(R.id.radio2);
					break;
				case 4:
					mGroup.check(R.id.radio3);
					break;
				case 5:
					mGroup.check(R.id.radio4);
					break;
				default:
					break;
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Auto-scroll is stopped in onPause and restarted here; the page name passed to
		// onPageStart matches the one in onPageEnd so the analytics can pair them.
		pager.startAutoScroll();
		MobclickAgent.onPageStart("AppNewsFragment");
		MobclickAgent.onResume(getActivity());
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		pager.stopAutoScroll();
		MobclickAgent.onPageEnd("AppNewsFragment");
		MobclickAgent.onPause(getActivity());
		StatService.onPause(this);
	}

}
