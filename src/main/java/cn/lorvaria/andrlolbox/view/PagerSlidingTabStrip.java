/*
 * Builds a row of tabs from a ViewPager's page titles and keeps it in step with the pager.
 * setViewPager fills a horizontal LinearLayout with one TextView per page and registers a listener
 * that restyles the tabs when a page is selected. updateTabStyles applies layout, background, text
 * size and colour to every tab. onDraw paints the bottom underline, the indicator under the
 * current tab and the dividers between tabs.
 */
package cn.lorvaria.andrlolbox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one for each page title of a ViewPager's adapter. A tap selects the page; the
 * selected tab's title takes the selected colour and an indicator line is drawn under it.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private final LinearLayout tabsContainer;
	private final Paint paint = new Paint();
	private ViewPager pager;
	private boolean shouldExpand;
	private int dividerColor = 0x1A000000;
	private int textColor = Color.DKGRAY;
	private int selectedTextColor = Color.BLACK;
	private int underlineHeight = 2;
	private int indicatorHeight = 8;
	private int indicatorColor = 0xFF666666;
	private int textSize = 28;
	private int tabBackground;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Fill-viewport stretches the tab container to the strip's width when the tabs are
		// narrower than it.
		setFillViewport(true);
		// A ViewGroup skips onDraw by default; this turns it back on so the lines are painted.
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateTabStyles();
			}
		});
		// Old tabs are cleared so that a later call rebuilds the row. The pager must already have
		// its adapter, since the count and titles are read here.
		tabsContainer.removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(24, 20, 24, 20);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is a final copy of the loop index, so each tab selects its own
					// page.
					PagerSlidingTabStrip.this.pager.setCurrentItem(position);
				}
			});
			tabsContainer.addView(tab);
		}
		updateTabStyles();
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			// With shouldExpand, every tab gets width 0 and weight 1, so the tabs share the width
			// equally; otherwise each tab is as wide as its text.
			tab.setLayoutParams(shouldExpand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			tab.setBackgroundResource(tabBackground);
			// textSize is in pixels, not sp: the default 28 means 28 px.
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			// Until a pager is set, no tab is coloured as selected.
			tab.setTextColor(pager != null && i == pager.getCurrentItem() ? selectedTextColor : textColor);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Without a pager or tabs there is no current tab to mark, so nothing is drawn.
		if (pager == null || tabsContainer.getChildCount() == 0) {
			return;
		}
		int height = getHeight();
		paint.setColor(indicatorColor);
		// The underline spans the full tab row; the indicator below uses the same colour and is
		// drawn over it.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
		View current = tabsContainer.getChildAt(pager.getCurrentItem());
		// The indicator covers the current tab's horizontal bounds. For example, a tab from x=120
		// to x=240 with indicatorHeight 8 gets a bar 8 px tall across 120 to 240. It follows
		// getCurrentItem, so it jumps to the new tab when a page is selected rather than sliding
		// during a swipe.
		canvas.drawRect(current.getLeft(), height - indicatorHeight, current.getRight(), height, paint);
		paint.setColor(dividerColor);
		// A 1 px divider sits at the right edge of every tab except the last, covering the middle
		// half of the height.
		for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			canvas.drawRect(tab.getRight() - 1, height / 4, tab.getRight(), height * 3 / 4, paint);
		}
	}

	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
		updateTabStyles();
	}

	public void setDividerColor(int dividerColor) {
		this.dividerColor = dividerColor;
		// Colour and height setters only change painted lines, so a redraw is enough; setters that
		// change the tab views go through updateTabStyles instead.
		invalidate();
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		updateTabStyles();
	}

	public void setSelectedTextColor(int selectedTextColor) {
		this.selectedTextColor = selectedTextColor;
		updateTabStyles();
	}

	public void setUnderlineHeight(int underlineHeight) {
		this.underlineHeight = underlineHeight;
		invalidate();
	}

	public void setIndicatorHeight(int indicatorHeight) {
		this.indicatorHeight = indicatorHeight;
		invalidate();
	}

	public void setIndicatorColor(int indicatorColor) {
		this.indicatorColor = indicatorColor;
		invalidate();
	}

	public void setTextSize(int textSizePx) {
		this.textSize = textSizePx;
		updateTabStyles();
	}

	public void setTabBackground(int resId) {
		this.tabBackground = resId;
		updateTabStyles();
	}
}
