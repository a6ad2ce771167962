/*
 * Feeds NewsRaiders items to a RecyclerView through the CanRVAdapter base class. The base class
 * calls setView for each row, which puts the item's title in the textdesc view and loads its
 * litpic into the icon view through the shared image cache. setItemListener is left empty, so
 * these rows get no click handling here.
 */
package cn.lorvaria.andrlolbox.adapter;

import android.support.v7.widget.RecyclerView;

import cn.lorvaria.andrlolbox.MainApplication;
import cn.lorvaria.andrlolbox.R;
import cn.lorvaria.andrlolbox.data.NewsRaiders;

import java.util.List;

public class HeroVideoAdapter extends CanRVAdapter<NewsRaiders> {

    public HeroVideoAdapter(RecyclerView mRecyclerView, int itemLayoutId, List<NewsRaiders> mList) {
        super(mRecyclerView, itemLayoutId, mList);
    }

    public HeroVideoAdapter(RecyclerView mRecyclerView, int itemLayoutId) {
        super(mRecyclerView, itemLayoutId);
    }

    @Override
    protected void setView(CanHolderHelper viewHelper, int position, NewsRaiders model) {
        viewHelper.getTextView(R.id.textdesc).setText(getItem(position).getTitle());
        MainApplication.IMAGE_CACHE.get(model.getLitpic(),viewHelper.getImageView(R.id.icon));
    }

    @Override
    protected void setItemListener(CanHolderHelper viewHelper) {

    }
}
