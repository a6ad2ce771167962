/*
 * Adds an optional turning transition and a swipe lock to ViewPager. setTransitionEffect installs
 * a page transformer for Tablet and clears it for Standard. With paging disabled, both touch
 * overrides return false, so swipes never change the page, while setCurrentItem still does.
 */
package cn.lorvaria.andrlolbox.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager with a page transition effect (Tablet: pages turn about their vertical axis) and a
 * switch that stops paging by swipe.
 */
public class JazzyViewPager extends ViewPager {

	public enum TransitionEffect {
		Standard, Tablet
	}

	private boolean pagingEnabled = true;

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		setPageTransformer(false, effect != TransitionEffect.Tablet ? null : new PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				// Pages left of centre turn about their right edge and pages right of centre about
				// their left edge, so neighbouring pages hinge at their shared edge. The rotation
				// is 30 degrees per page of offset: at position -0.5 a page is turned -15 degrees,
				// and pages one or more away are reset to flat.
				page.setPivotX(position < 0 ? page.getWidth() : 0);
				page.setPivotY(page.getHeight() / 2f);
				page.setRotationY(Math.abs(position) < 1 ? 30 * position : 0);
			}
		});
	}

	public void setPagingEnabled(boolean enabled) {
		pagingEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return pagingEnabled && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return pagingEnabled && super.onTouchEvent(ev);
	}
}
