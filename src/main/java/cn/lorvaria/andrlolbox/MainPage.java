/*
 * Builds the app's main screen, with a swiping tab pager, a dropdown menu popup and its menu
 * actions, a login state shown in that menu, an unread-feedback badge, and banner and interstitial
 * ads. onCreate sets things up in a fixed order: shared state is fetched first, then the popup
 * view, then the views and listeners, then the tab styling, the feedback badge and the ads. Login
 * state lives in the "andrlolbox" preferences as the int "uid", where -1 means logged out. The
 * menu reads it, the logout row writes it, and a local broadcast on the login action makes the
 * logout row visible again. Some menu rows and ad choices depend on the UMENG_CHANNEL manifest
 * meta-data or on the device manufacturer.
 */
package cn.lorvaria.andrlolbox;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lorvaria.andrlolbox.adapter.PagerSlidingTabSPAdapter;
import cn.lorvaria.andrlolbox.adutils.GDTservice;
import cn.lorvaria.andrlolbox.data.GGData;
import cn.lorvaria.andrlolbox.usemanager.LoginActivity;
import cn.lorvaria.andrlolbox.util.DownloadServices;
import cn.lorvaria.andrlolbox.util.MessageHandler;
import cn.lorvaria.andrlolbox.util.StringUtils;
import cn.lorvaria.andrlolbox.util.UpdateManager;
import cn.lorvaria.andrlolbox.view.BadgeView;
import cn.lorvaria.andrlolbox.view.JazzyViewPager;
import cn.lorvaria.andrlolbox.view.PagerSlidingTabStrip;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobads.AdSettings;
import com.baidu.mobstat.StatService;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPage extends BaseActivity {
	
	private DisplayMetrics dm;
	private JazzyViewPager viewPager;
	private Boolean flag = false;
	private BadgeView badge,modeBadge;
	private ProgressDialog dialog;
	/**
	 * Receiver for loginAction. It is registered in onCreate and unregistered in onDestroy, so it
	 * only updates the menu while this activity exists.
	 */
	public resultLoginReceive mLoginreceive;
	private String loginAction = "cn.lorvaria.LOGIN";
	private LocalBroadcastManager localBroadcastManager;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private ImageView btnMode,cancle;
    public static boolean iscard = true;
    private ImageView iv_line;
    private TextView searched;
    ViewGroup bannerContainer;
    BannerView bv;
    InterstitialAD iad;
    /**
     * Handles the back key in onKeyDown, which returns whatever this helper returns.
     */
    private DoubleClickExitHelper mDoubleClickExitHelper;
    public static final String cutflag = "CUT_FLAG";
    public static List<NativeResponse> list = new ArrayList<NativeResponse>();
    private PagerSlidingTabStrip tabs;
    private PagerSlidingTabSPAdapter adapter ;
    private PopupWindow pop;
    private View window;
    private RequestQueue mQueue,queue;
    private RelativeLayout rl_header,btn_logon,tv_fb;
    private Button btn_search;
    private Handler messageHandler;
    /**
     * Filled only by the setSm response, then passed as an extra to DownloadServices.
     */
    private GGData addata = null;
    public boolean interceptFlag = false;
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
        // The ad SDK key is set before any ad object below is created.
        AdSettings.setKey(new String[]{"baidu","中国"});
        PushAgent.getInstance(MainPage.this).onAppStart();
        // queue and mQueue both point to the same shared application queue. setSm sends its
        // request through queue.
        queue = MainApplication.queue;
        messageHandler = new MessageHandler(Looper.getMainLooper());
        mDoubleClickExitHelper = new DoubleClickExitHelper(this);
        mQueue = MainApplication.queue;
        preferences = getSharedPreferences("andrlolbox", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // The popup view is inflated before initView, because initView reads the feedback row from
        // this view.
        window = View.inflate(MainPage.this, R.layout.popubwindow, null);
        btn_logon = (RelativeLayout) window.findViewById(R.id.pop_logon);
        iv_line = (ImageView) window.findViewById(R.id.iv_line);
        // The game-recommendation row is made visible only for three channel values. initListener
        // then gives each of those channels its own click action for that row.
        if (StringUtils.getMetaValue(MainPage.this, "UMENG_CHANNEL") != null
				&& (StringUtils.getMetaValue(MainPage.this, "UMENG_CHANNEL").equals("lenovo")
						|| StringUtils.getMetaValue(MainPage.this, "UMENG_CHANNEL").equals("jifeng")
						||StringUtils.getMetaValue(MainPage.this,"UMENG_CHANNEL").equals("sm"))) {
			window.findViewById(R.id.pop_yxtj).setVisibility(View.VISIBLE);
		}
        // Width is two fifths of the screen in integer pixels. For example, a screen 1080 px wide
        // gives 1080*2/5 = 432 px.
        pop = new PopupWindow(window, MainPage.this.getResources().getDisplayMetrics().widthPixels  * 2/5, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // A non-null background is the known platform requirement that lets outside touches and
        // the back key dismiss the popup, together with the two calls below.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Registered through LocalBroadcastManager, so only broadcasts sent inside this app reach
        // the receiver.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        mLoginreceive = new resultLoginReceive();
        IntentFilter filter = new IntentFilter();
        filter.addAction(loginAction);
        localBroadcastManager.registerReceiver(mLoginreceive,
                filter);
		UpdateManager.getUpdateManager().checkAppUpdate(MainPage.this,false,getString(R.string.updateurl));
		// The adapter must exist before initView, which attaches it to the pager.
		adapter = new PagerSlidingTabSPAdapter(getSupportFragmentManager());
		initView();
		initListener();
		// Must run after initView, because it reads dm and tabs, which initView assigns.
		setTabsValue();
		// Runs after initView, because btnMode and tv_fb are the views the badges attach to.
		showFeedBackNotifi(MainPage.this);
		// A stored uid other than -1 counts as logged in. The divider line and the logout row are
		// then shown, and both are hidden otherwise.
		if (preferences.getInt("uid", -1) != -1) {
			iv_line.setVisibility(View.VISIBLE);
			btn_logon.setVisibility(View.VISIBLE);
		}else {
			iv_line.setVisibility(View.GONE);
			btn_logon.setVisibility(View.GONE);
		}
        // Runs after initView, because the banner path adds its view to bannerContainer.
        initGlobalBanner();
         showAD();
	}
	
	/**
	 * Binds the views. The feedback row is looked up in the popup view rather than in the activity
	 * layout.
	 */
	private void initView(){
		rl_header = (RelativeLayout) findViewById(R.id.title);
		searched = (TextView) findViewById(R.id.searched);
		btn_search = (Button) findViewById(R.id.btn_search);
		cancle = (ImageView) findViewById(R.id.cancle);
		bannerContainer = (ViewGroup) findViewById(R.id.bannerContainer);
		tv_fb = (RelativeLayout) window.findViewById(R.id.pop_feedback);
        btnMode =(ImageView)findViewById(R.id.btn_mode);
        // Cached here for setTabsValue, which converts dp and sp sizes with it.
        dm = getResources().getDisplayMetrics();
        viewPager=(JazzyViewPager) findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Tablet);
        viewPager.setAdapter(adapter);
        // The strip is bound after the pager has its adapter, so it can read the pages from it.
        tabs.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // Keeps up to 8 pages on each side of the current one alive, so swiping between tabs does
        // not rebuild their fragments.
        viewPager.setOffscreenPageLimit(8);
	}
	private void initListener(){
		// Toggles the popup below the mode button, shifted 20 px to the right. Opening it also
		// hides the unread badge on the button, if one was shown.
		btnMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(pop.isShowing()){
                    pop.dismiss();
                }else {
                    pop.showAsDropDown(view,20, 0);
                }
                if (modeBadge!=null&&modeBadge.isShown()) {
                    modeBadge.hide();
                }
            }
        });

		// The search button and the search text field both open SearchPage with the same typeid
		// extras.
		btn_search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MainPage.this, SearchPage.class);
                intent.putExtra("typeid", 33887);
                intent.putExtra("type", "typeid");
				startActivity(intent);
			}
		});
		searched.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(MainPage.this, SearchPage.class);
                intent.putExtra("typeid", 33887);
                intent.putExtra("type", "typeid");
				startActivity(intent);
			}
		});
		window.findViewById(R.id.pop_mygift).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logged-out users are sent to the login screen instead of the gift list.
				if (preferences.getInt("uid",-1)!=-1) {
					startActivity(new Intent(MainPage.this, MyGiftActivity.class));
				}else {
					startActivity(new Intent(MainPage.this, LoginActivity.class));
				}
			}
		});
		window.findViewById(R.id.pop_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
				intent.putExtra(Intent.EXTRA_TEXT, "我在应用站（appsite.example）发现了LOL盒子，觉得很好，推荐一下！http://android.appsite.example/soft/254933.html");
				startActivity(Intent.createChooser(intent,"LOL盒子"));
			}
		});
		window.findViewById(R.id.pop_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackAPI.openFeedbackActivity();
                // Clears the unread badge on the feedback row once the feedback screen has been
                // opened.
                if (badge!=null&&badge.isShown()) {
                    badge.hide();
                }
            }
        });
		window.findViewById(R.id.pop_update).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses the popup first, then runs the update check with true, where onCreate
				// passes false.
				pop.dismiss();
				UpdateManager.getUpdateManager().checkAppUpdate(MainPage.this,true,getString(R.string.updateurl));
			}
		});
		window.findViewById(R.id.pop_collect).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainPage.this, CollectListPage.class));
			}
		});
		window.findViewById(R.id.pop_love).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainPage.this, LoveListPage.class));
			}
		});

		// The channel value is read again for every comparison. If none of the three values
		// matches, no click listener is set on the recommendation row.
		if (StringUtils.getMetaValue(MainPage.this, "UMENG_CHANNEL") != null
				&& StringUtils.getMetaValue(MainPage.this, "UMENG_CHANNEL").equals("jifeng")) {
			window.findViewById(R.id.pop_yxtj).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MainPage.this, GGWebActivity.class);
					intent.putExtra("webtitle", "游戏推荐");
					intent.putExtra("weburl", "http://h5game.gfan.com/html.php?gid=7");
					startActivity(intent);
				}
			});
		}else if (StringUtils.getMetaValue(MainPage.this, "UMENG_CHANNEL") != null
				&& StringUtils.getMetaValue(MainPage.this, "UMENG_CHANNEL").equals("lenovo")){
			window.findViewById(R.id.pop_yxtj).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(MainPage.this, PhoneassistCollection.class));
				}
			});
		}else if (StringUtils.getMetaValue(MainPage.this, "UMENG_CHANNEL")!=null&&StringUtils.getMetaValue(MainPage.this,"UMENG_CHANNEL").equals("sm")) {
			window.findViewById(R.id.pop_yxtj).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					setSm();
				}
			});
		}
		window.findViewById(R.id.pop_about).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainPage.this, AboutActivity.class));
			}
		});
		window.findViewById(R.id.pop_logon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logs out by writing the -1 sentinel for uid and an empty user name, then hides
				// the same two views that onCreate and the login receiver show.
				editor.putInt("uid",-1);
				editor.putString("userName","");
				editor.commit();
				iv_line.setVisibility(View.GONE);
				btn_logon.setVisibility(View.GONE);
				Toast.makeText(MainPage.this, "您已退出登录", Toast.LENGTH_LONG).show();
				pop.dismiss();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Stops the banner service on every back press, before the helper decides what the key
			// does.
			stopService(new Intent(MainPage.this, GDTservice.class));
			return mDoubleClickExitHelper.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		if (dialog != null) {
			dialog.dismiss();
		}
		// Saves the shared image cache before teardown.
		MainApplication.IMAGE_CACHE.saveDataToDb(MainPage.this,"IMAGE_CACHE");
		// The null checks guard the unregister call in case onCreate did not reach registration.
		if (null != localBroadcastManager && null != mLoginreceive)
			localBroadcastManager.unregisterReceiver(mLoginreceive);
		// Set to true on destroy so that code elsewhere can read it through this public field.
		interceptFlag = true;
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and resume are paired with page end and pause in onPause, so each visit to
		// the screen is reported as one page session.
		MobclickAgent.onPageStart("MainPage");
		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainPage");
		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}
	
	private void setTabsValue() {
		tabs.setShouldExpand(true);
		tabs.setDividerColor(Color.parseColor("#00000000"));
		tabs.setTextColor(Color.BLACK);
		// Converts 0 dp, so the underline is 0 px and therefore not drawn at any density.
		tabs.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 0, dm));
		// The conversion is cast to an int, so it truncates. For example, 3 dp at density 2.0
		// gives 6 px, and at density 1.5 it gives 4.5, which becomes 4 px.
		tabs.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 3, dm));
		// The size is converted from sp, so it follows the user's font scale. For example, 16 sp
		// at a scaled density of 3.0 gives 48 px.
		tabs.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 16, dm));
		tabs.setIndicatorColor(Color.parseColor("#ff00A988"));
		tabs.setSelectedTextColor(Color.parseColor("#ff00A988"));
		tabs.setTabBackground(0);
	}

	/**
	 * Shows the divider line and the logout row after a login broadcast, matching what onCreate
	 * does when a uid is already stored.
	 */
	class resultLoginReceive extends BroadcastReceiver{ // 定义一个广播接收器

		@Override
		public void onReceive(Context context, Intent intent) {
			iv_line.setVisibility(View.VISIBLE);
			btn_logon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Fetches one download entry and hands it to DownloadServices. This only happens when the
	 * response has status 3, and network errors are ignored.
	 */
	private void setSm() {
		String path = "https://zhushouapi.appsite.example/index.php?m=ad&a=view&id=751&umengchannel=sm";
		JsonObjectRequest request = new JsonObjectRequest(path, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject rs) {
				try {
					if (rs.getInt("status") == 3) {
						JSONObject array = rs.getJSONObject("data");
						// aid arrives as a JSON string and is parsed into an int. A missing field
						// throws JSONException, which is caught below, so no service is started.
						int aid = Integer.parseInt(array.getString("aid"));
						String url = array.getString("url");
						String name = array.getString("name");
						String litPic = array.getString("litpic");
						String token = array.getString("token");
						addata = new GGData();
						addata.setAid(aid);
						addata.setUrl(url);
						addata.setLitpic(litPic);
						addata.setName(name);
						addata.setToken(token);
						// The GGData object is passed to the service as an intent extra.
						Intent regIntent = new Intent(MainPage.this,DownloadServices.class);
						regIntent.putExtra("addata",addata);
						startService(regIntent);
					}
				} catch (JSONException e ) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
			}
		});
		queue.add(request);
	}

	/**
	 * Reads a string from the application's manifest meta-data. It returns null if the context or
	 * key is null, if there is no meta-data, or if the package lookup fails.
	 */
	public String getMetaValue(Context context,String metaKey) {
		Bundle metaData = null;
		String metaValue = null;
		if (context == null || metaKey == null) {
			return null;
		}

		try {
			ApplicationInfo ai = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (null != ai) {
				metaData = ai.metaData;
			}
			if (null != metaData) {
				metaValue = metaData.getString(metaKey);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return metaValue;
	}
	/**
	 * Asks the feedback SDK for the unread count. When the count is above zero, for example 3, it
	 * puts a red "3" badge on both the mode button and the feedback row. These are the badges the
	 * click handlers later hide.
	 */
	private void showFeedBackNotifi(final Context context) {
		FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {
			@Override
			public void onSuccess(final int count) {
				if (count > 0) {
					modeBadge = new BadgeView(context, btnMode);
					modeBadge.setText("" + count);
					modeBadge.setBadgePosition(1);
					modeBadge.setBadgeBackgroundColor(Color.RED);
					modeBadge.show();
					badge = new BadgeView(context, tv_fb);
					badge.setText("" + count);
					badge.setBadgePosition(1);
					badge.setBadgeBackgroundColor(Color.RED);
					badge.show();
				}
			}

			@Override
			public void onError(final int code, final String msg) {

			}
		});
	}
       /**
        * getIAD is called first, so iad is non-null for the loadAD call and for the show call in
        * the receive callback. The interstitial is shown as soon as it loads.
        */
       private void showAD() {
           getIAD().setADListener(new AbstractInterstitialADListener() {

               @Override
               public void onNoAD(int arg0) {
                   Log.i("AD_DEMO", "LoadInterstitialAd Fail:" + arg0);
               }

               @Override
               public void onADReceive() {
                   Log.i("AD_DEMO", "onADReceive");
                  iad.show();
               }

           });
           iad.loadAD();
       }

       /**
        * Creates the interstitial once, on first use, and returns the same instance afterwards.
        */
       private InterstitialAD getIAD() {
           if (iad == null) {
               iad = new InterstitialAD(this, "YOUR_GDT_APP_ID", "YOUR_INTERSTITIAL_POS_ID");
           }
           return iad;
       }
       private void initGlobalBanner() {
           // Devices whose manufacturer string matches the checked value get an in-layout banner
           // here. All other devices register this activity with the application and start
           // GDTservice instead, which onKeyDown stops on back.
           if (Build.MANUFACTURER.contains("Xiaomi")) {
               initBanner();
               // initBanner must run first, because it creates bv.
               bv.loadAD();
           } else {
               ((MainApplication) getApplication()).setMactivity(MainPage.this);
               startService(new Intent(MainPage.this, GDTservice.class));
           }
       }
       private void initBanner() {
           bv = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_BANNER_POS_ID");
           // Sets the banner's refresh interval to 30 and gives it a close button.
           bv.setRefresh(30);
           bv.setShowClose(true);
           bv.setADListener(new AbstractBannerADListener() {

               @Override
               public void onNoAD(int arg0) {
                   Log.i("AD_DEMO", "BannerNoADCode=" + arg0);
               }

               @Override
               public void onADReceiv() {
                   Log.i("AD_DEMO", "ONBannerReceive");
               }
           });
           // The banner is added to bannerContainer, which initView must have bound already.
           bannerContainer.addView(bv);

       }
}
