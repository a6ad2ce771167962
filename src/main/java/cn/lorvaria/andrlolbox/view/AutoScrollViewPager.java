/*
 * Moves a ViewPager forward on a timer, using one main-thread Handler and a Runnable that reposts
 * itself. startAutoScroll and stopAutoScroll add and remove that Runnable. The touch override
 * pauses it on ACTION_DOWN and resumes it on ACTION_UP, but only when the pause came from that
 * touch.
 */
package cn.lorvaria.andrlolbox.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that moves to the next page every interval while auto scroll is on; with
 * stopScrollWhenTouch a touch pauses it until the finger is lifted.
 */
public class AutoScrollViewPager extends ViewPager {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private long interval = 1500;
	private boolean autoScroll;
	private boolean stopScrollWhenTouch = true;
	private boolean stoppedByTouch;
	private final Runnable scroll = new Runnable() {
		@Override
		public void run() {
			// With no adapter or a single page nothing moves, but the Runnable still reposts, so
			// scrolling begins once pages arrive. The modulo wraps the last page to the first:
			// with 3 pages, page 2 goes to page 0.
			if (getAdapter() != null && getAdapter().getCount() > 1) {
				setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount(), true);
			}
			handler.postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startAutoScroll() {
		autoScroll = true;
		// Removing the Runnable first stops repeated starts from queueing a second loop, which
		// would page twice as fast.
		handler.removeCallbacks(scroll);
		handler.postDelayed(scroll, interval);
	}

	public void stopAutoScroll() {
		autoScroll = false;
		handler.removeCallbacks(scroll);
	}

	/**
	 * The loop reads interval at each repost, so a new value takes effect after the next page
	 * move.
	 */
	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
		this.stopScrollWhenTouch = stopScrollWhenTouch;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (stopScrollWhenTouch) {
			if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && autoScroll) {
				// stoppedByTouch marks a pause made here, so lifting the finger resumes only
				// scrolling that was running before the touch.
				stoppedByTouch = true;
				stopAutoScroll();
			} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && stoppedByTouch) {
				stoppedByTouch = false;
				startAutoScroll();
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
