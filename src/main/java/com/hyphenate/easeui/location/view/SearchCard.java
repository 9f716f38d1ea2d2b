/*
 * Provides a search bar whose query goes to an OnSearchListener when the soft keyboard's search
 * action fires. initView wires the text field: the keyboard action trims and checks the text, a
 * text watcher shows the clear icon only while there is text, and the clear icon empties the
 * field. Back and cancel both close the hosting Activity. setHintText and the listeners depend on
 * initView having found the views first.
 */
package com.hyphenate.easeui.location.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.hyphenate.easeui.R;
import com.melsaza.basecomponent.ext.ViewExtKt;
import com.melsaza.basecomponent.util.XToast;
import com.melsaza.basecomponent.view.JVBaseCard;

public class SearchCard extends JVBaseCard implements View.OnClickListener {
    private EditText mSearch;
    private ImageView mClear;
    private OnSearchListener listener;
    /**
     * Used to close the screen in onClick, which casts it to Activity, so the card must be
     * inflated with an Activity context.
     */
    private final Context mContext;

    public SearchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setListener(OnSearchListener listener) {
        this.listener = listener;
    }

    public void setHintText(String hintText) {
        mSearch.setHint(hintText);
    }

    public void setBackVisibility(boolean isVisibility) {
        findViewById(R.id.iv_back).setVisibility(isVisibility ? VISIBLE : GONE);
    }

    @Override
    public void registerListener() {
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_search;
    }

    @Override
    public void initView() {
        mSearch = findViewById(R.id.et_search);
        mClear = findViewById(R.id.iv_clear);

        //监听软键盘的搜索按钮
        mSearch.setOnEditorActionListener((view, actionId, event) -> {
            // Only the search action is consumed. Returning false for other actions leaves them to
            // the text field's default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                XToast.showShort("点击了软键盘的搜索按钮");
                //执行搜索操作
                String content = mSearch.getText().toString().trim();
                // The text is trimmed first, so input made only of spaces counts as empty and gets
                // the prompt instead of a search.
                if (TextUtils.isEmpty(content)) {
                    XToast.showShort("请输入搜索内容");
                } else {
                    ViewExtKt.hideSoftInput(this);
                    if (listener != null) {
                        listener.onSearch(content);
                    }
                }
                return true;
            }
            return false;
        });

        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged, which hides the clear icon again.
                mSearch.setText("");
            }
        });

        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    mClear.setVisibility(VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space, so the field's layout
                    // does not shift as text appears or disappears.
                    mClear.setVisibility(INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back || v.getId() == R.id.tv_cancel) {
            ((Activity) mContext).finish();
        }
    }

    @Override
    public void bindData(Object o) {

    }

    public interface OnSearchListener {
        void onSearch(String content);
    }
}
