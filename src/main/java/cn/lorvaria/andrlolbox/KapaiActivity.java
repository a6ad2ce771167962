/*
 * Shows a grid of card records loaded through LolDao and lets the user narrow or reorder it from
 * three drop-down tag panels (type, price, sort) or a search box. Each filter action runs one dao
 * query, stores the result in `list`, and builds a fresh KaPaiAdapter for the RecyclerView. Item
 * clicks read `list` at click time and send the record to KaiPaidetailActivity as a Serializable
 * extra under "data". onCreate must load `list` before loadView builds the first adapter, and
 * loadView must run before loadlisten, whose handlers use the views it looks up.
 */
package cn.lorvaria.andrlolbox;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.adapter.CanOnItemListener;
import cn.lorvaria.andrlolbox.adapter.KaPaiAdapter;
import cn.lorvaria.andrlolbox.dao.LolDao;
import cn.lorvaria.andrlolbox.data.KaPaiData;
import cn.lorvaria.andrlolbox.view.TagGroup;

import java.util.ArrayList;
import java.util.List;

public class KapaiActivity extends AppCompatActivity {
    private ImageView btn_back;
    private EditText edt_search;
    private TextView tv_cancel;
    private LolDao dao;
    /**
     * Keeps the same RecyclerView throughout; each filter swaps in a new adapter rather than
     * updating the old one.
     */
    RecyclerView recyclerView;
    private KaPaiAdapter adapter;
    /**
     * Kept so the search and cancel handlers can reattach the first item listener to the adapters
     * they build.
     */
    private CanOnItemListener itemListener;


    /**
     * Groups 0 to 2 sit in the type panel, 3 to 5 in the price panel and 6 in the sort panel;
     * setfalse clears all seven together so one tag stays checked across panels.
     */
    private TagGroup mTagGroup0;
    private TagGroup mTagGroup1;
    private TagGroup mTagGroup2;
    private TagGroup mTagGroup3;
    private TagGroup mTagGroup4;
    private TagGroup mTagGroup5;
    private TagGroup mTagGroup6;


    private View groupprice;//第二行关于价格过滤排序
    private View grouptype3;//第三行关于发布最新过滤排序
    private View typegroup;//第一行关于类型的过滤

    private View type3;//第三类要关闭第一和第二类
    /**
     * Arrow icons for the three panel headers; a header shows the up icon only while its own panel
     * is open.
     */
    private ImageView leixingflag;
    private ImageView jiageflag;
    private ImageView fabuflag;

    /**
     * These six values pick which dao query settruechose runs; groups 0 and 3 pass TYPE_ALL,
     * groups 1 and 2 TYPE_ZHIYE.
     */
    private static final int TYPE_ALL = 0;//两类只按照id过滤

    private static final int TYPE_ZHIYE = 1;

    private static final int TYPE_POINT = 2;

    private static final int TYPE_MONEY = 3;

    private static final int TYPE_NEW = 4;

    private static final int TYPE_NAME = 5;

