/*
 * Lists NewsRaiders entries in a ListView and opens NewsDetailActivity for a tapped entry. The
 * constructor installs the item click listener on the given ListView, so building the adapter also
 * wires up clicks for that view. The type flag chooses between full and short titles when rows are
 * drawn.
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

public class zhuboAdapter extends BaseAdapter {
	private Context context;
	private List<NewsRaiders> list;
	/**
	 * When 1, rows show getTitle(); any other value shows getShortTitle().
	 */
	private int type;

	public zhuboAdapter(Activity activity, final List<NewsRaiders> list,
			final ListView listView, int type) {
		super();

		this.context = activity;
		this.list = list;
		this.type = type;
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Header and footer rows added to a ListView report an id of -1, so this skips
				// them.
				if (id != -1) {
					
					NewsRaiders info;
					// 有列表头时位置要减去头部
					if (listView.getHeaderViewsCount() == 0) {
						info = list.get(position);
					} else {
						// The offset is fixed at one, which matches a list with a single header;
						// with one header, tapping position 3 reads list.get(2).
						info = list.get(position - 1);
					}

					Intent intent = new Intent(context,NewsDetailActivity.class);
					Bundle bd = new Bundle();
				
					// The detail screen receives the article id, title and picture address as
					// extras.
					bd.putString("aid", info.getAid());
					bd.putString("title", info.getTitle());
					bd.putString("litpic", info.getLitpic());
					intent.putExtras(bd);
					context.startActivity(intent);
				}

			}
		});

	}

	@Override
	public int getCount() {
		return null != list ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null != list ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 1.获取适配器中的数据
		final NewsRaiders news = list.get(position);
		// 2.将普通的item布局变成view对象
		final View rootView = View.inflate(context, R.layout.news_list_item, null);
		// 3.给view对象中的控件赋值
		TextView tvtitle = ViewHolder.get(rootView,
				R.id.tv_newsraiders_title);
		TextView tvdate = ViewHolder.get(rootView,
				R.id.tv_newsraiders_date);
		ImageView iv_icon = ViewHolder.get(rootView, R.id.iv_icon);
		TextView tv_writer = ViewHolder.get(rootView, R.id.tv_writer);
		tv_writer.setText("");
		if (type == 1) {
			tvtitle.setText(news.getTitle());
		} else {
			tvtitle.setText(news.getShortTitle());
		}

		tvdate.setText(StringUtils.friendly_time2(news.getPubdate()));
		if (news.getLitpic() != null)
			MainApplication.IMAGE_CACHE.get(news.getLitpic(), iv_icon);
		return rootView;
	}
}
