package cn.lorvaria.andrlolbox.util;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

public class AnimationUtil {

	/** Starts the animation resource on the view (R.anim.xuanzhuan: a spin). */
	public static void loadanim(View view, Context context, int animRes) {
		view.startAnimation(AnimationUtils.loadAnimation(context, animRes));
	}
}
