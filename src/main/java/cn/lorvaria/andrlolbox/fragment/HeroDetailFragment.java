/*
 * Shows the detail page for one hero card handed in as a serialized argument. It fills stat bars,
 * numeric stats and usage tips, and a level slider recomputes the stats. It also lists related
 * heroes, skills and hero groupings read from LolDao. Control runs from onCreate, which reads the
 * card, to onCreateView, which gets the DAO, inflates and binds the views and then calls setView;
 * setView calls setOther last. Tapping a related hero's icon opens KaiPaidetailActivity with that
 * hero's card under the key "data", and both analytics libraries are told when the page starts and
 * ends.
 */
package cn.lorvaria.andrlolbox.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.lorvaria.andrlolbox.KaiPaidetailActivity;
import cn.lorvaria.andrlolbox.MainApplication;
import cn.lorvaria.andrlolbox.R;
import cn.lorvaria.andrlolbox.dao.LolDao;
import cn.lorvaria.andrlolbox.data.HeroOther;
import cn.lorvaria.andrlolbox.data.HeroSkillData;
import cn.lorvaria.andrlolbox.data.KaPaiData;
import cn.lorvaria.andrlolbox.data.RelationData;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.List;

/**
 * 英雄详情
 */
public class HeroDetailFragment extends Fragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The hero being shown, read once in onCreate; every fill method reads it and assumes it is
     * non-null.
     */
    private KaPaiData mHero;

    private ProgressBar mWulibar;
    private ProgressBar mMofabar;
    private ProgressBar mShengmingbar;
    private ProgressBar mNandubar;
    private ImageView mJian;
    private SeekBar mSeekbar;
    private ImageView mJia;
    private TextView mSmz;
    private TextView mSmhf;
    private TextView mFlz;
    private TextView mFlhf;
    private TextView mGjl;
    private TextView mGjld;
    private TextView mSc;
    private TextView mHj;
    private TextView mFskx;
    private TextView mYdsd;
    private TextView mdengjitxt;//等级文字
    private LinearLayout mPa_layout;
    private LinearLayout mBro_layout;
    private ImageView skill1,skill2,skill3,skill4,skill5;
    private TextView skill_name;
    private TextView skill_desc;
    /**
     * Root of the inflated layout; bindViews looks up every control in it, so it must be set
     * first.
     */
    private View view;
   /**
    * Data source for relations, skills, groupings and card lookups; set in onCreateView before
    * setView uses it.
    */
   private LolDao dao;
    private TextView use_txt;
    private TextView kang_txt;
    private LinearLayout other_layout;

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HeroDetailFragment"); //保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(getActivity());
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is started before the session resume, mirroring the reverse order used in
        // onPause.
        MobclickAgent.onPageStart("HeroDetailFragment");  //统计页面
        MobclickAgent.onResume(getActivity());
        StatService.onResume(this);
    }

    /**
     * 使用工厂方法创建实例
     *
     * @param hero
     * @return 新实例
     */
    public static HeroDetailFragment newInstance(KaPaiData hero) {
        // The card is stored under "data", the same key onCreate reads back, so the two must
        // change together.
        HeroDetailFragment fragment = new HeroDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", hero);
        fragment.setArguments(args);
        return fragment;
    }

    public HeroDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments mHero stays null, and setView will fail when it reads the card.
            mHero = (KaPaiData) getArguments().getSerializable("data");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 填充这个fragment的layout
        dao=LolDao.getInstance(getActivity());
        view = inflater.inflate(R.layout.fragment_hero_detail,
                container, false);
