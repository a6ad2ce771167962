/*
 * Shows a column of streamer entries beside a video list, and loads the chosen streamer's videos
 * page by page with Volley. Clicking an entry sets typeid, resets pageNo and clears the list, then
 * starts a GetDataTask; pulling the list down reloads page one for the current typeid. A
 * GetDataTask only builds and queues a request. Its response is parsed and wrapped in a mission
 * sent to messageHandler, which changes the list, the adapter and the paging state. pageNo,
 * typeid, next and newsList are shared by the click handler, the tasks and these missions.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.MainApplication;
import cn.lorvaria.andrlolbox.R;
import cn.lorvaria.andrlolbox.adapter.ZhuBobtnAdapter;
import cn.lorvaria.andrlolbox.adapter.zhuboAdapter;
import cn.lorvaria.andrlolbox.data.NewsRaiders;
import cn.lorvaria.andrlolbox.data.ZhuBoData;
import cn.lorvaria.andrlolbox.util.MessageHandler;
import cn.lorvaria.andrlolbox.util.NetAddress;
import cn.lorvaria.andrlolbox.util.ToastUtils;
import de.hdodenhof.circleimageview.CircleImageView;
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
public class ZhuBoFragment extends Fragment {

	private View view;

	// 数据请求
	private RequestQueue mQueue;
	private Handler messageHandler;
	private CircleImageView ivtouxiang;
	private TextView tvname, tvintrod, tvnum;
	// 新闻相关
	private List<NewsRaiders> newsList;
	private zhuboAdapter newsRaidersAdapter;
	private DropDownListView listView;
	private ListView listbtn;
	private RelativeLayout layoutNoresult;
	private ProgressBar proLoading;
	/**
	 * Page to request next. It is reset to 1 on a drop-down or a streamer switch, and goes up by
	 * one after a page that has items and reports more to come.
	 */
	private int pageNo = 1;
	/**
	 * Set from result[0] of each response before the mission runs; the mission then uses it to
	 * choose between the paging branches.
	 */
	private boolean next = false;
	private String key = "";
	/**
	 * Starts at the type of the first buttonlist entry, so the first load in onCreateView matches
	 * the entry built first.
	 */
	private int typeid=34620;
	private ZhuBobtnAdapter zbadapter;
	private List<ZhuBoData> buttonlist = new ArrayList<ZhuBoData>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.mainzhubo_list, container, false);
		// Built on the main looper, so messages sent to it are handled on the UI thread, where the
		// views and newsList are changed.
		messageHandler = new MessageHandler(Looper.getMainLooper());
		mQueue = MainApplication.queue;
		newsList = new ArrayList<NewsRaiders>();
		// initView must run first: initListener needs listbtn, and initData needs listView.
		initView();
		initListener();
		initData();
		new GetDataTask(true, typeid).execute();
		return view;
	}

	private void initView() {
		listbtn = (ListView) view.findViewById(R.id.lift_btn);
		listView = (DropDownListView) view.findViewById(R.id.listview);
		layoutNoresult = (RelativeLayout) view
				.findViewById(R.id.news_none_result_layout);
		proLoading = (ProgressBar) view.findViewById(R.id.progress_list);
		ivtouxiang = (CircleImageView) view.findViewById(R.id.iv_touxiang);
		tvname = (TextView) view.findViewById(R.id.tv_name);
		tvnum = (TextView) view.findViewById(R.id.tv_num);
		tvintrod=(TextView)view.findViewById(R.id.tv_introd);
		ivtouxiang.setImageResource(R.drawable.miss);

		
	}

	private void initData() {
		listView.setOnDropDownListener(new DropDownListView.OnDropDownListener() {
			@Override
			public void onDropDown() {
				// A drop-down always restarts at page one, and the task with isDropDown true
				// replaces the list instead of appending to it.
				pageNo = 1;
				new GetDataTask(true, typeid).execute();
			}
		});
	}

	private void initListener() {
		buttonlist.add(new ZhuBoData("Miss", 34620, R.drawable.miss, "Miss这个ID，象征着坚持，执着，永不服输。被评选为2015年最受欢迎女解说。"));
		buttonlist.add(new ZhuBoData("若风", 34622, R.drawable.ruofeng, "他是英雄联盟选手中具有传奇色彩的一位。曾经其手上的卡牌大师闻名于全世界，开启全球支援流。"));
		buttonlist.add(new ZhuBoData("起小点", 34624, R.drawable.qixiaodian, "深圳麦克斯电竞文化有限公司解说员。他的视频主要以搞笑和精彩集锦为主，拥有众多的粉丝。"));
		buttonlist.add(new ZhuBoData("小苍", 34626, R.drawable.xiaochang, "小苍作为LOL解说出品了大量游戏视频，其中神探苍、坑爹集锦受玩家喜爱。"));
		buttonlist.add(new ZhuBoData("小智", 34628, R.drawable.xiaozhi, "看小智的解说大家都能被他逗乐，幽默的语句和无节操的段子在他口中是层出不穷。"));
		buttonlist.add(new ZhuBoData("JY", 34630, R.drawable.jy, "JY解说开头往往都是“观众朋友们大家好 您现在收看的是...” 是的，JY因解说lol视频被大家熟知。"));
		buttonlist.add(new ZhuBoData("其他", 34688, R.drawable.others, "网罗英雄联盟各种搞笑精彩的视频，每天都有更新，让你看的停不下来，欢迎大家关注哦。 "));
		zbadapter = new ZhuBobtnAdapter(getActivity(), buttonlist);
		listbtn.setAdapter(zbadapter);
		listbtn.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(newsList != null){
					newsList.clear();
					if (newsRaidersAdapter != null) {
						newsRaidersAdapter.notifyDataSetChanged();
					}
				}
				pageNo = 1;
				// Changing typeid before the task starts means any reply still pending for the
				// previous streamer fails the typeids check in onResponse.
				typeid=buttonlist.get(position).getType();
				tvname.setText("作品名称："+buttonlist.get(position).getName());
				ivtouxiang.setImageResource(buttonlist.get(position).getPic());
				tvintrod.setText(buttonlist.get(position).getIntroduction());
				new GetDataTask(true, typeid).execute();
				zbadapter.setPosition(position);
				zbadapter.notifyDataSetChanged();
			}
		});
	}

	private String getUrl(int typeid) {

		// For example, with pageNo 1 and typeid 34620 this requests page=1&typeid=34620 with up to
		// 200 items per page.
		return "http://api.example/index.php?m=Article&a=lists&pageSize=200&page="
				+ pageNo + "&typeid=" + typeid;
	}

	// 加载新闻数据
	private class GetDataTask extends AsyncTask<Void, Void, List<NewsRaiders>> {

		/**
		 * True for the first page of a drop-down or selection, which replaces the list; false for
		 * a bottom load, which appends to it.
		 */
		private boolean isDropDown;

		/**
		 * Copy of typeid taken when the task is made, so the reply can be matched against the
		 * streamer selected when it arrives.
		 */
		private int typeids;

		public GetDataTask(boolean isDropDown, int typeid) {
			this.isDropDown = isDropDown;
			typeids = typeid;
		}

		@Override
		protected List<NewsRaiders> doInBackground(Void... params) {

			String raidersURL = getUrl(typeids);
			JsonObjectRequest jrequest = new JsonObjectRequest(
					Request.Method.GET,
					raidersURL,
					null, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(final JSONObject response) {
							// A reply for a streamer that is no longer chosen is dropped.
							if (typeids != typeid) {
								return;
							}
							final Object[] result = NetAddress
									.getNewsRaidersData(response);
							// The parsed array is read as a more-pages flag, the list of items,
							// and a count shown in tvnum.
							next = (Boolean) result[0];
							tvnum.setText("视频数量：" + result[2] + "条");
							Message message = Message.obtain();
							message.obj = new MessageHandler.HandlerMission() {
								@Override
								public void exec() {
									// The fragment may be detached by the time the message is
									// handled; its views are then left alone.
									if (getActivity() == null) {
										return;
									}
									layoutNoresult.setVisibility(View.GONE);
									if (next) {
										if (result[1] != null
												&& ((List<NewsRaiders>) result[1])
														.size() > 0) {
											// Example: page 1 returns 200 items with next true, so
											// pageNo becomes 2 and a bottom click requests page=2
											// with isDropDown false.
											pageNo++;
											if (isDropDown) {
												listView.setDropDownStyle(true);
												listView.setOnBottomStyle(true);
												// A bottom click starts a non-drop-down task for the
												// same typeids, so its items are appended rather
												// than replacing the list.
												listView.setOnBottomListener(new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														new GetDataTask(false,
																typeids)
																.execute();
													}
												});
												newsList = (List<NewsRaiders>) result[1];
													newsRaidersAdapter = new zhuboAdapter(
															getActivity(),
															newsList, listView,
															1);
												listView.setAdapter(newsRaidersAdapter);
												SimpleDateFormat dateFormat = new SimpleDateFormat(
														"MM-dd HH:mm:ss");
												listView.onDropDownComplete("更新于"
														+ dateFormat
																.format(new Date()));
											} else {
												newsList
														.addAll((List<NewsRaiders>) result[1]);
												newsRaidersAdapter
														.notifyDataSetChanged();
												listView.onBottomComplete();
											}
										} else {
											// The server reports more pages but sent none, so
											// paging stops and the no-result layout is shown.
											listView.setHasMore(false);
											listView.onBottomComplete();
											layoutNoresult
													.setVisibility(View.VISIBLE);
										}
									} else if (isDropDown) {
											// The last page of a drop-down still replaces the
											// list. pageNo is not advanced, and bottom loading is
											// switched off.
											newsList = (List<NewsRaiders>) result[1];
											newsRaidersAdapter = new zhuboAdapter(
													getActivity(), newsList,
													listView, 1);
										listView.setAdapter(newsRaidersAdapter);
										listView.setHasMore(false);
										listView.onBottomComplete();
										listView.onDropDownComplete("");
									} else {
										// The last page of a bottom load is added to the pages before it.
										newsList.addAll((List<NewsRaiders>) result[1]);
										newsRaidersAdapter.notifyDataSetChanged();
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
									if (getActivity() == null) {
										return;
									}
									// On failure the spinner is hidden and the empty layout shown,
									// whether or not earlier pages are already listed.
									proLoading.setVisibility(View.GONE);
									layoutNoresult.setVisibility(View.VISIBLE);
									ToastUtils.show(getActivity(), "请检查网络是否连接正常");
								}
							};
							messageHandler.sendMessage(message);
						}
					}) {
				// Volley counts the retries on this one policy object.
				RetryPolicy retryPolicy = new DefaultRetryPolicy(
						2000, 10, 1f);

				@Override
				public RetryPolicy getRetryPolicy() {
					return retryPolicy;
				}
			};
			// Responses may be served from Volley's cache, so a reload can show the stored page
			// for the same URL.
			jrequest.setShouldCache(true);
			mQueue.add(jrequest);
			// The request runs on mQueue, and results come only through the listeners above. The
			// class overrides no onPostExecute, so this return value goes unused.
			return newsList;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// umeng
		MobclickAgent.onPageEnd("ZhuBoFragment");
		// 百度
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// umeng
		MobclickAgent.onPageStart("ZhuBoFragment");
		// 百度
		StatService.onResume(this);
	}
}
