/*
 * Generic RecyclerView adapter over a caller-supplied list that hands the framework's callbacks to
 * three subclass hooks: the two-argument getItemViewType picks a row type, getLayout maps that
 * type to a layout that BaseViewHolder inflates, and myBindViewHolder fills the holder. The list
 * is held by reference, so the add, delete and clear helpers change the caller's list and then
 * notify the adapter.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_HEAD=0; //Head
    public static final int TYPE_COMM=1; //Comm

    protected List<T> mList;
    protected Context mContext;

    public BaseAdapter(List<T> mList, Context context) {
        this.mList = mList;
        this.mContext = context;
    }


    /**
     * With an empty or null list the subclass hook receives a null item.
     */
    public int getItemViewType(int position){
        T t = null;
        if (mList != null && mList.size() > 0){
            t = mList.get(position);
        }
        return getItemViewType(position,t);
    }

    protected abstract int getItemViewType(int position, T t);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BaseViewHolder.getViewHolder(mContext,parent,getLayout(parent,viewType));
    }

    protected abstract int getLayout(@NonNull ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        T model = null;
        if (mList != null && mList.size() > 0){
            model = mList.get(position);
        }
        int itemViewType = getItemViewType(position);
        // The holder's current adapter position is passed alongside the bind-time position.
        myBindViewHolder(holder, mList,model,position,holder.getAdapterPosition(),itemViewType);
    }

    protected abstract void myBindViewHolder(@NonNull BaseViewHolder holder,List<T> lists, T t, int position, int adapterPosition, int itemViewType);

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void addItem(T t){
        if(null!=t){
            mList.add(t);
            notifyDataSetChanged();
        }
    }

    /**
     * position must lie between 0 and the current size, as List.add requires.
     */
    public void addItem(T t,int position){
        if(null!=t){
            mList.add(position, t);
            notifyItemInserted(position);
        }
    }

    public void addItem(List<T> list){
        if(null!= list){
            mList.addAll(list);
        }
        // Refreshes even when the argument is null.
        notifyDataSetChanged();
    }

    public void setData(List<T> list){
        if(null!= list){
            // A null list is ignored and the old one is kept.
            mList=list;
            notifyDataSetChanged();
        }
    }

    public void deleteItem(int index){
        mList.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first equal element and skips the redraw when none matches.
     */
    public void deleteItem(T t){
        if(mList.contains(t)){
            mList.remove(t);
            notifyDataSetChanged();
        }
    }

    public void clearData(){
        if(null!= mList){
            mList.clear();
            notifyDataSetChanged();
        }
    }


    public List<T> getList() {
        return mList;
    }
}
