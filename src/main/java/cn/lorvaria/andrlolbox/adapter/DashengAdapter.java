/*
 * Binds a list of NewsRaiders items to ListView rows that show the title, a friendly publish time
 * and the litpic image. A tap opens NewsDetailActivity with the item's aid, title and litpic. The
 * constructor installs the click listener on the ListView it is given, so the adapter has to be
 * built for the list that shows it. The click handler reads the same list that getCount and
 * getView read.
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

public class DashengAdapter extends BaseAdapter {
	private Context context;
	private List<NewsRaiders> list;
	private int type;
	public DashengAdapter(Activity context, List<NewsRaiders> list,
                          final ListView listView, int type) {
		this.context = context;
		this.list = list;
		this.type=type;				
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// An id of -1 ends the click without action; ListView reports that id for rows the
				// adapter does not supply, such as header rows.
				if (id != -1) {
					NewsRaiders item;
					// Positions count header rows, so when any header exists the index is shifted
					// down by one: position 1 then reads list item 0.
					if (listView.getHeaderViewsCount() == 0) {
						item = DashengAdapter.this.list
								.get(position);
					} else {
						item = DashengAdapter.this.list
								.get(position - 1);
					}

					Intent intent = new Intent(
							DashengAdapter.this.context,
							NewsDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("aid", item.getAid());
					bundle.putString("title", item.getTitle());					
					bundle.putString("litpic", item.getLitpic());
					intent.putExtras(bundle);
					DashengAdapter.this.context.startActivity(intent);
				}
			}
		});
	}

	@Override
	public int getCount() {
		
		// A null list counts as empty, so the ListView shows no rows.
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		
		return list != null ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		NewsRaiders news = list.get(position);
		// Each call inflates a new row and ignores convertView, so the icon starts from the
		// layout's own state and nothing is carried over from another item.
		View rootView=View.inflate(context, R.layout.news_dasheng_item, null);
		TextView tvtitle = ViewHolder.get(rootView, R.id.tv_newsraiders_title);
		TextView tvdate = ViewHolder.get(rootView, R.id.tv_newsraiders_date);
		ImageView iv_icon=ViewHolder.get(rootView, R.id.iv_icon);
		TextView tv_writer=ViewHolder.get(rootView, R.id.tv_writer);
		
		tv_writer.setText("");		
		tvtitle.setText(news.getTitle());
		tvdate.setText(StringUtils.friendly_time2(news.getPubdate()));

		if (news.getLitpic() != null) {
			MainApplication.IMAGE_CACHE.get(news.getLitpic(), iv_icon);
		}

		return rootView;
	}
}
