package cn.lorvaria.andrlolbox;

import android.app.Activity;
import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import cn.trinea.android.common.service.impl.ImageCache;

/**
 * Holds what the screens share: the Volley request queue, the picture cache, whose index
 * MainPage saves under the tag "IMAGE_CACHE" when it closes, and the activity the ad service puts
 * its banner on.
 */
public class MainApplication extends Application {

	public static RequestQueue queue;
	public static final ImageCache IMAGE_CACHE = new ImageCache();

	private Activity mactivity;

	public Activity getMactivity() {
		return mactivity;
	}

	public void setMactivity(Activity mactivity) {
		this.mactivity = mactivity;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		queue = Volley.newRequestQueue(this);
		IMAGE_CACHE.initData(this, "IMAGE_CACHE");
	}
}
