/*
 * Tips a view up around its X axis from edge-on at 90 degrees while it slides up 300 pixels into
 * place and fades in.
 */
package cn.lorvaria.andrlolbox.dialog.util;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class RotateBottom extends BaseEffects{

	/**
	 * The fade runs mDuration * 3 / 2, for example 450 ms when mDuration is 300, so it outlasts
	 * the turn and the slide.
	 */
	@Override
	protected void setupAnimation(View view) {
		// 沿着X轴反转
		getAnimatorSet().playTogether(
				ObjectAnimator.ofFloat(view, "rotationX", 90, 0)
						.setDuration(mDuration),
				ObjectAnimator.ofFloat(view, "translationY", 300, 0)
						.setDuration(mDuration),
				ObjectAnimator.ofFloat(view, "alpha", 0, 1)
						.setDuration(mDuration * 3 / 2)
								 );
	}
}