    /**
     * Replaced on each filter, and read by the click handlers at click time, so positions match
     * whichever adapter is showing.
     */
    List<KaPaiData> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kapai);
        // The first list must exist before loadView, because the adapter is built from it.
        dao = LolDao.getInstance(this);
        list = dao.getKaPaiformId();
        loadView();
        loadlisten();
    }

    private void loadView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Lays the cards out four per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new KaPaiAdapter(recyclerView, R.layout.kapai_item, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemListener(itemListener = new CanOnItemListener() {
            @Override
            public void onRVItemClick(ViewGroup viewGroup, View itemView, int position) {
                super.onRVItemClick(viewGroup, itemView, position);
                Intent intent = new Intent(KapaiActivity.this, KaiPaidetailActivity.class);
                Bundle bundle = new Bundle();
                // Reads the field at click time, so it indexes whichever list was last assigned.
                KaPaiData data = list.get(position);
                bundle.putSerializable("data", data);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        btn_back = (ImageView) findViewById(R.id.btn_back);
        edt_search = (EditText) findViewById(R.id.edt_search);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        leixingflag = (ImageView) findViewById(R.id.leixinflag);
        jiageflag = (ImageView) findViewById(R.id.jiageflag);
        fabuflag = (ImageView) findViewById(R.id.fabuflag);
    }

    /**
     * The header toggles only the type panel and closes the other two, so at most one panel is
     * open after any header click.
     */
    private void grouptype() {
        typegroup = findViewById(R.id.typegroup);
        View type = findViewById(R.id.type_layout);

        mTagGroup0 = (TagGroup) findViewById(R.id.tag_group);
        mTagGroup1 = (TagGroup) findViewById(R.id.tag_group1);
        mTagGroup2 = (TagGroup) findViewById(R.id.tag_group2);
        // The single tag in group 0 starts checked, since the first list holds every record by id.
        mTagGroup0.setTags("全部");
        mTagGroup1.setTags("辅助", "法师", "射手", "刺客");
        mTagGroup2.setTags("战士", "坦克");


        ((TagGroup.TagView) mTagGroup0.getChildAt(0)).setChecked(true);


        type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing sets all three arrows down; opening sets only the type arrow up.
                if (typegroup.getVisibility() == View.VISIBLE) {
                    typegroup.setVisibility(View.GONE);
                    leixingflag.setBackgroundResource(R.drawable.down);
                    jiageflag.setBackgroundResource(R.drawable.down);
                    fabuflag.setBackgroundResource(R.drawable.down);
                } else {
                    typegroup.setVisibility(View.VISIBLE);
                    leixingflag.setBackgroundResource(R.drawable.up);
                    jiageflag.setBackgroundResource(R.drawable.down);
                    fabuflag.setBackgroundResource(R.drawable.down);
                }
                // groupprice and grouptype3 are assigned later in loadlisten, before any click can
                // arrive.
                groupprice.setVisibility(View.GONE);
                grouptype3.setVisibility(View.GONE);

            }
        });
        mTagGroup0.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String s) {
                setfalse();
                settruechose(mTagGroup0, s, TYPE_ALL);
            }
        });
        mTagGroup1.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String s) {
                setfalse();
                settruechose(mTagGroup1, s, TYPE_ZHIYE);
            }
        });
        // Groups 1 and 2 both filter by type; their tag text is passed unchanged to
        // getKaPaiformtype.
        mTagGroup2.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String s) {
                setfalse();
                settruechose(mTagGroup2, s, TYPE_ZHIYE);
            }
        });

    }

    /**
     * Works like the type panel: the header toggles this panel, closes the others and sets the
     * arrows, while tag clicks filter the grid.
     */
    private void groupprice() {
        groupprice = findViewById(R.id.typegroup1);
        mTagGroup3 = (TagGroup) findViewById(R.id.tag_group3);
        mTagGroup4 = (TagGroup) findViewById(R.id.tag_group4);
        mTagGroup5 = (TagGroup) findViewById(R.id.tag_group5);

        View price = findViewById(R.id.typeprice);
        price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupprice.getVisibility() == View.VISIBLE) {
                    groupprice.setVisibility(View.GONE);
                    leixingflag.setBackgroundResource(R.drawable.down);
                    jiageflag.setBackgroundResource(R.drawable.down);
                    fabuflag.setBackgroundResource(R.drawable.down);
                } else {
                    groupprice.setVisibility(View.VISIBLE);
                    leixingflag.setBackgroundResource(R.drawable.down);
                    jiageflag.setBackgroundResource(R.drawable.up);
                    fabuflag.setBackgroundResource(R.drawable.down);
                }
                typegroup.setVisibility(View.GONE);
                grouptype3.setVisibility(View.GONE);
            }
        });
        mTagGroup3.setTags("全部");
        // Tags are kept as strings and passed unchanged as the query argument, for example "2000"
        // goes to getKaPaiformpoint("2000").
        mTagGroup4.setTags("1000", "1500", "2000", "2500", "3000", "3500", "4000", "4500");
        // Tags in this group go to getKaPaiformprice instead of getKaPaiformpoint.
        mTagGroup5.setTags("450", "1350", "3150", "4800", "6300");

        ((TagGroup.TagView) mTagGroup3.getChildAt(0)).setChecked(true);

        // Group 3's single tag resets to the full list, the same as group 0.
        mTagGroup3.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String s) {
                setfalse();
                settruechose(mTagGroup3, s, TYPE_ALL);
            }
        });
        mTagGroup4.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String s) {
                setfalse();
                settruechose(mTagGroup4, s, TYPE_POINT);
            }
        });
        mTagGroup5.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String s) {
                setfalse();
                settruechose(mTagGroup5, s, TYPE_MONEY);
            }
        });
    }

    /**
     * Sort panel; unlike the other two panels, none of its tags starts checked.
     */
    private void grouppaixu() {
        grouptype3 = findViewById(R.id.typegroup2);
        type3 = findViewById(R.id.type3);

        type3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (grouptype3.getVisibility() == View.VISIBLE) {
                    grouptype3.setVisibility(View.GONE);
                    leixingflag.setBackgroundResource(R.drawable.down);
                    jiageflag.setBackgroundResource(R.drawable.down);
                    fabuflag.setBackgroundResource(R.drawable.down);
                } else {
                    grouptype3.setVisibility(View.VISIBLE);
                    leixingflag.setBackgroundResource(R.drawable.down);
                    jiageflag.setBackgroundResource(R.drawable.down);
                    fabuflag.setBackgroundResource(R.drawable.up);
                }
                groupprice.setVisibility(View.GONE);
                typegroup.setVisibility(View.GONE);
            }
        });
        mTagGroup6 = (TagGroup) findViewById(R.id.tag_group6);
        mTagGroup6.setTags("最新发布", "名字排序");


        mTagGroup6.setOnTagClickListener(new TagGroup.OnTagClickListener() {
            @Override
            public void onTagClick(String s) {
                setfalse();
                // Any tag other than the first one chooses sorting by name.
                if (s.equals("最新发布")) {
                    settruechose(mTagGroup6, s, TYPE_NEW);

                } else {
                    settruechose(mTagGroup6, s, TYPE_NAME);
                }
            }
        });
    }

    /**
     * Must run before settruechose, which checks only the clicked tag and assumes all others are
     * cleared.
     */
    private void setfalse() {
        setfalsechose(mTagGroup0);
        setfalsechose(mTagGroup1);
        setfalsechose(mTagGroup2);
        setfalsechose(mTagGroup3);
        setfalsechose(mTagGroup4);
        setfalsechose(mTagGroup5);
        setfalsechose(mTagGroup6);
    }

    /**
     * Checks the clicked tag, closes every panel, reloads `list` for the given type, and attaches
     * a new item listener to the adapter now showing.
     */
    private void settruechose(TagGroup t, String s, int type) {
        String[] mm = t.getTags();
        int size = mm.length;
        // Checks only the first tag whose text matches s; if none matches, nothing in the group is
        // checked.
        for (int i = 0; i < size; i++) {
            if (mm[i].equals(s)) {
                ((TagGroup.TagView) t.getChildAt(i)).setChecked(true);
                break;
            }
        }
        // Every selection closes all three panels, whichever one the tag came from.
        groupprice.setVisibility(View.GONE);
        typegroup.setVisibility(View.GONE);
        grouptype3.setVisibility(View.GONE);
        // Every caller passes one of the six constants; any other value would leave `list` and the
        // adapter as they were.
        switch (type) {
            // Besides reloading by id, this re-checks the first tag of groups 0 and 3, so picking
            // "全部" in either panel shows both as selected.
            case TYPE_ALL:
                list = dao.getKaPaiformId();
                adapter = new KaPaiAdapter(recyclerView, R.layout.kapai_item, list);
                recyclerView.setAdapter(adapter);

                ((TagGroup.TagView) mTagGroup3.getChildAt(0)).setChecked(true);
                ((TagGroup.TagView) mTagGroup0.getChildAt(0)).setChecked(true);
                break;
            case TYPE_ZHIYE:
                list = dao.getKaPaiformtype(s);
                adapter = new KaPaiAdapter(recyclerView, R.layout.kapai_item, list);
                recyclerView.setAdapter(adapter);
                break;
            case TYPE_POINT:
                list = dao.getKaPaiformpoint(s);
                adapter = new KaPaiAdapter(recyclerView, R.layout.kapai_item, list);
                recyclerView.setAdapter(adapter);
                break;
            case TYPE_MONEY:
                list = dao.getKaPaiformprice(s);
                adapter = new KaPaiAdapter(recyclerView, R.layout.kapai_item, list);
                recyclerView.setAdapter(adapter);
                break;
            case TYPE_NEW:
                list = dao.getKaPaiformtime();
                adapter = new KaPaiAdapter(recyclerView, R.layout.kapai_item, list);
                recyclerView.setAdapter(adapter);
                break;
            case TYPE_NAME:
                list = dao.getKaPaiformpinyin();
                adapter = new KaPaiAdapter(recyclerView, R.layout.kapai_item, list);
                recyclerView.setAdapter(adapter);
                break;
        }
        // This new listener behaves like itemListener, but the search and cancel handlers still
        // reuse itemListener.
        adapter.setOnItemListener(new CanOnItemListener() {
            @Override
            public void onRVItemClick(ViewGroup viewGroup, View itemView, int position) {
                super.onRVItemClick(viewGroup, itemView, position);
                Intent intent = new Intent(KapaiActivity.this, KaiPaidetailActivity.class);
                Bundle bundle = new Bundle();
                KaPaiData data = list.get(position);
                bundle.putSerializable("data", data);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Casts every child to TagView, so the group must hold only tag views.
     */
    private void setfalsechose(TagGroup t) {
        int count = t.getChildCount();
        for (int j = 0; j < count; j++) {
            ((TagGroup.TagView) t.getChildAt(j)).setChecked(false);
        }
    }


    /**
     * getSearchHeros needs tv_cancel and edt_search from loadView, and the three panel setups need
     * the arrow views it finds.
     */
    private void loadlisten() {
        getSearchHeros();
        grouptype();
        groupprice();
        grouppaixu();

    }

    private void loaddata() {

    }

    /**
     * Cancel restores the id-ordered list and clears the box; each text change runs a fresh search
     * and replaces list and adapter.
     */
    private void getSearchHeros() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refills the current list object in place rather than assigning a new one.
                list.clear();
                list.addAll(dao.getKaPaiformId());
                adapter = new KaPaiAdapter(recyclerView, R.layout.kapai_item, list);
                adapter.setOnItemListener(itemListener);
                recyclerView.setAdapter(adapter);
                // Setting the text fires afterTextChanged, so the search result for the now empty
                // text then replaces the list and adapter built just above.
                edt_search.setText("");
            }
        });
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Queries on every edit with the full current text; nothing is debounced.
                list = dao.getKaPaiBySearch(s.toString());
                adapter = new KaPaiAdapter(recyclerView, R.layout.kapai_item, list);
                adapter.setOnItemListener(itemListener);
                recyclerView.setAdapter(adapter);
            }
        });
    }
}
