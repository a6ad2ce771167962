/*
 * Does all its work in onStartCommand and offers no binding. Each start with a held activity
 * builds a new banner with refresh set to 30, adds it over that activity's content and starts
 * loading an ad.
 */
package cn.lorvaria.andrlolbox.adutils;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.lorvaria.andrlolbox.MainApplication;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;

/**
 * Puts an ad banner at the bottom of the activity MainApplication holds and loads it; a banner
 * with no ad is taken away again.
 */
public class GDTservice extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// With no activity held, nothing is added and the service just returns.
		Activity activity = ((MainApplication) getApplication()).getMactivity();
		if (activity != null) {
			final BannerView banner = new BannerView(activity, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_BANNER_POS_ID");
			banner.setRefresh(30);
			banner.setADListener(new AbstractBannerADListener() {
				@Override
				public void onNoAD(int errorCode) {
					// The parent check keeps removal from failing if the banner was never added or
					// has already been removed.
					if (banner.getParent() != null) {
						((ViewGroup) banner.getParent()).removeView(banner);
					}
				}

				@Override
				public void onADReceiv() {
				}
			});
			activity.addContentView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
			banner.loadAD();
		}
		// If the process is killed, the system does not restart the service to add the banner
		// again.
		return START_NOT_STICKY;
	}
}
