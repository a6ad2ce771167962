package cn.lorvaria.andrlolbox.dialog.util;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;

/**
 * Base of the dialog effects: each effect fills the set in setupAnimation, start plays it.
 */
public abstract class BaseEffects {

	protected long mDuration = 700;

	private final AnimatorSet mAnimatorSet = new AnimatorSet();

	protected abstract void setupAnimation(View view);

	public void start(View view) {
		setupAnimation(view);
		mAnimatorSet.start();
	}

	public AnimatorSet getAnimatorSet() {
		return mAnimatorSet;
	}
}
