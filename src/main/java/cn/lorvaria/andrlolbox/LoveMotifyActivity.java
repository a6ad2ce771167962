/*
 * Edits an existing love notice. The form is filled from the intent extras, and save() sends every
 * field in one update request built by NetAddress.getLoveUpdate. Result code 1 finishes the screen
 * with RESULT_OK so the caller can reload. Code 0 and any other code leave the screen open and
 * show a toast.
 */
package cn.lorvaria.andrlolbox;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import cn.lorvaria.andrlolbox.adapter.LoveNoticeAdapter;
import cn.lorvaria.andrlolbox.util.NetAddress;
import cn.lorvaria.andrlolbox.util.ToastUtils;
import cn.lorvaria.andrlolbox.util.TitleBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * 修改留言: edits a notice (extras type, number, sex, nickname, desContent, id) and sends it as
 * the refresh button does; a saved notice returns RESULT_OK.
 */
public class LoveMotifyActivity extends Activity {

	private EditText edtNumber, edtNickname, edtDesc;
	private RadioGroup typeGroup, sexGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_motify);
		TitleBar.show(this, "修改留言");
		edtNumber = (EditText) findViewById(R.id.edt_number);
		edtNickname = (EditText) findViewById(R.id.edt_nickname);
		edtDesc = (EditText) findViewById(R.id.edt_desc);
		typeGroup = (RadioGroup) findViewById(R.id.rg_type);
		sexGroup = (RadioGroup) findViewById(R.id.rg_sex);
		// The extra is the string "1" for rb_weixin; any other value, including a missing extra,
		// selects rb_qq.
		typeGroup.check("1".equals(getIntent().getStringExtra("type")) ? R.id.rb_weixin : R.id.rb_qq);
		// Likewise, "1" selects rb_nan and any other value selects rb_nv.
		sexGroup.check("1".equals(getIntent().getStringExtra("sex")) ? R.id.rb_nan : R.id.rb_nv);
		edtNumber.setText(getIntent().getStringExtra("number"));
		edtNickname.setText(getIntent().getStringExtra("nickname"));
		edtDesc.setText(getIntent().getStringExtra("desContent"));
		findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	private void save() {
		String number = edtNumber.getText().toString().trim();
		// Only the number is required; the nickname and description may be empty.
		if (number.isEmpty()) {
			ToastUtils.show(this, "请输入QQ号或微信号");
			return;
		}
		// With no stored uid, the request carries uid -1.
		int uid = getSharedPreferences("andrlolbox", Context.MODE_PRIVATE).getInt("uid", -1);
		// The radio choices map back to "1" or "0", the same values read from the extras. The text
		// fields are URL-encoded through LoveNoticeAdapter.getUTF8UrlString, and id is taken
		// straight from the extra.
		String url = NetAddress.getLoveUpdate(new String[][] {
				{ "type", typeGroup.getCheckedRadioButtonId() == R.id.rb_weixin ? "1" : "0" },
				{ "number", LoveNoticeAdapter.getUTF8UrlString(number) },
				{ "sex", sexGroup.getCheckedRadioButtonId() == R.id.rb_nan ? "1" : "0" },
				{ "did", "453414" },
				{ "nick", LoveNoticeAdapter.getUTF8UrlString(edtNickname.getText().toString().trim()) },
				{ "game", LoveNoticeAdapter.getUTF8UrlString("战斗吧剑灵") },
				{ "introduce", LoveNoticeAdapter.getUTF8UrlString(edtDesc.getText().toString().trim()) },
				{ "uid", uid + "" },
				{ "id", getIntent().getStringExtra("id") } });
		MainApplication.queue.add(new JsonObjectRequest(url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Object[] result = NetAddress.getLoveData(response);
				// result[0] holds an Integer status and result[1] a message String, as the casts
				// here require.
				if ((Integer) result[0] == 1) {
					ToastUtils.show(LoveMotifyActivity.this, "留言修改成功");
					setResult(RESULT_OK);
					finish();
				} else if ((Integer) result[0] == 0) {
					ToastUtils.show(LoveMotifyActivity.this, "更新失败，你今天已经更新过");
				} else {
					ToastUtils.show(LoveMotifyActivity.this, (String) result[1]);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtils.show(LoveMotifyActivity.this, "留言更新失败");
			}
		}));
	}
}
