/*
 * Shows each GiftData's title and card number in rows inflated from my_gift_item. Each new row
 * stores a holder of its two text views in its tag, so recycled rows skip the view lookups.
 */
package cn.lorvaria.andrlolbox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.R;
import cn.lorvaria.andrlolbox.data.GiftData;

import java.util.List;

public class MyGiftAdapter extends ArrayAdapter<GiftData> {

	private Activity act;

	public MyGiftAdapter(Activity activity, List<GiftData> giftDataList,
			ListView list) {
		super(activity, 0, giftDataList);
		act = activity;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// Items come from the list handed to the ArrayAdapter super constructor.
		GiftData giftData = getItem(position);

		Activity activity = (Activity) getContext();

		// 用convertView优化一下
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = activity.getLayoutInflater().inflate(
					R.layout.my_gift_item, null);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.my_gift_item_name_tv);
			viewHolder.cardNoView = (TextView) convertView
					.findViewById(R.id.my_gift_item_validity_tv);
			// The tag keeps the holder with the row so the else branch can reuse it.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.titleView.setText(giftData.getTitle());
		viewHolder.cardNoView.setText(giftData.getCardNo());

		return convertView;
	}

	/**
	 * Caches the two text views of one row.
	 */
	private class ViewHolder {
		private TextView titleView;
		private TextView cardNoView;
	}
}
