/*
 * Drops a view in from the side: it shrinks from double size, untilts from 25 degrees, slides 80
 * pixels left into place and fades in.
 */
package cn.lorvaria.andrlolbox.dialog.util;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class SideFall extends BaseEffects {

	@Override
	protected void setupAnimation(View view) {
		
		// All five animations start together. Only alpha runs mDuration * 3 / 2, and the other
		// four end at mDuration.
		getAnimatorSet().playTogether(
				ObjectAnimator.ofFloat(view, "scaleX", 2, 1.5f, 1)
						.setDuration(mDuration),
				ObjectAnimator.ofFloat(view, "scaleY", 2, 1.5f, 1)
						.setDuration(mDuration),
				ObjectAnimator.ofFloat(view, "rotation", 25, 0)
				.setDuration(mDuration),
				ObjectAnimator.ofFloat(view, "translationX", 80, 0)
				.setDuration(mDuration),
				ObjectAnimator.ofFloat(view, "alpha", 0, 1)
						.setDuration(mDuration * 3 / 2)
								 );
	}

}
