package cn.lorvaria.andrlolbox.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Brings a menu's children in one after another: FLIP_HORIZON turns each about its vertical axis
 * from edge-on to flat.
 */
public class SwitchAnimationUtil {

	public enum AnimationType {
		FLIP_HORIZON
	}

	public void startAnimation(View root, AnimationType type) {
		if (!(root instanceof ViewGroup)) {
			return;
		}
		ViewGroup group = (ViewGroup) root;
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			child.setRotationY(90);
			child.animate().rotationY(0).setStartDelay(60L * i).setDuration(300);
		}
	}
}
