/*
 * Brings a view in by shrinking it from double size to normal while it fades in, all inside the
 * shared animator set.
 */
package cn.lorvaria.andrlolbox.dialog.util;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class Fall extends BaseEffects {

	@Override
	protected void setupAnimation(View view) {
		// Both scale animations end at mDuration, and the fade runs half as long again, so with
		// mDuration 600 it ends at 900 ms.
		getAnimatorSet().playTogether(
				ObjectAnimator.ofFloat(view, "scaleX", 2, 1.5f, 1).setDuration(
						mDuration),
				ObjectAnimator.ofFloat(view, "scaleY", 2, 1.5f, 1).setDuration(
						mDuration),
				ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(
						mDuration * 3 / 2) 
				);
	}
}
