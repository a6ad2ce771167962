/*
 * Binds a list of LoveData entries to rows showing the contact number, avatar, nickname, sex icon,
 * introduction and send time. QQ-type entries load an avatar through Volley's ImageLoader, and the
 * callback finds the target view by tag in the DropDownListView, because the row may have been
 * recycled for another entry. Each row has a refresh button and a modify button. Refresh sends a
 * GET update built by NetAddress from the entry's fields and the stored uid. Modify opens
 * LoveMotifyActivity for a result. Both buttons are hidden when the entry's send time formats to
 * the same leading text as now, and after a refresh reply with status 1 or 0.
 */
package cn.lorvaria.andrlolbox.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.lorvaria.andrlolbox.LoveMotifyActivity;
import cn.lorvaria.andrlolbox.MainApplication;
import cn.lorvaria.andrlolbox.MyLoveNoticeActivity;
import cn.lorvaria.andrlolbox.R;
import cn.lorvaria.andrlolbox.data.LoveData;
import cn.lorvaria.andrlolbox.dialog.util.BitmapCache;
import cn.lorvaria.andrlolbox.util.NetAddress;
import cn.lorvaria.andrlolbox.util.NetTool;
import cn.lorvaria.andrlolbox.util.TimeUtils;
import cn.lorvaria.andrlolbox.util.ToastUtils;
import cn.lorvaria.andrlolbox.view.DropDownListView;
import cn.lorvaria.andrlolbox.view.RoundImageView;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

public class LoveNoticeAdapter extends BaseAdapter {
	/**
	 * Held as an Activity because the modify button needs startActivityForResult.
	 */
	private Activity context;
	private List<LoveData> list;
	/**
	 * Preferences file "andrlolbox", read only for "uid"; -1 is sent when no uid is stored.
	 */
	private SharedPreferences preferences;
	private RequestQueue queue;
	/**
	 * Used by the avatar callbacks to look up the row's image view by its tag.
	 */
	private DropDownListView listview;