//注册所有的控件
        bindViews();
        setView();

        return view;

    }

    private void bindViews() {
        mWulibar = (ProgressBar) view.findViewById(R.id.wulibar);
        mMofabar = (ProgressBar) view.findViewById(R.id.mofabar);
        mShengmingbar = (ProgressBar) view.findViewById(R.id.shengmingbar);
        mNandubar = (ProgressBar) view.findViewById(R.id.nandubar);
        mJian = (ImageView) view.findViewById(R.id.jian);
        mSeekbar = (SeekBar) view.findViewById(R.id.seekbar);
        mJia = (ImageView) view.findViewById(R.id.jia);
        mSmz = (TextView) view.findViewById(R.id.smz);
        mSmhf = (TextView) view.findViewById(R.id.smhf);
        mFlz = (TextView) view.findViewById(R.id.flz);
        mFlhf = (TextView) view.findViewById(R.id.flhf);
        mGjl = (TextView) view.findViewById(R.id.gjl);
        mGjld = (TextView) view.findViewById(R.id.gjld);
        mSc = (TextView) view.findViewById(R.id.sc);
        mHj = (TextView) view.findViewById(R.id.hj);
        mFskx = (TextView) view.findViewById(R.id.fskx);
        mYdsd = (TextView) view.findViewById(R.id.ydsd);
        mdengjitxt = (TextView) view.findViewById(R.id.dengjitxt);
        mPa_layout = (LinearLayout) view.findViewById(R.id.pa_layout);
        mBro_layout = (LinearLayout) view.findViewById(R.id.bro_layout);
        skill1=(ImageView)view.findViewById(R.id.skill1);
        skill2=(ImageView)view.findViewById(R.id.skill2);
        skill3=(ImageView)view.findViewById(R.id.skill3);
        skill4=(ImageView)view.findViewById(R.id.skill4);
        skill5=(ImageView)view.findViewById(R.id.skill5);
        skill_name=(TextView)view.findViewById(R.id.skill_name);
        skill_desc=(TextView)view.findViewById(R.id.skill_desc);
        use_txt=(TextView)view.findViewById(R.id.use_txt);
        kang_txt=(TextView)view.findViewById(R.id.kang_txt);
        other_layout=(LinearLayout)view.findViewById(R.id.other_layout);
    }

    private void setOther(){
        // Each grouping's role ids are a bracketed string such as "[12][7]". Removing "[" and
        // splitting on "]" gives {"12","7"}. The hero belongs to a grouping only if the exact
        // token "[id]" appears, so id 1 does not match "[12]".
        List<HeroOther> list=dao.getHeroOther();
        int listsize=list.size();
        String str="";
        for(int i=0;i<listsize;i++){
            String ids=list.get(i).getRoleids();
            String ids2=ids.replace("[","");
            String[] strarrs=ids2.split("]");
            int arrlen=strarrs.length;
            if(ids.contains("["+mHero.getId()+"]")){
                if(!ids.equals(str)){
                    // These locals shadow the fields of the same names, so the row's own image
                    // strip is filled here and the fragment's container is reached through
                    // this.other_layout.
                    View view= View.inflate(getActivity(), R.layout.hero_other_item,null);
                    LinearLayout other_layout=(LinearLayout)view.findViewById(R.id.imagelayout);
                    TextView desc=(TextView)view.findViewById(R.id.desc);
                    desc.setText(list.get(i).getDesc());
                    for(int j=0;j<arrlen;j++){
                        View view2= View.inflate(getActivity(), R.layout.hero_other_image,null);
                        ImageView image=(ImageView)view2.findViewById(R.id.image);
                        // Each id is resolved to a card now, and get(0) throws if the DAO finds no
                        // card for an id. The relative pic_url is prefixed with the site host
                        // before the cache loads it into the view.
                        KaPaiData data=dao.getKaPaiformrole_id(strarrs[j]).get(0);
                        MainApplication.IMAGE_CACHE.get("http://db.lorvaria.cn"+data.getPic_url(),image);
                        image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(getActivity(), KaiPaidetailActivity.class);
                                Bundle bundle=new Bundle();
                                // The card is captured when the row is built, so a tap needs no
                                // further database lookup.
                                bundle.putSerializable("data",data);
                                intent.putExtras(bundle);
                                getActivity().startActivity(intent);
                            }
                        });
                        other_layout.addView(view2);
                    }

                    this.other_layout.addView(view);


                }
            }
        }
    }

    private void setView() {

        // Tips are stored as HTML markup and are rendered as styled text, not shown raw.
        use_txt.setText(Html.fromHtml(mHero.getUsetip()));
        kang_txt.setText(Html.fromHtml(mHero.getKilltip()));
        //设置基础属性条
        mWulibar.setProgress(Integer.valueOf(mHero.getBase_physical()));
        mMofabar.setProgress(Integer.valueOf(mHero.getBase_magic()));
        mShengmingbar.setProgress(Integer.valueOf(mHero.getBase_blood()));
        mNandubar.setProgress(Integer.valueOf(mHero.getBase_difficulty()));
        //设置数值信息
        mSmz.setText(mHero.getBlood());
        mSmhf.setText(mHero.getBlood_recovery());
        mFlz.setText(mHero.getMana());
        mFlhf.setText(mHero.getMagic_recovery());
        mGjl.setText(mHero.getAttack());
        mGjld.setText(mHero.getAttack_speed());
        mSc.setText(mHero.getRange());
        mHj.setText(mHero.getArmor());
        mFskx.setText(mHero.getMagic_resistance());
        mYdsd.setText(mHero.getMoving_speed());
        //设置条状条
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change, from a drag or from the plus and minus buttons, relabels
                // the level and recomputes all stats through setGrade.
                mdengjitxt.setText(progress+"级");
                setGrade(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buttons keep the level between 1 and 18. Each press moves it by one and fires
                // onProgressChanged, so the text and stats update too.
                if (mSeekbar.getProgress()<18){
                    mSeekbar.setProgress(mSeekbar.getProgress()+1);
                }

            }
        });
        mJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSeekbar.getProgress()>1){
                    mSeekbar.setProgress(mSeekbar.getProgress()-1);
                }

            }
        });
