/*
 * Binds a list to a RecyclerView. onCreateViewHolder inflates itemLayoutId, wraps the row in a
 * CanHolderHelper, hooks its click once and lets the subclass add listeners. onBindViewHolder then
 * passes that helper, the position and the item to setView. setList replaces the list field, while
 * addMoreList and clear change the held list in place, and each is followed by a full
 * notifyDataSetChanged.
 */
package cn.lorvaria.andrlolbox.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list: rows of one layout filled by setView; a row's click goes to
 * the CanOnItemListener with the RecyclerView's position.
 */
public abstract class CanRVAdapter<T> extends RecyclerView.Adapter<CanRVAdapter.CanViewHolder> {

    /**
     * The helper lives as long as the row, so child lookups stay cached across rebinds of the same
     * row.
     */
    static class CanViewHolder extends RecyclerView.ViewHolder {
        final CanHolderHelper helper;

        CanViewHolder(View itemView) {
            super(itemView);
            helper = new CanHolderHelper(itemView);
        }
    }

    private final RecyclerView mRecyclerView;
    private final int itemLayoutId;
    private List<T> mList;
    private CanOnItemListener onItemListener;

    public CanRVAdapter(RecyclerView mRecyclerView, int itemLayoutId, List<T> mList) {
        this.mRecyclerView = mRecyclerView;
        this.itemLayoutId = itemLayoutId;
        this.mList = mList;
    }

    public CanRVAdapter(RecyclerView mRecyclerView, int itemLayoutId) {
        // Starts from an empty, growable list, so addMoreList and clear work before any setList.
        this(mRecyclerView, itemLayoutId, new ArrayList<T>());
    }

    protected abstract void setView(CanHolderHelper viewHelper, int position, T model);

    protected abstract void setItemListener(CanHolderHelper viewHelper);

    public void setOnItemListener(CanOnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    /** Shows this list (the adapter keeps the list itself, not a copy). */
    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    public void addNewList(List<T> list) {
        setList(list);
    }

    public void addMoreList(List<T> list) {
        // Appends to whatever list is held, which after setList is the caller's own list. That
        // list must be non-null and growable, or addAll throws.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, reachable through setList(null), shows as zero rows.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final CanViewHolder holder = new CanViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    // The position is read at click time, not captured at creation, so it follows
                    // later inserts and removals. It can be NO_POSITION (-1) while an update is
                    // pending.
                    onItemListener.onRVItemClick(mRecyclerView, v, holder.getAdapterPosition());
                }
            }
        });
        setItemListener(holder.helper);
        return holder;
    }

    @Override
    public void onBindViewHolder(CanViewHolder holder, int position) {
        setView(holder.helper, position, mList.get(position));
    }
}
