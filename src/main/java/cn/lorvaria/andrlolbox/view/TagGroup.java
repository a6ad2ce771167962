/*
 * Lays out tag views left to right and starts a new row whenever the next tag would pass the
 * available width, with a density-scaled gap between tags and between rows. onMeasure and onLayout
 * both run the same wrapping walk over the children. onMeasure sizes each tag at its natural size
 * and adds up the rows, and onLayout places the tags at the positions found the same way. setTags
 * replaces all children. Each tag, when tapped, passes its own text to whatever listener the group
 * holds at that moment.
 */
package cn.lorvaria.andrlolbox.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Tags laid out in rows that wrap; child i is the TagView of tag i. A tap on a tag reports its
 * text; a checked tag is drawn filled.
 */
public class TagGroup extends ViewGroup {

	/**
	 * Receives the text of the tapped tag, not its index.
	 */
	public interface OnTagClickListener {
		void onTagClick(String tag);
	}

	/**
	 * Because this is an inner class, a click reads the group's listener when it happens, so a
	 * listener set after setTags still receives the taps.
	 */
	public class TagView extends TextView {

		public TagView(Context context, String text) {
			super(context);
			setText(text);
			// Vertical padding is 6dp and horizontal padding is twice that; at density 2 this
			// gives 12 and 24 pixels.
			int padding = (int) (6 * getResources().getDisplayMetrics().density);
			setPadding(2 * padding, padding, 2 * padding, padding);
			// Each new tag starts unchecked, with the unchecked colours.
			setChecked(false);
			setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onTagClickListener != null) {
						onTagClickListener.onTagClick(getText().toString());
					}
				}
			});
		}

		public void setChecked(boolean checked) {
			// isSelected is what reports the checked state; the background and text colours only
			// mirror it.
			setSelected(checked);
			setBackgroundColor(checked ? Color.parseColor("#2d7dd2") : Color.parseColor("#e6e9ee"));
			setTextColor(checked ? Color.WHITE : Color.parseColor("#333333"));
		}
	}

	private OnTagClickListener onTagClickListener;
	/**
	 * Gap in pixels between tags in a row and between rows: 8dp scaled by screen density.
	 */
	private final int spacing;

	public TagGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		spacing = (int) (8 * getResources().getDisplayMetrics().density);
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		onTagClickListener = listener;
	}

	/**
	 * Every existing tag is removed first, so earlier checked states are lost; with no arguments
	 * the group ends up empty.
	 */
	public void setTags(String... tags) {
		removeAllViews();
		for (String tag : tags) {
			addView(new TagView(getContext(), tag));
		}
	}

	/**
	 * Index i of the result is child i; the cast expects every child to be a TagView added by
	 * setTags.
	 */
	public String[] getTags() {
		String[] tags = new String[getChildCount()];
		for (int i = 0; i < tags.length; i++) {
			tags[i] = ((TagView) getChildAt(i)).getText().toString();
		}
		return tags;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// With no width limit, no tag wraps and all tags go on one row.
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			width = Integer.MAX_VALUE;
		}
		int x = 0, y = 0, rowHeight = 0, used = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Each tag is measured at its natural size, with no limit from the group.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			// The x > 0 check puts a tag wider than the whole width on a row of its own instead of
			// first pushing an empty row. Example: width 300, tags 120 wide, spacing 8: the first
			// two start at x 0 and 128, and the third would end at 256 + 120 = 376 > 300, so it
			// starts the next row.
			if (x > 0 && x + child.getMeasuredWidth() > width) {
				x = 0;
				y += rowHeight + spacing;
				rowHeight = 0;
			}
			x += child.getMeasuredWidth() + spacing;
			// x carries a trailing gap after each tag, so that gap is subtracted to get the row's
			// real extent; used ends up as the widest row.
			used = Math.max(used, x - spacing);
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		// Height is the top of the last row plus that row's tallest tag; resolveSize then fits
		// both values to the parent's constraints.
		setMeasuredDimension(resolveSize(used, widthMeasureSpec), resolveSize(y + rowHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Repeats the onMeasure walk against the width actually assigned, placing children
		// relative to this group.
		int width = r - l;
		int x = 0, y = 0, rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x > 0 && x + child.getMeasuredWidth() > width) {
				x = 0;
				y += rowHeight + spacing;
				rowHeight = 0;
			}
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			x += child.getMeasuredWidth() + spacing;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
	}
}
