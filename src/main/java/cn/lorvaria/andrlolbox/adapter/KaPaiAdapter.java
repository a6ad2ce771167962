/*
 * Feeds KaPaiData items to a RecyclerView through the CanRVAdapter base class. setView writes the
 * name, money and point values into three text views and loads the picture from a fixed host
 * string joined directly with pic_url. setItemListener is empty, so rows have no click handling
 * here.
 */
package cn.lorvaria.andrlolbox.adapter;

import android.support.v7.widget.RecyclerView;

import cn.lorvaria.andrlolbox.MainApplication;
import cn.lorvaria.andrlolbox.R;
import cn.lorvaria.andrlolbox.data.KaPaiData;

import java.util.List;

public class KaPaiAdapter extends CanRVAdapter<KaPaiData> {

    public KaPaiAdapter(RecyclerView mRecyclerView, int itemLayoutId, List<KaPaiData> mList) {
        super(mRecyclerView, itemLayoutId, mList);
    }

    @Override
    protected void setView(CanHolderHelper viewHelper, int position, KaPaiData model) {
        viewHelper.setText(R.id.name,model.getName());
        viewHelper.setText(R.id.txt_jibi,model.getMoney());
        viewHelper.setText(R.id.txt_dianquan,model.getPoint());
        MainApplication.IMAGE_CACHE.get(
                "http://db.example" + model.getPic_url(), viewHelper.getImageView(R.id.icon));
    }

    @Override
    protected void setItemListener(CanHolderHelper viewHelper) {

    }
}
