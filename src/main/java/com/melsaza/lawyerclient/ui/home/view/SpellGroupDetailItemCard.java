/*
 * Inflates card_spell_group_detail_item and looks up its title text and one view. It registers no
 * listeners and leaves both views as the layout defines them.
 */
package com.melsaza.lawyerclient.ui.home.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melsaza.basecomponent.view.JVBaseCard;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.bean.LawyerZGroupBean;

public class SpellGroupDetailItemCard extends JVBaseCard<LawyerZGroupBean> {

    private TextView mItemTitle;
    private View mView;

    public SpellGroupDetailItemCard(Context context) {
        super(context);
    }


    @Override
    public void initView() {
        mItemTitle = findViewById(R.id.tv_item_title);
        // This id is resolved through com.easemob.livedemo.R, while the title id and the layout
        // come from the app's own R.
        mView = findViewById(com.easemob.livedemo.R.id.view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.card_spell_group_detail_item;
    }

    @Override
    public void registerListener() {

    }

    @Override
    public void bindData(LawyerZGroupBean sgd) {


    }

}