//相关英雄的数据

        List<RelationData> bro=dao.getRelationdata(""+mHero.getId(),"bro");
        // Relation rows of type "pa" go to one container and rows of type "bro" to the other, each
        // keyed by the hero id as a string.
        final List<RelationData> pa=dao.getRelationdata(""+mHero.getId(),"pa");
        int brosize=bro.size();
        int pasize=pa.size();

        for(int i=0;i<pasize;i++){
            try {
                // A failure while building one relation row is swallowed, so that entry is skipped
                // and the rest still show.
                mPa_layout.addView(initBroPaLayout(pa.get(i)));
            } catch (Exception e) {
            }

        }
        for(int i=0;i<brosize;i++){
            try {
                mBro_layout.addView(initBroPaLayout(bro.get(i)));
            } catch (Exception e) {
            }

        }
            //技能
        final List<HeroSkillData> list = getSkill(0);
        final List<HeroSkillData> listBeidong = getSkill(1);

        // The first active skill is preselected in the name and description area.
        skill_desc.setText(Html.fromHtml(list.get(0).getDesc()));
        skill_name.setText(list.get(0).getName());
        int skillsize=list.size();
        //被动
        MainApplication.IMAGE_CACHE.get(listBeidong.get(0).getPic_url(),skill5);


        skill5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skill_desc.setText(Html.fromHtml(listBeidong.get(0).getDesc()));
                skill_name.setText(listBeidong.get(0).getName());
            }
        });
        // Only indexes 0 to 3 map to the four active skill icons. Extra entries are ignored, and
        // with fewer than four skills the remaining icons get no image or listener.
        for(int i=0;i<skillsize;i++){
            switch (i){
                case 0:
                    MainApplication.IMAGE_CACHE.get(list.get(0).getPic_url(),skill1);
                    skill1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            skill_desc.setText(Html.fromHtml(list.get(0).getDesc()));
                            skill_name.setText(list.get(0).getName());
                        }
                    });
                    break;
                case 1:
                    MainApplication.IMAGE_CACHE.get(list.get(1).getPic_url(),skill2);
                    skill2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            skill_desc.setText(Html.fromHtml(list.get(1).getDesc()));
                            skill_name.setText(list.get(1).getName());
                        }
                    });
                    break;
                case 2:
                    MainApplication.IMAGE_CACHE.get(list.get(2).getPic_url(),skill3);
                    skill3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            skill_desc.setText(Html.fromHtml(list.get(2).getDesc()));
                            skill_name.setText(list.get(2).getName());
                        }
                    });
                    break;
                case 3:
                    MainApplication.IMAGE_CACHE.get(list.get(3).getPic_url(),skill4);
                    skill4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            skill_desc.setText(Html.fromHtml(list.get(3).getDesc()));
                            skill_name.setText(list.get(3).getName());
                        }
                    });
                    break;
            }
        }

        // Groupings are added last, after the relations and skills are in place.
        setOther();




    }
