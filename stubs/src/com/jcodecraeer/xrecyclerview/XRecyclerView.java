/*
 * Imitates the pull-to-refresh list with plain text rows. The header and footer are TextViews
 * whose text alone shows the idle, refreshing and loading states. The refreshing and loadingMore
 * flags stay set until refreshComplete or loadMoreComplete clears them, so no second callback of
 * the same kind fires in the meantime.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Replacement of a pull-to-refresh RecyclerView library that no registry serves (own code, written
 * from the app's calls). The adapter is wrapped with a refresh header as row 0 and a loading
 * footer as the last row. Pulling the list down from its top and letting go calls
 * LoadingListener.onRefresh; coming to rest with the last row in sight calls onLoadMore. The style
 * setters only pick the indicator's look in the original and change nothing here.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_HEADER = -10001;
    private static final int TYPE_FOOTER = -10002;

    private final TextView header;
    private final TextView footer;
    private LoadingListener loadingListener;
    private Adapter inner;
    private View emptyView;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY = -1;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = row(context, "下拉刷新");
        footer = row(context, "");
    }

    private static TextView row(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setText(text);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        header.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    public void refreshComplete() {
        refreshing = false;
        header.setText("下拉刷新");
    }

    public void loadMoreComplete() {
        loadingMore = false;
        footer.setText("");
    }

    private void updateEmptyView() {
        if (emptyView != null) {
            boolean empty = inner == null || inner.getItemCount() == 0;
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setAdapter(final Adapter adapter) {
        inner = adapter;
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                getAdapter().notifyDataSetChanged();
                updateEmptyView();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                onChanged();
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                onChanged();
            }
        });
        super.setAdapter(new Adapter<ViewHolder>() {
            @Override
            public int getItemCount() {
                return adapter.getItemCount() + 2;
            }

            @Override
            public int getItemViewType(int position) {
                if (position == 0) {
                    return TYPE_HEADER;
                }
                return position == getItemCount() - 1 ? TYPE_FOOTER : adapter.getItemViewType(position - 1);
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                    return new ViewHolder(viewType == TYPE_HEADER ? header : footer) {
                    };
                }
                return adapter.onCreateViewHolder(parent, viewType);
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                if (position > 0 && position < getItemCount() - 1) {
                    adapter.onBindViewHolder(holder, position - 1);
                }
            }
        });
        updateEmptyView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = canScrollVertically(-1) ? -1 : e.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Unlike the library's header, which grows with the finger while pulling, nothing
                // moves here. Only a release more than 60 dp below a touch that began with the
                // list at its top starts a refresh.
                if (downY >= 0 && e.getY() - downY > 60 * getResources().getDisplayMetrics().density
                        && !refreshing && loadingListener != null) {
                    refreshing = true;
                    header.setText("刷新中…");
                    loadingListener.onRefresh();
                }
                downY = -1;
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadingListener != null && !loadingMore && !refreshing
                && getAdapter() != null && getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition()
                        >= getAdapter().getItemCount() - 2) {
            loadingMore = true;
            footer.setText("加载中…");
            loadingListener.onLoadMore();
        }
    }
}
