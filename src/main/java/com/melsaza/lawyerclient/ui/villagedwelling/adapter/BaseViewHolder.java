/*
 * Holds one inflated row and offers chainable setters that find a child view by id, cache it, and
 * change its text, color, image, background, visibility, tag or click handling. Adapters create
 * holders through getViewHolder and then call the setters in their bind step. Each setter returns
 * the same holder so that calls can be chained.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    protected View contentView;
    protected Context mContext;
    /**
     * Cache of child views keyed by view id, filled lazily by getView.
     */
    private SparseArray<View> mViews;

    public View getContentView() {
        return contentView;
    }

    public BaseViewHolder(View itemView,Context context) {
        super(itemView);
        this.contentView=itemView;
        this.mContext=context;
        this.mViews=new SparseArray<>();
    }

    public static BaseViewHolder getViewHolder(Context context, ViewGroup parent,
                                               int layoutId) {
        // Inflates with attachToRoot false so RecyclerView can attach the row itself while the
        // parent's layout params still apply.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseViewHolder(itemView,context);
    }

    public <T extends View> T getView(int viewId){
        View view=mViews.get(viewId);
        // A miss falls back to findViewById; a null result is stored too, but SparseArray.get
        // returns null for it, so the next call searches again.
        if(null==view){
            view=contentView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: the caller's assigned type decides T, so asking for the wrong widget
        // type fails with ClassCastException at the call site.
        return (T) view;
    }

    public BaseViewHolder setText(int viewId,String text){
        // A null text leaves the view untouched, while an empty string shows the fixed placeholder
        // "暂无" instead of a blank.
        if(null!=text){
            TextView textView = getView(viewId);
            if(!TextUtils.isEmpty(text)){
                textView.setText(text);
            }else {
                textView.setText("暂无");
            }
        }
        return this;
    }

    public BaseViewHolder setItemVisable(boolean isVisable){
        // Hiding uses GONE, so the row takes no space.
        contentView.setVisibility(isVisable ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setText(int viewId,int textId){
        TextView textView = getView(viewId);
        textView.setText(mContext.getResources().getString(textId));
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int colorId) {
       TextView textView = getView(viewId);
       textView.setTextColor(mContext.getResources().getColor(colorId));
        return this;
    }

    public BaseViewHolder setTextSize(int viewId,int textSize){
        TextView textView = getView(viewId);
        // TextView.setTextSize(float) reads the value in scaled pixels (sp).
        textView.setTextSize(textSize);
        return this;
    }

    public BaseViewHolder setSelect(int viewId, boolean selected){
         View view = getView(viewId);
         view.setSelected(selected);
        return this;
    }

    public BaseViewHolder setTextStyle(int viewId,int textStyle){
        TextView textView = getView(viewId);
        // textStyle takes Typeface style constants such as Typeface.BOLD or Typeface.ITALIC.
        textView.setTypeface(Typeface.defaultFromStyle(textStyle));
        return this;
    }

    public BaseViewHolder setTextBackgroundResource(int viewId,int textBgResId){
        TextView textView = getView(viewId);
        textView.setBackgroundResource(textBgResId);
        return this;
    }

    public BaseViewHolder setBackgroundResource(int viewId,int bgResId){
        View view = getView(viewId);
        view.setBackgroundResource(bgResId);
        return this;
    }

    public BaseViewHolder setBackgroundDrawable(int viewId,int bgResId){
        View view = getView(viewId);
        view.setBackground(ContextCompat.getDrawable(mContext,bgResId));
        return this;
    }

    public BaseViewHolder setBackgroundColor(int viewId, int colorId) {
        View view = getView(viewId);
        // colorId is a color resource id resolved through ContextCompat, not a raw ARGB value.
        view.setBackgroundColor(ContextCompat.getColor(mContext, colorId));
        return this;
    }

    public BaseViewHolder setImageResource(int viewId,int resId){
        ImageView imageView = getView(viewId);
        imageView.setImageResource(resId);
        return this;
    }

    public BaseViewHolder setImageDrawable(int viewId, Drawable drawable){
        ImageView imageView = getView(viewId);
        imageView.setImageDrawable(drawable);
        return this;
    }

    public BaseViewHolder setVisibility(int viewId, int visibility){
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    public BaseViewHolder setTag(int viewId, int tag){
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    public BaseViewHolder setOnClick(int viewId, View.OnClickListener onClickListener){
        View view = getView(viewId);
        view.setOnClickListener(onClickListener);
        return this;
    }

    public BaseViewHolder setOnItemClick(View.OnClickListener onItemClick){
        // Sets the listener on the whole row rather than on a child view.
        contentView.setOnClickListener(onItemClick);
        return this;
    }
}
