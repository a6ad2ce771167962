/*
 * Shows a paged list of articles for one keyword in a pull-to-refresh list, fetched as JSON with
 * Volley. onCreateView resets the paging state and starts a drop-down GetDataTask, and the refresh
 * and load-more listeners start further tasks. Each task queues one request built by getUrl, and
 * that request's response updates pageNo and next for the following request. Parsed items and view
 * updates are posted as a mission to messageHandler, which runs on the main looper. The isDropDown
 * flag chooses between replacing the list (creating the adapter on the first load) and appending
 * to it.
 */
package cn.lorvaria.andrlolbox.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.MainApplication;
import cn.lorvaria.andrlolbox.R;
import cn.lorvaria.andrlolbox.adapter.MyRecyclerAdapter;
import cn.lorvaria.andrlolbox.data.NewsRaiders;
import cn.lorvaria.andrlolbox.util.HorizontalDividerItemDecoration;
import cn.lorvaria.andrlolbox.util.MessageHandler;
import cn.lorvaria.andrlolbox.util.NetAddress;
import cn.lorvaria.andrlolbox.util.StringUtils;
import cn.lorvaria.andrlolbox.util.ToastUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.baidu.mobstat.StatService;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 
 * 攻略界面
 * 
 */
public class HeroGlFragment extends Fragment {
    private RequestQueue mQueue;
    private List<NewsRaiders> newsList;
    private MyRecyclerAdapter mAdapter;
    private XRecyclerView mRecyclerView;
    private TextView text_empty;
    private int refreshTime = 0;
    /**
     * Counts pull-ups since the last refresh or new view; onLoadMore fetches only while this is
     * below 2.
     */
    private int times = 0;
    private ArrayList<String> listData;
    private View view;
    private Handler messageHandler;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mKeyword;
    private String mParam2;

    /**
     * Page number put into the next URL; reset to 1 on refresh or a new view, and raised by a
     * response only when next is true.
     */
    private int pageNo = 1;
    /**
     * Set from each response; it starts false, so a pull-up before the first response fetches
     * nothing.
     */
    private boolean next = false;

    @Override
    public void onPause() {
	super.onPause();
	MobclickAgent.onPageEnd("HeroGlFragment"); // 保证 onPageEnd 在onPause
						   // 之前调用,因为 onPause 中会保存信息
	MobclickAgent.onPause(getActivity());
	StatService.onPause(this);
    }

