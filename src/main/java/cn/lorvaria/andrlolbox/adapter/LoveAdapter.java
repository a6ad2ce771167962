/*
 * Renders LoveData entries as DropDownListView rows. Each row holds a contact number, shown either
 * as WeChat with a fixed icon or as QQ with an avatar fetched through Volley, plus a send time, a
 * nickname, a sex icon, an introduction and a button that copies the number to the clipboard. Rows
 * are reused when convertView is supplied. Because the avatar arrives later, the image view is
 * tagged with the number, and the callback finds the row again through the list view passed to the
 * constructor, so it only paints a row that still shows that number.
 */
package cn.lorvaria.andrlolbox.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.lorvaria.andrlolbox.MainApplication;
import cn.lorvaria.andrlolbox.R;
import cn.lorvaria.andrlolbox.data.LoveData;
import cn.lorvaria.andrlolbox.dialog.util.BitmapCache;
import cn.lorvaria.andrlolbox.util.TimeUtils;
import cn.lorvaria.andrlolbox.view.DropDownListView;
import cn.lorvaria.andrlolbox.view.RoundImageView;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import java.util.List;

@SuppressLint("ViewHolder")
public class LoveAdapter extends BaseAdapter {

	private Context context;
	private List<LoveData> list;
	private DropDownListView listview;

	public LoveAdapter(Context context, List<LoveData> list,DropDownListView listview) {
		this.context = context;
		this.list = list;
		this.listview=listview;
	}

	@Override
	public int getCount() {

		// A null list counts as empty, so the list shows no rows.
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
		
		final LoveData data = list.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.love_item, null);
		}
		final RoundImageView img = ViewHolder.get(convertView, R.id.img);
		// The Volley callbacks below find this image by this tag, so it is set before the load
		// starts; if two rows share a number, findViewWithTag returns only the first match.
		img.setTag(data.getNumber());

		TextView number = ViewHolder.get(convertView, R.id.number);
		// Type "1" is a WeChat number with a fixed icon; any other non-null type is treated as QQ
		// and its avatar is loaded; a null type clears the image and the number text.
		if (data.getType() != null) {
			if (data.getType().equals("1")) {
				img.setImageResource(R.drawable.love_weixin);
				number.setText("微信号：" + data.getNumber());
			} else {

				// Each QQ bind builds a new ImageLoader with a new BitmapCache, and the request
				// runs on the shared MainApplication.queue.
				ImageLoader imageLoader = new ImageLoader(MainApplication.queue,
						new BitmapCache());
				String url = "http://q1.qlogo.cn/g?b=qq&nk="
						+ data.getNumber()
						+ "&s=100&t="
						+ System.currentTimeMillis()
						/ 1000;
				imageLoader.get(url, new ImageLoader.ImageListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// the row may have been recycled; look the image up again by its tag
						RoundImageView img = (RoundImageView) listview.findViewWithTag(data.getNumber());
						if (img != null) {
							img.setImageResource(R.drawable.love_qq);
						}

					}

					@Override
					public void onResponse(ImageLoader.ImageContainer response,
                                           boolean isImmediate) {
						// the row may have been recycled; look the image up again by its tag
						RoundImageView img = (RoundImageView) listview.findViewWithTag(data.getNumber());
						if (img != null) {
							img.setImageBitmap(response.getBitmap());
						}
					}
				});
				number.setText("QQ号：" + data.getNumber());
			}
		} else {
			img.setImageDrawable(null);
			number.setText("");
		}

		final TextView time = ViewHolder.get(convertView, R.id.time);
		TextView name = ViewHolder.get(convertView, R.id.name);
		TextView desc = ViewHolder.get(convertView, R.id.desc);
		Button copy = ViewHolder.get(convertView, R.id.copy);
		// The listener is rebuilt on every bind and captures this row's data, so a recycled row
		// copies the number it currently shows.
		copy.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@SuppressWarnings("deprecation")
			@TargetApi(Build.VERSION_CODES.HONEYCOMB)
			@Override
			public void onClick(View v) {

				// From Honeycomb on, the content ClipboardManager takes a labelled ClipData; older
				// releases fall back to the text ClipboardManager, which takes a plain string.
				if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					android.content.ClipboardManager cm = (ClipboardManager) context
							.getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData cd = ClipData.newPlainText("号码",
							data.getNumber());
					cm.setPrimaryClip(cd);
					Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_LONG).show();
				} else {
					android.text.ClipboardManager cb = (android.text.ClipboardManager) context
							.getSystemService(Context.CLIPBOARD_SERVICE);
					cb.setText(data.getNumber());
					Toast.makeText(context, "已复制到剪贴板", Toast.LENGTH_LONG).show();
				}

			}
		});
		ImageView seximg = ViewHolder.get(convertView, R.id.sex);

		// Senddata is in seconds, so it is multiplied by 1000 to get milliseconds; if it cannot be
		// parsed, time is left empty.
		try {
			time.setText(TimeUtils.getTimetwo(Long.valueOf(data.getSenddata()) * 1000));
		} catch (Exception e) {
			// Any exception ends up here, including the NumberFormatException that Long.valueOf
			// throws for a null or non-numeric senddata.
			time.setText("");
		}

		// The literal text "null" is treated like a missing nickname, so a nickname stored as
		// "null" shows 无昵称.
		if (data.getNick() != null && !data.getNick().equals("") && !data.getNick().equals("null")) {
			name.setText("游戏昵称:" + data.getNick());
		}else {
			name.setText("无昵称");
		}

		// Only "1" selects the nan icon; every other value, such as "0" or "2", selects nv.
		if (data.getSex().equals("1")) {
			seximg.setBackgroundResource(R.drawable.nan);
		} else {
			seximg.setBackgroundResource(R.drawable.nv);
		}
		// The same rule applies as for nicknames: null, empty or the text "null" shows the
		// fallback introduction.
		if (data.getIntroduce()!=null&&!data.getIntroduce().equals("")&&!data.getIntroduce().equals("null")) {
			desc.setText("个人介绍："+data.getIntroduce());
		}else {
			desc.setText("个人介绍：暂无介绍");
		}

		return convertView;
	}
}
