package cn.lorvaria.andrlolbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-down header (a ListView header view: pulling the list down past it and
 * letting go calls OnDropDownListener.onDropDown) and a "more" footer button that calls the
 * bottom listener while there is more to load.
 */
public class DropDownListView extends ListView {

	public interface OnDropDownListener {
		void onDropDown();
	}

	private final TextView header;
	private final Button footer;
	private OnDropDownListener onDropDownListener;
	private View.OnClickListener onBottomListener;
	private boolean dropDownStyle = true;
	private boolean onBottomStyle = false;
	private boolean hasMore = true;
	private boolean refreshing = false;
	private float downY = -1;

	public DropDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int padding = (int) (12 * getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(padding, padding, padding, padding);
		header.setText("下拉刷新");
		addHeaderView(header, null, false);
		footer = new Button(context);
		footer.setText("更多");
		footer.setVisibility(View.GONE);
		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onBottomListener != null && hasMore) {
					footer.setText("加载中…");
					footer.setEnabled(false);
					onBottomListener.onClick(v);
				}
			}
		});
		addFooterView(footer, null, false);
	}

	public void setOnDropDownListener(OnDropDownListener listener) {
		onDropDownListener = listener;
	}

	public void setOnBottomListener(View.OnClickListener listener) {
		onBottomListener = listener;
	}

	public void setDropDownStyle(boolean dropDownStyle) {
		this.dropDownStyle = dropDownStyle;
		header.setVisibility(dropDownStyle ? View.VISIBLE : View.GONE);
	}

	public void setOnBottomStyle(boolean onBottomStyle) {
		this.onBottomStyle = onBottomStyle;
		onBottomComplete();
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}

	/** Ends a pull-down refresh; the label (e.g. the time) is shown in the header. */
	public void onDropDownComplete(String label) {
		refreshing = false;
		header.setText("下拉刷新\n" + label);
	}

	/** Ends a "more" load: the footer offers more while there is more, else says so. */
	public void onBottomComplete() {
		footer.setVisibility(onBottomStyle ? View.VISIBLE : View.GONE);
		footer.setEnabled(hasMore);
		footer.setText(hasMore ? "更多" : "没有更多了");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float pullDistance = 60 * getResources().getDisplayMetrics().density;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			if (downY >= 0 && dropDownStyle && !refreshing) {
				header.setText(ev.getY() - downY > pullDistance ? "松开刷新" : "下拉刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
			if (downY >= 0 && ev.getY() - downY > pullDistance && dropDownStyle && !refreshing
					&& onDropDownListener != null) {
				refreshing = true;
				header.setText("加载中…");
				onDropDownListener.onDropDown();
			}
			downY = -1;
			break;
		}
		return super.onTouchEvent(ev);
	}
}
