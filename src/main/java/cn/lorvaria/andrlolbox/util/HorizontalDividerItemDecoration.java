/*
 * Draws a thin horizontal line below every row of a RecyclerView. Builder collects the colour,
 * height and side margins, and the private constructor copies them into final fields.
 * getItemOffsets reserves size pixels under each child, and onDraw paints into exactly that gap.
 */
package cn.lorvaria.andrlolbox.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider of one colour and height under each row of a RecyclerView, inset by left and right
 * margins.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

	private final Paint paint = new Paint();
	private final int size;
	private final int marginLeft;
	private final int marginRight;

	private HorizontalDividerItemDecoration(Builder builder) {
		paint.setColor(builder.color);
		size = builder.size;
		marginLeft = builder.marginLeft;
		marginRight = builder.marginRight;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Space is reserved under every row, the last one included, so rows never cover the line
		// drawn in onDraw.
		outRect.set(0, 0, 0, size);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			// onDraw runs before the children are drawn, and the strip goes from the child's
			// bottom to bottom plus size. For example, a row ending at y=200 with size 1 gets the
			// strip from 200 to 201.
			int top = child.getBottom();
			c.drawRect(parent.getPaddingLeft() + marginLeft, top,
					parent.getWidth() - parent.getPaddingRight() - marginRight, top + size, paint);
		}
	}

	public static class Builder {
		private int color;
		/**
		 * The default height is one pixel, and the default colour 0 is fully transparent.
		 */
		private int size = 1;
		private int marginLeft;
		private int marginRight;

		public Builder(Context context) {
		}

		public Builder color(int color) {
			this.color = color;
			return this;
		}

		public Builder size(int size) {
			this.size = size;
			return this;
		}

		public Builder margin(int leftMargin, int rightMargin) {
			marginLeft = leftMargin;
			marginRight = rightMargin;
			return this;
		}

		public HorizontalDividerItemDecoration build() {
			return new HorizontalDividerItemDecoration(this);
		}
	}
}
