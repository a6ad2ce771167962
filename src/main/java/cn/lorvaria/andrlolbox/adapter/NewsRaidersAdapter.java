/*
 * Fills a ListView with NewsRaiders rows showing a title, a friendly publish date and a thumbnail
 * from MainApplication.IMAGE_CACHE. The constructor also installs the list's item click listener,
 * which opens NewsDetailActivity with the item's aid, title and litpic. The type field chooses
 * between the full title (1) and the short title (any other value).
 */
package cn.lorvaria.andrlolbox.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.MainApplication;
import cn.lorvaria.andrlolbox.NewsDetailActivity;
import cn.lorvaria.andrlolbox.R;
import cn.lorvaria.andrlolbox.data.NewsRaiders;
import cn.lorvaria.andrlolbox.util.StringUtils;

import java.util.List;

/**
 * 攻略新闻列表数据适配器
 * 
 */
public class NewsRaidersAdapter extends BaseAdapter {

	private Context context;
	private List<NewsRaiders> list;
	/**
	 * 1 shows the full title; any other value shows the short title.
	 */
	private int type;

	public NewsRaidersAdapter(Activity activity, List<NewsRaiders> list,
			ListView listView, int type) {
		this.context = activity;
		this.list = list;
		this.type = type;
		/**
		 * listView 的item点击监听器
		 */
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// ListView reports id -1 for header and footer rows, so those taps are ignored.
				if (id != -1) {
					NewsRaiders newsRaiders;
					// With a header present the data index is one less than the list position,
					// e.g. position 3 reads item 2; this subtraction assumes a single header.
					if (listView.getHeaderViewsCount() == 0) {
						newsRaiders = list.get(position);
					} else {
						newsRaiders = list.get(position - 1);
					}
					Intent intent = new Intent(context,
							NewsDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("aid", newsRaiders.getAid());
					bundle.putString("title", newsRaiders.getTitle());
					bundle.putString("litpic", newsRaiders.getLitpic());
					intent.putExtras(bundle);
					context.startActivity(intent);
				}

			}
		});

	}

	public int getCount() {
		return list != null ? list.size() : 0;
	}

	public Object getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		NewsRaiders news = list.get(position);
		// A fresh row is inflated on each call, ignoring convertView, so no state carries over
		// from another item.
		View rootView = View.inflate(context, R.layout.news_list_item, null);
		TextView tvtitle = ViewHolder.get(rootView, R.id.tv_newsraiders_title);
		TextView tvdate = ViewHolder.get(rootView, R.id.tv_newsraiders_date);
		ImageView iv_icon = ViewHolder.get(rootView, R.id.iv_icon);
		TextView writer = ViewHolder.get(rootView, R.id.tv_writer);
		writer.setText("");
		if (type == 1) {
			tvtitle.setText(news.getTitle());
		} else {
			tvtitle.setText(news.getShortTitle());
		}
		tvdate.setText(StringUtils.friendly_time2(news.getPubdate()));
		// Without litpic the icon keeps the layout's default, since the row is newly inflated.
		if (news.getLitpic() != null) {
			MainApplication.IMAGE_CACHE.get(news.getLitpic(), iv_icon);
		}

		return rootView;
	}
}
