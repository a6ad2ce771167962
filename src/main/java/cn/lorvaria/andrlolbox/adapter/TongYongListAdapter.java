/*
 * Adapts a list of NewsRaiders to an AdapterView. Each tongyong_item row shows the title and the
 * litpic picture fetched through MainApplication.IMAGE_CACHE.
 */
package cn.lorvaria.andrlolbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.MainApplication;
import cn.lorvaria.andrlolbox.R;
import cn.lorvaria.andrlolbox.data.NewsRaiders;

import java.util.List;

/**
 * 通用列表的网格: a picture and a title per article.
 */
public class TongYongListAdapter extends BaseAdapter {

	private Context context;
	private List<NewsRaiders> list;

	public TongYongListAdapter(Context context, List<NewsRaiders> list) {
		this.context = context;
		this.list = list;
	}

	public int getCount() {
		// A null list shows as an empty grid instead of failing.
		return list != null ? list.size() : 0;
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		// Item ids are just positions, so an item's id changes when items before it are added or
		// removed.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row handed back for reuse is kept, and the two lookups below are then served from
			// the tag cache that ViewHolder keeps on it.
			convertView = View.inflate(context, R.layout.tongyong_item, null);
		}
		NewsRaiders news = list.get(position);
		TextView title = ViewHolder.get(convertView, R.id.tv_title);
		ImageView icon = ViewHolder.get(convertView, R.id.iv_icon);
		title.setText(news.getTitle());
		MainApplication.IMAGE_CACHE.get(news.getLitpic(), icon);
		return convertView;
	}
}
