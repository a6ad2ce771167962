/*
 * Swings a view in around its Y axis from edge-on while it slides 300 pixels in from the left and
 * fades in.
 */
package cn.lorvaria.andrlolbox.dialog.util;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class RotateLeft extends BaseEffects {

	/**
	 * The negative start offset puts the view to the left of its place, and the fade outlasts the
	 * turn by half.
	 */
	@Override
	protected void setupAnimation(View view) {
		// 沿着Y轴反转
		getAnimatorSet().playTogether(
				ObjectAnimator.ofFloat(view, "rotationY", 90, 0)
						.setDuration(mDuration),
				ObjectAnimator.ofFloat(view, "translationX", -300, 0)
						.setDuration(mDuration),
				ObjectAnimator.ofFloat(view, "alpha", 0, 1)
						.setDuration(mDuration * 3 / 2)
								 );
	}
}
