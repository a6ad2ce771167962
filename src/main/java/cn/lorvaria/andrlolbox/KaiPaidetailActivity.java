/*
 * Shows details for one KaPaiData item passed in the intent. A header shows its icon, names and
 * two prices, and four tabs in a ViewPager show resources, story, video and guide fragments.
 * onCreate reads the "data" extra before anything else, because both loadView and loadListen
 * depend on it. loadView looks up the views and loadListen fills them, so the two must run in that
 * order.
 */
package cn.lorvaria.andrlolbox;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.adapter.MyFragmentPagerAdapter;
import cn.lorvaria.andrlolbox.data.KaPaiData;
import cn.lorvaria.andrlolbox.fragment.HeroDescFragment;
import cn.lorvaria.andrlolbox.fragment.HeroDetailFragment;
import cn.lorvaria.andrlolbox.fragment.HeroGlFragment;
import cn.lorvaria.andrlolbox.fragment.HeroVideoFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class KaiPaidetailActivity extends AppCompatActivity {
    private TabLayout tablayout;
    private ViewPager viewpager;
    private List<String> list_title;

    private ImageView back;
    private KaPaiData data;
    private ArrayList<Fragment> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取到跳转过来的对象，
        data = (KaPaiData) getIntent().getSerializableExtra("data");
        setContentView(R.layout.activity_kai_paidetail);

        //加载视图
        loadView();
        //加载监听
        loadListen();

    }



    private ImageView icon;
    private TextView name, jibi, dianquan;
    private TextView nickname;

    private void loadView() {
        viewpager = (ViewPager) findViewById(R.id.vp_FindFragment_pager);
        tablayout = (TabLayout) findViewById(R.id.tab_FindFragment_title);
        back = (ImageView) findViewById(R.id.btn_back);
        icon = (ImageView) findViewById(R.id.icon);
        name = (TextView) findViewById(R.id.name);
        jibi = (TextView) findViewById(R.id.txt_jibi);
        dianquan = (TextView) findViewById(R.id.txt_dianquan);
        nickname = (TextView) findViewById(R.id.nickname);
    }


    private void loadListen() {
        //加载图片
        MainApplication.IMAGE_CACHE.get("http://db.toolbox.example" +
                data.getPic_url(), icon);

        //英雄名称
        name.setText(data.getNickname());
        //英雄译名
        nickname.setText("(" + data.getName() + " " + data.getDuoname() + ")");
        //金币
        jibi.setText(data.getMoney());
        //点券
        dianquan.setText(data.getPoint());


        // The order of these titles must match the order of the fragments added to list, because
        // the pager pairs them by index.
        list_title = new ArrayList<>();
        list_title.add("资源");
        list_title.add("故事");
        list_title.add("视频");
        list_title.add("攻略");

        //监听
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        tablayout.addTab(tablayout.newTab().setText(list_title.get(0)));

        tablayout.addTab(tablayout.newTab().setText(list_title.get(1)));

        tablayout.addTab(tablayout.newTab().setText(list_title.get(2)));

        tablayout.addTab(tablayout.newTab().setText(list_title.get(3)));




        // Each fragment gets only the data it needs: the whole item, its background text, its
        // URL-encoded name for the video list, or its nickname.
        list.add(HeroDetailFragment.newInstance(data));
        list.add(HeroDescFragment.newInstance(data.getBg()));
        list.add(HeroVideoFragment.newInstance("33895", initEncode(data.getName())));
        list.add(HeroGlFragment.newInstance(data.getNickname(),""));

        viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), list, list_title));

        // Links the tab bar and the pager, so choosing a tab turns the page and swiping a page
        // selects its tab.
        tablayout.setupWithViewPager(viewpager);
    }

    /**
     * 将子类型转码
     */
    private String initEncode(String keyword) {
        String keywordEncode = "";
        try {
            keywordEncode = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("", "");
        }
        return keywordEncode;
    }
}
