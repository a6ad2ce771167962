package cn.lorvaria.andrlolbox.util;

import android.view.View;

/**
 * Plays a short press animation on a view (it shrinks a little and comes back), then calls the
 * ClickAnimation.
 */
public class ButtonClickAnimationUtil {

	public interface ClickAnimation {
		void onClick(View v);
	}

	public static void animateClickView(final View v, final ClickAnimation clickAnimation) {
		v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80).withEndAction(new Runnable() {
			@Override
			public void run() {
				v.animate().scaleX(1f).scaleY(1f).setDuration(80).withEndAction(new Runnable() {
					@Override
					public void run() {
						clickAnimation.onClick(v);
					}
				});
			}
		});
	}
}
