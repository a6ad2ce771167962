/*
 * Feeds a ViewPager with one ImageView per banner item. Each picture loads through
 * MainApplication.IMAGE_CACHE, and a click starts NewsDetailActivity with the item's aid, title
 * and litpic. setInfiniteLoop switches getCount to a huge count, and instantiateItem wraps
 * positions back into the list by modulo.
 */
package cn.lorvaria.andrlolbox.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.lorvaria.andrlolbox.MainApplication;
import cn.lorvaria.andrlolbox.NewsDetailActivity;
import cn.lorvaria.andrlolbox.data.BannerData;

import java.util.List;

/**
 * The banner's pages: each shows an article's picture and opens the article; with an infinite
 * loop the pages repeat without end.
 */
public class ImagePagerAdapter extends PagerAdapter {

	private final Context context;
	private final List<BannerData> list;
	private boolean isInfiniteLoop;

	public ImagePagerAdapter(Context context, List<BannerData> list) {
		this.context = context;
		this.list = list;
	}

	public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		this.isInfiniteLoop = isInfiniteLoop;
		return this;
	}

	@Override
	public int getCount() {
		// With the loop on and at least one item, the count is Integer.MAX_VALUE. An empty list
		// keeps the count at 0, so instantiateItem is never asked to take a modulo by zero.
		return isInfiniteLoop && !list.isEmpty() ? Integer.MAX_VALUE : list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Positions wrap: with 3 items, position 7 gives 7 % 3 = 1, the second item.
		final BannerData data = list.get(position % list.size());
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setContentDescription(data.getTitle());
		MainApplication.IMAGE_CACHE.get(data.getLitpic(), image);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, NewsDetailActivity.class);
				intent.putExtra("aid", data.getAid());
				intent.putExtra("title", data.getTitle());
				intent.putExtra("litpic", data.getLitpic());
				context.startActivity(intent);
			}
		});
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
