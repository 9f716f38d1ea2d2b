/*
 * Custom title bar that inflates the view_titlebar layout into itself, keeps references to its
 * child views and sets them up from XTitleBar styled attributes given in XML. The constructor
 * applies the background, the left, center and right texts, the right background and an optional
 * search mode. Later setters and getters let screens change texts, images, visibility and click
 * handling. The search container and its edit text are looked up only when a search mode is set,
 * so their getters return null otherwise.
 */
package com.melsaza.lawyerclient.ui.villagedwelling.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsaza.lawyerclient.R;

public class XTitleBar extends RelativeLayout {

    private TextView tvCenter;
    private TextView tvLeft;
    private TextView tvRight;
    private final ImageView ivRightSecond;
    private final TextView tvRightSecond;
    private  final View mRightSecond;
    private  final  View mRlLocation;
    private  final  TextView mTvCity;
    private  final  View mRoot;
    private EditText mEdtSearch;

    /**
     * Values of the search mode attribute; TYPE_COMMON is the fallback when the attribute gives no
     * integer, and it leaves the center title shown.
     */
    private static final int TYPE_COMMON = 0, TYPE_SEARCH_SKIP = 1, TYPE_SEARCH_INPUT = 2;
    private View rightContainer;
    private View leftContainer;
    /**
     * Stays null unless the search mode attribute is one of the two search types.
     */
    private View containerSearch;

    public TextView getTvCenter() {
        return tvCenter;
    }

    public TextView getTvLeft() {
        return tvLeft;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    /**
     * Each call sets the right text to full height and content width with 10 px right padding,
     * then returns it.
     */
    public TextView getTvRightTxt() {
        tvRight.getLayoutParams().height= RelativeLayout.LayoutParams.MATCH_PARENT;
        tvRight.getLayoutParams().width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        tvRight.setPadding(0,0,10,0);
        return tvRight;
    }

    /**
     * Same as getTvRightTxt but for the left text, with 5 px padding on both sides.
     */
    public TextView getTvLeftTxt() {
        tvLeft.getLayoutParams().height= RelativeLayout.LayoutParams.MATCH_PARENT;
        tvLeft.getLayoutParams().width=RelativeLayout.LayoutParams.WRAP_CONTENT;
        tvLeft.setPadding(5,0, 5,0);
        return tvLeft;
    }

    public XTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this bar as root attaches the layout's children to it, so the lookups
        // below and findViewById on this bar both work.
        View v = LayoutInflater.from(context).inflate(R.layout.view_titlebar, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XTitleBar);
        tvCenter = v.findViewById(R.id.tv_center);
        tvLeft = v.findViewById(R.id.left);
        tvRight = v.findViewById(R.id.right);
        ivRightSecond = v.findViewById(R.id.iv_right_second);
        tvRightSecond = v.findViewById(R.id.tv_right_second);
        mRightSecond = v.findViewById(R.id.head_righ_second);
        mRlLocation = v.findViewById(R.id.rl_location);
        mTvCity = v.findViewById(com.easemob.livedemo.R.id.tv_city);
        mRoot = v.findViewById(R.id.root);
        rightContainer = v.findViewById(R.id.head_right);
        leftContainer = v.findViewById(R.id.head_left);

        // Only attributes actually set in XML are counted, so unset cases are never visited and
        // those views keep their layout defaults.
        int count = typedArray.getIndexCount();

        // attribute indices within the XTitleBar styleable
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                // Index 0 puts a background drawable on the root view, which covers the whole bar.
                case 0:
                    Drawable drawable = typedArray.getDrawable(attr);
                    v.findViewById(R.id.root).setBackgroundDrawable(drawable);
                    break;
                case 6:
                    int type = typedArray.getInt(attr, TYPE_COMMON);
                    // In input mode the edit text is focusable for typing; in skip mode the box is
                    // shown but not focusable, so it takes no typed input. For example, type 2
                    // gives a focusable box and type 1 a non-focusable one, and both hide the
                    // center title.
                    if (TYPE_SEARCH_INPUT == type || TYPE_SEARCH_SKIP == type) {

                        tvCenter.setVisibility(GONE);
                        containerSearch = findViewById(R.id.container_search);
                        mEdtSearch = containerSearch.findViewById(R.id.edt_search);
                        mEdtSearch.setFocusable(TYPE_SEARCH_INPUT == type);
                        containerSearch.setVisibility(VISIBLE);
                    }
                    break;

                case 2:
                    tvLeft.setText(typedArray.getString(attr));
                    tvLeft.getLayoutParams().height=RelativeLayout.LayoutParams.MATCH_PARENT;
                    tvLeft.getLayoutParams().width=RelativeLayout.LayoutParams.WRAP_CONTENT;
                    // Padding is in pixels: 10 on the left side only.
                    tvLeft.setPadding(10,0,0,0);
                    break;

                case 5:
                    tvCenter.setText(typedArray.getString(attr));
                    break;

                case 3:
                    tvRight.setBackgroundDrawable(typedArray.getDrawable(attr));
                    break;
                case 4:
                    tvRight.setText(typedArray.getString(attr));
                    tvRight.getLayoutParams().height= RelativeLayout.LayoutParams.MATCH_PARENT;
                    tvRight.getLayoutParams().width= RelativeLayout.LayoutParams.WRAP_CONTENT;
                    tvRight.setPadding(0,0,10,0);
                    break;
            }
        }
        // Recycling returns the TypedArray to the framework, so it must not be read after this.
        typedArray.recycle();
    }

    public void hideBack() {
        // INVISIBLE keeps the left container's space, so the rest of the bar does not shift.
        leftContainer.setVisibility(INVISIBLE);
    }

    public View getRightContainer() {
        return rightContainer;
    }

    public View getLeftContainer() {
        return leftContainer;
    }

    public View getContainerSearch() {
        return containerSearch;
    }

    public EditText getEdtSearch() {
        return mEdtSearch;
    }

    /**
     * Sets the image as the background of the left text view.
     */
    protected void setLeftImg(int leftImg) {
        tvLeft.setBackgroundResource(leftImg);
    }
    public void setRootBackGround(int color){
        mRoot.setBackgroundColor(color);
    }
    public void setRightImg(int rightImg) {
        tvRight.setBackgroundResource(rightImg);
    }

    public void setLocationVisable() {
        // The null checks cover layouts that have no location block.
        if (null!=mRlLocation)
        mRlLocation.setVisibility(VISIBLE);
    }
    public void onLocationClick(OnClickListener click) {
        if (null!=mRlLocation)
        mRlLocation.setOnClickListener(click);
    }

    public void setCityAddress(String city) {
        if (mTvCity!=null){
            mTvCity.setText(city);
        }
    }
    public void setRightText(String res) {
        // Writes to the second right text; null is ignored and the old text stays.
        if (null != res)
            tvRightSecond.setText(res);
    }
    public void setRightT(String res) {
        if (null != res)
            tvRight.setText(res);
    }
    /**
     * The int is read as a string resource id, not as a number to display.
     */
    public void setRightT(int res) {
            tvRight.setText(res);
    }
    public void setRightSecondImg(int img) {
        ivRightSecond.setImageResource(img);
    }
    /**
     * Only shows the second right block; nothing in this class hides it again.
     */
    public void setRightSecondVisAble() {
        mRightSecond.setVisibility(VISIBLE);
    }
}