	public LoveNoticeAdapter(Activity context, List<LoveData> list,
			DropDownListView listview) {
		this.context = context;
		this.list = list;
		this.listview = listview;
		preferences = context.getSharedPreferences("andrlolbox",
				Context.MODE_PRIVATE);
		queue = MainApplication.queue;
	}

	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return list != null ? list.size() : 0;
	}

	public Object getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	/**
	 * The position doubles as the id, so ids follow the index rather than the entry.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final LoveData data = list.get(position);
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.love_notice_item, null);
		}
		final RoundImageView img = ViewHolder.get(convertView, R.id.img);
		// The tag must be set before the avatar request starts, since both callbacks locate the
		// view through this number.
		img.setTag(data.getNumber());
		final TextView number = ViewHolder.get(convertView, R.id.number);
		// Type "1" is shown as WeChat; any other non-null type is treated as QQ and fetches an
		// avatar; a null type clears the image and the number text of a recycled row.
		if (data.getType() != null) {
			if (data.getType().equals("1")) {
				img.setImageResource(R.drawable.love_weixin);
				number.setText("微信号：" + data.getNumber());
			} else {
				ImageLoader imageLoader = new ImageLoader(
						MainApplication.queue, new BitmapCache());
				// t is the current time in whole seconds, e.g. 12345678 ms / 1000 gives 12345, so
				// the URL changes from one second to the next.
				String url = "http://q1.qlogo.cn/g?b=qq&nk=" + data.getNumber()
						+ "&s=100&t="
						+ (System.currentTimeMillis() / 1000);// QQ头像地址，t为10位时间戳
				imageLoader.get(url, new ImageLoader.ImageListener() {
					public void onErrorResponse(VolleyError error) {
						// Looked up by tag, as onResponse does: the row may show another entry now.
						RoundImageView img = (RoundImageView) listview
								.findViewWithTag(data.getNumber());
						if (img != null)
							img.setImageResource(R.drawable.love_qq);
					}

					public void onResponse(ImageLoader.ImageContainer response,
							boolean isImmediate) {
						RoundImageView img = (RoundImageView) listview
								.findViewWithTag(data.getNumber());
						// Volley's ImageLoader may first call this with isImmediate true and a
						// null bitmap when nothing is cached, which clears the image until the
						// loaded bitmap arrives.
						if (img != null)
							img.setImageBitmap(response.getBitmap());
					}
				});
				number.setText("QQ号：" + data.getNumber());
			}
		} else {
			img.setImageDrawable(null);
			number.setText("");
		}
		final TextView time = ViewHolder.get(convertView, R.id.time);
		final TextView name = ViewHolder.get(convertView, R.id.name);
		final TextView desc = ViewHolder.get(convertView, R.id.desc);
		final ImageView seximg = ViewHolder.get(convertView, R.id.sex);
		final Button btn_frush = ViewHolder.get(convertView, R.id.btn_frush);
		final Button btn_motify = ViewHolder.get(convertView, R.id.btn_motify);
		btn_frush.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// With no connection only a long toast is shown and no request is built.
				if (NetTool.isConnecting(context)) {
					// Number, nick, introduce and the fixed game text are URL-encoded; type and
					// sex are joined with "" so a null becomes the text "null".
					String url = NetAddress
							.getLoveUpdate(new String[][] { { "type",
									"" + data.getType() },
									{ "number", getUTF8UrlString(data.getNumber()) },
									{ "sex", "" + data.getSex() },
									{ "did", "453414" },
									{ "nick", getUTF8UrlString(data.getNick()) },
									{ "game", getUTF8UrlString("战斗吧剑灵") },
									{ "introduce", getUTF8UrlString(data.getIntroduce()) },
									{ "uid", preferences.getInt("uid", -1) + "" },
									{ "id", data.getId() } });
					JsonObjectRequest jor = new JsonObjectRequest(Request.Method.GET, url, null,
							new Response.Listener<JSONObject>() {
								public void onResponse(JSONObject response) {
									// The parsed reply holds the status as an Integer in slot 0
									// and a message in slot 1. Status 1 is success, 0 means
									// already updated today, and any other value shows the
									// server's message.
									Object[] object = NetAddress
											.getLoveData(response);
									int status = (Integer) object[0];
									String msg = (String) object[1];
									if (status == 1) {
										ToastUtils.show(context, "数据更新成功");
										btn_frush.setVisibility(View.GONE);
										btn_motify.setVisibility(View.GONE);
										// The list screen is reached through a static reference
										// and reloaded only while that reference is set.
										if (MyLoveNoticeActivity.myLoveNoticeActivity != null)
											MyLoveNoticeActivity.myLoveNoticeActivity
													.reGetData();
									} else if (status == 0) {
										ToastUtils.show(context,
												"更新失败，你今天已经更新过");
										btn_frush.setVisibility(View.GONE);
										btn_motify.setVisibility(View.GONE);
									} else {
										ToastUtils.show(context, msg);
									}
								}
							}, new Response.ErrorListener() {
								public void onErrorResponse(VolleyError error) {
									ToastUtils.show(context, "留言更新失败");
								}
							});
					// Caching is off so every click reaches the server.
					jor.setShouldCache(false);
					queue.add(jor);
				} else {
					Toast.makeText(context, "当前无网络连接", Toast.LENGTH_LONG)
							.show();
				}
			}
		});
		btn_motify.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(context, LoveMotifyActivity.class);
				intent.putExtra("type", data.getType());
				intent.putExtra("number", data.getNumber());
				intent.putExtra("sex", data.getSex());
				intent.putExtra("nickname", data.getNick());
				intent.putExtra("desContent", data.getIntroduce());
				intent.putExtra("id", data.getId());
				// Request code 0; the result is delivered to the hosting activity, not to this
				// adapter.
				context.startActivityForResult(intent, 0);
			}
		});
		// Only the first five characters of the formatted times are compared; matching text for
		// now and for the send time hides both buttons.
		String currentStr = TimeUtils.getTimetwo(System.currentTimeMillis())
				.substring(0, 5);
		// Senddata is in seconds and is multiplied by 1000 for milliseconds; an empty or
		// non-numeric value counts as not sent today.
		String sendStr;
		try {
			sendStr = TimeUtils.getTimetwo(
					Long.valueOf(data.getSenddata()) * 1000).substring(0, 5);
		} catch (NumberFormatException e) {
			sendStr = "";
		}
		// Both branches set visibility because a recycled row keeps the state of the entry it last
		// showed.
		if (currentStr.equals(sendStr)) {
			btn_frush.setVisibility(View.GONE);
			btn_motify.setVisibility(View.GONE);
		} else {
			btn_frush.setVisibility(View.VISIBLE);
			btn_motify.setVisibility(View.VISIBLE);
		}
		// The broader catch leaves the time blank for any failure in parsing or formatting
		// senddata.
		try {
			time.setText(TimeUtils.getTimetwo(Long.valueOf(data.getSenddata())
					* 1000));
		} catch (Exception e) {
			time.setText("");
		}
		// The literal text "null" is treated the same as a missing nickname.
		if (data.getNick() == null || data.getNick().equals("")
				|| data.getNick().equals("null")) {
			name.setText("无昵称");
		} else {
			name.setText("游戏昵称:" + data.getNick());
		}
		// Only "1" selects the nan drawable; every other value selects nv.
		if (data.getSex().equals("1")) {
			seximg.setBackgroundResource(R.drawable.nan);
		} else {
			seximg.setBackgroundResource(R.drawable.nv);
		}
		if (data.getIntroduce() == null || data.getIntroduce().equals("")
				|| data.getIntroduce().equals("null")) {
			desc.setText("个人介绍：暂无介绍");
		} else {
			desc.setText("个人介绍：" + data.getIntroduce());
		}

		return convertView;
	}

	/**
	 * Appends the text to a buffer, so null becomes "null". It re-decodes the UTF-8 bytes with the
	 * default charset, which on Android is UTF-8 and so leaves the text unchanged, then
	 * URL-encodes as UTF-8; "a b" gives "a+b". If the encoding is unsupported the result is "".
	 */
	public static String getUTF8UrlString(String text) {
		StringBuffer sb = new StringBuffer();
		sb.append(text);
		String utf8Text = "";
		String encoded = "";
		try {
			utf8Text = new String(sb.toString().getBytes("UTF-8"));
			encoded = URLEncoder.encode(utf8Text, "UTF-8");
			System.out.println("utf-8 编码：" + encoded);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return encoded;
	}

}
