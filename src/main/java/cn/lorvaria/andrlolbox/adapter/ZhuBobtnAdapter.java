/*
 * Lists ZhuBoData entries as zhubo_btn_item rows, each with a name and a picture resource. The row
 * at the chosen index gets a blue background and white text, and every other row gets a
 * transparent background and dark text.
 */
package cn.lorvaria.andrlolbox.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.R;
import cn.lorvaria.andrlolbox.data.ZhuBoData;

import java.util.List;

/**
 * The streamers' buttons: picture and name; the chosen one (setPosition) is highlighted.
 */
public class ZhuBobtnAdapter extends BaseAdapter {

	private final Context context;
	private final List<ZhuBoData> list;
	/**
	 * Starts at 0, so the first streamer is highlighted before any setPosition.
	 */
	private int chosen = 0;

	public ZhuBobtnAdapter(Context context, List<ZhuBoData> list) {
		this.context = context;
		this.list = list;
	}

	/** Marks the streamer at this position as the chosen one. */
	public void setPosition(int position) {
		// Only stores the index. The highlight moves once the list calls getView again, for
		// example after notifyDataSetChanged.
		chosen = position;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.zhubo_btn_item, null);
		}
		ZhuBoData data = list.get(position);
		TextView name = ViewHolder.get(convertView, R.id.tv_zhubo_name);
		ImageView pic = ViewHolder.get(convertView, R.id.iv_pic);
		name.setText(data.getName());
		pic.setImageResource(data.getPic());
		boolean selected = position == chosen;
		convertView.setSelected(selected);
		// Both branches set the colours, so a reused row that was highlighted is reset when it
		// shows another streamer.
		convertView.setBackgroundColor(selected ? Color.parseColor("#2d7dd2") : Color.TRANSPARENT);
		name.setTextColor(selected ? Color.WHITE : Color.parseColor("#222222"));
		return convertView;
	}
}
