package cn.lorvaria.andrlolbox;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;

import cn.lorvaria.andrlolbox.util.ToastUtils;

/**
 * Back twice to leave: the first back press says to press again, a second one within two seconds
 * finishes the activity.
 */
public class DoubleClickExitHelper {

	private final Activity activity;
	private long firstPress = -1;

	public DoubleClickExitHelper(Activity activity) {
		this.activity = activity;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return false;
		}
		long now = SystemClock.uptimeMillis();
		if (firstPress >= 0 && now - firstPress <= 2000) {
			activity.finish();
		} else {
			firstPress = now;
			ToastUtils.show(activity, "再按一次退出程序");
		}
		return true;
	}
}
