/*
 * Shows GiftData entries as ListView rows with the gift's name, title, trimmed reward text and
 * icon, plus a background chosen by type and one of four status buttons chosen by status. A row
 * tap or a tap on any of the buttons opens GiftDetailActivity with the gift's aid and icon. Rows
 * are recycled through a holder kept in the view's tag, so the views are looked up once per
 * inflated row. The constructor registers the shared row listener on the ListView, and getView
 * requires the adapter's context to be an Activity.
 */
package cn.lorvaria.andrlolbox.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.GiftDetailActivity;
import cn.lorvaria.andrlolbox.MainApplication;
import cn.lorvaria.andrlolbox.R;
import cn.lorvaria.andrlolbox.data.GiftData;

import java.util.List;

/**
 * 礼包列表
 */
public class GiftAdapter extends ArrayAdapter<GiftData> {

	/**
	 * Looks up the tapped gift with getItem(position) and passes its integer aid and icon URL as
	 * extras; taps with id -1 are ignored.
	 */
	private final AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			if (id != -1) {
				GiftData appGiftData = getItem(position);
				Intent intent = new Intent(getContext(),
						GiftDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("aid", appGiftData.getAid());
				bundle.putString("icon", appGiftData.getIcon());
				intent.putExtras(bundle);
				getContext().startActivity(intent);
			}
		}
	};

	private ListView listView;

	public GiftAdapter(Activity context, List<GiftData> giftDataList,
			ListView listView) {
		// Resource id 0 is passed because getView inflates gift_item itself and never uses
		// ArrayAdapter's default row view.
		super(context, 0, giftDataList);
		this.listView = listView;
		listView.setOnItemClickListener(listener);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final GiftData gift = getItem(position);
		// The context passed in must be an Activity, because the layout inflater call casts it to
		// one.
		Activity activity = (Activity) getContext();
		ViewHolder viewHolder;
		// The eight child views are found only when a fresh row is inflated; storing the holder as
		// the tag lets recycled rows skip findViewById.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = activity.getLayoutInflater().inflate(
					R.layout.gift_item, null);
			// 礼包标题
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.game_gift_item_name_tv);
			// 礼包简介
			viewHolder.tvShortTitle = (TextView) convertView
					.findViewById(R.id.game_gift_item_shorttitle);
			// 礼包内容
			viewHolder.tvReward = (TextView) convertView
					.findViewById(R.id.game_gift_item_reward);
			// 游戏图片
			viewHolder.iconview = (ImageView) convertView
					.findViewById(R.id.icon);
			// 可领号
			viewHolder.btnGrabNumber_linghao = (Button) convertView
					.findViewById(R.id.game_gift_item_btn);
			// 可淘号
			viewHolder.btnGrabNumber_taohao = (Button) convertView
					.findViewById(R.id.game_gift_item_btn_yellow);
			// 已过期
			viewHolder.btnGrabNumber_guoqi = (Button) convertView
					.findViewById(R.id.game_gift_item_btn_overtime);
			// 待上线
			viewHolder.btnGrabNumber_wait = (Button) convertView
					.findViewById(R.id.game_gift_item_btn_wait);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Type 0 gets one background and any other type the other; both branches set it so a
		// recycled row never keeps the previous gift's background.
		if (gift.getType() == 0) {
			convertView.setBackgroundResource(R.drawable.widget_listview_baise);
		} else {
			convertView
					.setBackgroundResource(R.drawable.widget_listview_mybg);
		}
		
			viewHolder.titleView.setText(gift.getDname());
			viewHolder.tvShortTitle.setText(gift.getTitle());
			viewHolder.tvReward.setText(gift.getReward().trim());
			MainApplication.IMAGE_CACHE.get(gift.getIcon(), viewHolder.iconview);
			
			// Exactly one of the four buttons ends up visible: status -2 shows the yellow one, -3
			// the overtime one, 0 the regular one, and any other value, for example 1 or -1, the
			// wait one. Every branch sets all four, so a recycled row cannot keep an earlier
			// button.
			if (-2 == gift.getStatus()) {
				viewHolder.btnGrabNumber_taohao.setVisibility(View.VISIBLE);
				viewHolder.btnGrabNumber_linghao.setVisibility(View.GONE);
				viewHolder.btnGrabNumber_guoqi.setVisibility(View.GONE);
				viewHolder.btnGrabNumber_wait.setVisibility(View.GONE);
			} else if (-3 == gift.getStatus()) {
				viewHolder.btnGrabNumber_guoqi.setVisibility(View.VISIBLE);
				viewHolder.btnGrabNumber_linghao.setVisibility(View.GONE);
				viewHolder.btnGrabNumber_taohao.setVisibility(View.GONE);
				viewHolder.btnGrabNumber_wait.setVisibility(View.GONE);
			} else if (gift.getStatus() == 0) {
				viewHolder.btnGrabNumber_guoqi.setVisibility(View.GONE);
				viewHolder.btnGrabNumber_linghao.setVisibility(View.VISIBLE);
				viewHolder.btnGrabNumber_taohao.setVisibility(View.GONE);
				viewHolder.btnGrabNumber_wait.setVisibility(View.GONE);
			} else {
				viewHolder.btnGrabNumber_guoqi.setVisibility(View.GONE);
				viewHolder.btnGrabNumber_linghao.setVisibility(View.GONE);
				viewHolder.btnGrabNumber_taohao.setVisibility(View.GONE);
				viewHolder.btnGrabNumber_wait.setVisibility(View.VISIBLE);
			}

			// New listeners are attached on every bind so each button carries this gift's aid and
			// icon, not those of the item the row showed before; all four open the same detail
			// screen.
			viewHolder.btnGrabNumber_linghao.setOnClickListener(new ClickListener(gift
							.getAid(), gift.getIcon()));
			viewHolder.btnGrabNumber_taohao.setOnClickListener(new ClickListener(gift
					.getAid(), gift.getIcon()));
			viewHolder.btnGrabNumber_guoqi.setOnClickListener(new ClickListener(gift
					.getAid(), gift.getIcon()));
			viewHolder.btnGrabNumber_wait.setOnClickListener(new ClickListener(gift
					.getAid(), gift.getIcon()));
		
		return convertView;
	}
	
	/**
	 * Captures the aid and icon URL at bind time and starts GiftDetailActivity with the same
	 * extras a row tap sends.
	 */
	private class ClickListener implements View.OnClickListener {
		private final int aid;
		private final String url;
		public ClickListener(int aid,String url) {
			super();
			this.aid = aid;
			this.url=url;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(getContext(),
					GiftDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("aid", aid);
			bundle.putString("icon",url);
			intent.putExtras(bundle);
			getContext().startActivity(intent);
		}
	}

	/**
	 * Holds one inflated row's views; an instance lives in the row's tag for as long as the row is
	 * recycled.
	 */
	private class ViewHolder {
		private TextView titleView;
		TextView tvShortTitle;
		TextView tvReward;
		Button btnGrabNumber_linghao;
		Button btnGrabNumber_taohao;
		Button btnGrabNumber_guoqi;
		Button btnGrabNumber_wait;
		ImageView iconview;
	}
}
