/*
 * Binds a list of AppListItemData to rows showing an icon, a name and a download button. getCount
 * and getItem tolerate a null list by reporting zero rows, and with no rows getView, which reads
 * the list without a check, is not reached. A tap on the button opens a view intent for a URL that
 * getDownloadUrl builds from the row's id and token.
 */
package cn.lorvaria.andrlolbox.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.MainApplication;
import cn.lorvaria.andrlolbox.R;
import cn.lorvaria.andrlolbox.data.AppListItemData;

import java.util.List;

public class PhoneassistAdatper extends BaseAdapter {
	private Context context;
	private List<AppListItemData> list;

	public PhoneassistAdatper(Context context, List<AppListItemData> list) {
		super();
		this.list = list;
		this.context = context;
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
		final View view;
		// 1.获取适配器中的数据
		final AppListItemData data = list.get(position);
		if (convertView == null) {
			// 2.将普通的item布局变成view对象
			view = View.inflate(context, R.layout.app_list_item_view, null);

		} else {
			// A reused row keeps its old contents, so every widget below is overwritten for the
			// current item.
			view = convertView;

		}

		// 3.给view对象中的控件赋值

		ImageView icon = ViewHolder.get(view,
				R.id.app_list_item_ico_img);
		TextView txtAppName = ViewHolder.get(view,
				R.id.app_list_item_name_text1);
		txtAppName.setText(data.getName());
		Button xiazai = ViewHolder.get(view,
				R.id.download_btn_xiazai);
		// With no image URL the icon is cleared, so a recycled row does not show the previous
		// app's picture.
		if (data.getImageUrl() != null)
			MainApplication.IMAGE_CACHE.get(data.getImageUrl(), icon);
		else
			icon.setImageDrawable(null);
		// The listener is replaced on each bind, so a recycled button always downloads the app of
		// its current row.
		xiazai.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Uri uri=Uri.parse(getDownloadUrl(data.getId(), data.getToken()));
				Intent intent=new Intent(Intent.ACTION_VIEW,uri);
				context.startActivity(intent);
			}
		});
		return view;

	}

	/**
	 * Joins a fixed base address with the id and token by plain string concatenation; id 12 and
	 * token abc give a string ending in aid=12&token=abc.
	 */
	public static String getDownloadUrl(int id, String token) {
		return "http://market.appbox.example/index.php?m=android&a=download&aid="
				+ id + "&token=" + token;
	}
}