    @Override
    public void onResume() {
	super.onResume();
	MobclickAgent.onPageStart("HeroGlFragment"); // 统计页面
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
     * @return A new instance of fragment HeroGlFragment.
     */
    public static HeroGlFragment newInstance(String param1, String param2) {
	// The arguments go into the bundle so onCreate can read them back; param1 becomes mKeyword
	// there.
	HeroGlFragment fragment = new HeroGlFragment();
	Bundle args = new Bundle();
	args.putString(ARG_PARAM1, param1);
	args.putString(ARG_PARAM2, param2);
	fragment.setArguments(args);
	return fragment;
    }

    public HeroGlFragment() {
	// Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Without arguments mKeyword stays null and is handed to the encoder in getUrl as it is.
	if (getArguments() != null) {
	    mKeyword = getArguments().getString(ARG_PARAM1);
	    mParam2 = getArguments().getString(ARG_PARAM2);
	}

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	// Inflate the layout for this fragment
	view = inflater.inflate(R.layout.fragment_hero_gl, container, false);
	// Built on the main looper; the request listeners post their list and view updates to it.
	messageHandler = new MessageHandler(Looper.getMainLooper());
	// Shared request queue held by MainApplication.
	mQueue = MainApplication.queue;
	newsList = new ArrayList<NewsRaiders>();
	// A new view starts again from page 1 with a new adapter, as the first load does.
	mAdapter = null;
	times = 0;
	pageNo = 1;
	loadView();
	loadListener();
	new GetDataTask(true).execute();
	return view;
    }

    private void loadView() {
	text_empty = (TextView) view.findViewById(R.id.text_empty);
	mRecyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview);
	LinearLayoutManager layoutManager = new LinearLayoutManager(
		getActivity());
	layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
	mRecyclerView.setLayoutManager(layoutManager);
	mRecyclerView.setRefreshProgressStyle(22);
	mRecyclerView.setLoadingMoreProgressStyle(7);
	mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
	// Transparent dividers of space_10 height separate the items, with side margins taken from
	// space_0.
	mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(
		getActivity())
		.color(Color.TRANSPARENT)
		.size(getResources()
			.getDimensionPixelSize(R.dimen.space_10))
		.margin(getResources().getDimensionPixelSize(R.dimen.space_0),
			getResources().getDimensionPixelSize(R.dimen.space_0))
		.build());
    }

    private void loadListener() {
	mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

	    @Override
	    public void onRefresh() {
		times = 0;
		pageNo = 1;
		new GetDataTask(true).execute();
	    }

	    @Override
	    public void onLoadMore() {
		/* 上拉加载不允许多于两次，没有下一页时也不加载 */
		if (times < 2 && next) {
		    new GetDataTask(false).execute();
		} else {
		    // 没有更多数据
		    new Handler().postDelayed(new Runnable() {
			public void run() {
			    mAdapter.notifyDataSetChanged();
			    mRecyclerView.loadMoreComplete();
			}
		    }, 1000);
		}
		times++;
	    }

	});
    }

    /**
     * pageNo is read when the task runs, so the URL uses the page that the last response left,
     * e.g. page=2 after a first response with next true.
     */
    private String getUrl() {
	return "http://api.herobox.example/index.php?m=Article&a=lists&pageSize=20&page="
		+ pageNo + "&typeid=33887&keyword=" + StringUtils.initEncode(mKeyword);
    }

    /**
     * Each task sends one request; isDropDown decides whether its result replaces the list and
     * ends a refresh, or is appended and ends a load-more.
     */
    private class GetDataTask extends AsyncTask<Void, Void, List<NewsRaiders>> {
	private boolean isDropDown;

	public GetDataTask(boolean isDropDown) {
	    super();
	    this.isDropDown = isDropDown;
	}

	@Override
	protected List<NewsRaiders> doInBackground(Void... params) {
	    // Only queues the request and then returns the current newsList at once; the fetched page
	    // arrives later through the listeners.
	    String raidersURL = getUrl();
	    JsonObjectRequest jrequest = new JsonObjectRequest(
		    Request.Method.GET,
		    raidersURL,
		    null,
		    new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
			    final Object[] object = NetAddress
				    .getNewsRaidersData(response);
			    // object[0] is the "more pages" flag and object[1] is the parsed list. pageNo only
			    // advances when the server reports another page. With next false, a pull-up asks
			    // for nothing.
			    next = (Boolean)object[0];
			    if (next) {
				pageNo += 1;
			    }
			    Message message = Message.obtain();
			    message.obj = new MessageHandler.HandlerMission() {
				@Override
				public void exec() {
				    // The first drop-down creates the adapter over the parsed list and shows the
				    // empty view only if that first page has no items. Later refreshes clear
				    // newsList and refill that same list.
				    if (isDropDown) {
					if (mAdapter == null) {
					    newsList = (List<NewsRaiders>) object[1];
					    mAdapter = new MyRecyclerAdapter(
						    getActivity(), newsList);
					    mRecyclerView.setAdapter(mAdapter);
					    if (newsList.size() == 0) {
						mRecyclerView
							.setEmptyView(text_empty);
					    }
					} else {
					    newsList.clear();
					    newsList
						    .addAll((List<NewsRaiders>) object[1]);
					    mAdapter.notifyDataSetChanged();
					    // 下拉完成
					    mRecyclerView.refreshComplete();
					}

				    } else {
					// 加载数据完成
					mRecyclerView.loadMoreComplete();
					// Appends after the items already shown, e.g. a second page of 20 follows the
					// first 20.
					newsList.addAll((List<NewsRaiders>) object[1]);
					// 通知adapter改变数据
					mAdapter.notifyDataSetChanged();
					mRecyclerView.refreshComplete();
				    }
				}
			    };
			    messageHandler.sendMessage(message);
			}
		    }, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			    // On failure the refresh or load-more indicator is stopped and the user is told.
			    Message message = Message.obtain();
			    message.obj = new MessageHandler.HandlerMission() {
				@Override
				public void exec() {
				    // The isDropDown flag picks which indicator is running, so only that one is
				    // stopped.
				    if (isDropDown) {
					mRecyclerView.refreshComplete();
				    } else {
					mRecyclerView.loadMoreComplete();
				    }
				    ToastUtils.show(getActivity(), "请检查网络是否连接正常");
				}
			    };
			    messageHandler.sendMessage(message);
			}
		    }) {
		// Timeout is 2000 ms with up to 10 retries and backoff multiplier 1.0. Each retry
		// waits the same 2000 ms, so a failing request can take about 11 × 2 s before the
		// error listener runs. Volley counts the retries on this one policy object.
		RetryPolicy retryPolicy = new DefaultRetryPolicy(2000, 10,
			1.0f);

		@Override
		public RetryPolicy getRetryPolicy() {
		    return retryPolicy;
		}
	    };
	    // Responses may be served from Volley's cache.
	    jrequest.setShouldCache(true);
	    mQueue.add(jrequest);
	    return newsList;
	}

    }

}