//获取技能列表
    private List<HeroSkillData> getSkill(int i){
        // Both the hero id and the skill type are passed to the DAO as strings.
        return dao.getSkillData(""+mHero.getId(),""+i);
    }

    //按等级刷新数值
    private void setGrade(int progress){

        // Each scaled stat is base + per-level increment × level, rounded to one decimal. For
        // example, base 500 and increment 80 at level 3 give 500 + 240 = 740.0. Non-numeric
        // strings make Float.valueOf throw.
        mSmz.setText(""+keepFloatOne(Float.valueOf(mHero.getBlood_base())+Float.valueOf(mHero.getBlood_inc())*progress));
        mSmhf.setText(""+keepFloatOne(Float.valueOf(mHero.getBlood_recovery_base())+Float.valueOf(mHero.getBlood_recovery_inc())*progress));
        mFlz.setText(""+keepFloatOne(Float.valueOf(mHero.getMana_base()) + Float.valueOf(mHero.getMana_inc()) * progress));
        mFlhf.setText(""+keepFloatOne(Float.valueOf(mHero.getMagic_recovery_base())+Float.valueOf(mHero.getMagic_recovery_inc())*progress));
        mGjl.setText(""+keepFloatOne(Float.valueOf(mHero.getAttack_base())+Float.valueOf(mHero.getAttack_inc())*progress));
        mGjld.setText(""+keepFloatOne(Float.valueOf(mHero.getAttack_speed_base())+Float.valueOf(mHero.getAttack_speed_inc())*progress));
        // Range and moving speed do not scale with level, so they are just reset to the card's
        // stored text.
        mSc.setText(mHero.getRange());
        mHj.setText(""+keepFloatOne(Float.valueOf(mHero.getArmor_base())+Float.valueOf(mHero.getArmor_inc())*progress));
        mFskx.setText(""+keepFloatOne(Float.valueOf(mHero.getMagic_resistance_base()) + Float.valueOf(mHero.getMagic_resistance_inc()) * progress));
        mYdsd.setText(mHero.getMoving_speed());
    }

    //克制相关的view

    private View initBroPaLayout(final RelationData data) {
        View view= View.inflate(getActivity(), R.layout.bro_pa_item,null);
        ImageView icon=(ImageView)view.findViewById(R.id.icon);
        TextView desc=(TextView)view.findViewById(R.id.hero_desc);
        // The icon is loaded from the relative picture path prefixed with the site host.
        MainApplication.IMAGE_CACHE.get("http://db.lorvaria.cn"+data.getTarget_role_pic_url(),icon);
        desc.setText(data.getDesc());
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), KaiPaidetailActivity.class);
                Bundle bundle=new Bundle();
                // The target id is read from the parameter before the local data below shadows it.
                // The card is looked up at tap time, and get(0) throws if no card matches.
                int id=data.getTarget_role_id();
                KaPaiData data=dao.getKaPaiformrole_id(""+id).get(0);
                bundle.putSerializable("data", data);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        });
        return view;
    }
    //四舍五入
    private float keepFloatOne(float f){
        // new BigDecimal(float) uses the float's exact binary value, and HALF_UP rounds ties
        // upward. For example, 0.25f, which is exact, becomes 0.3.
        BigDecimal b = new BigDecimal(f);
        return b.setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
    }
    @Override
    public void onDetach() {
        // Only defers to the base class; the views and listeners built in onCreateView are left as
        // they are.
        super.onDetach();

    }
}
