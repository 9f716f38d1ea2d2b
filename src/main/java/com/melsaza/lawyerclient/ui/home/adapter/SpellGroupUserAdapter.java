/*
 * Lists group users, and the row's consult button works in one of two ways depending on type. With
 * type 0 the button opens a chat, and only shows when the user has a consultation. Any other type
 * always shows the button with a customer-service tag, and a tap posts the user item on the
 * "connect_user" event bus channel.
 */
package com.melsaza.lawyerclient.ui.home.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.utils.LauchWay;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melsaza.basecomponent.base.JVBaseAdapter;
import com.melsaza.basecomponent.util.ImageUtils;
import com.melsaza.basecomponent.util.XLog;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.bean.SpellGroupUserBean;

public class SpellGroupUserAdapter extends JVBaseAdapter<SpellGroupUserBean> {

    private ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
    );

    /**
     * Fixed when the adapter is built. 0 selects the chat behaviour; any other value selects the
     * event bus behaviour.
     */
    private int type;

    public SpellGroupUserAdapter(int type) {
        super(R.layout.item_spell_group_menber);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpellGroupUserBean item) {
        // The company form, company(act-duty), is used only when all three fields are non-empty.
        // Otherwise the plain name is shown.
        if (!TextUtils.isEmpty(item.getActname()) && !TextUtils.isEmpty(item.getCompanyname()) &&  !TextUtils.isEmpty(item.getDuty())){
            helper.setText(R.id.tv_name, TextUtils.concat(item.getCompanyname(),"(",item.getActname(),"-",item.getDuty(),")"));
        }else {
            helper.setText(R.id.tv_name, item.getName());
        }

        ImageUtils.setCommonRadiusImage(mContext,item.getHeadimage(),(ImageView) helper.getView(R.id.iv_head_image));

        // Hidden on every bind so a recycled row does not keep the tag; only the non-zero type
        // shows it again.
        helper.setVisible(R.id.fl_type,false);

        if(type == 0){
            helper.setText(R.id.consultation,"咨询");
            // Only isExistConsult equal to 1 shows the button. Any other value hides it.
            if (item.isExistConsult() == 1){
                helper.setVisible(R.id.consultation, true);
            }else {
                helper.setVisible(R.id.consultation, false);
            }

        }else {
            helper.setVisible(R.id.consultation, true);
            helper.setText(R.id.consultation,"沟通");

            helper.setVisible(R.id.fl_type, true);
            helper.setText(R.id.tv_type,"客服");
            helper.setTextColor(R.id.tv_type,Color.parseColor("#C75D01"));
            helper.setBackgroundColor(R.id.goodatColor,Color.parseColor("#C75D01"));

        }

        // A new listener is set on each bind so that it captures this row's item rather than the
        // item bound there before.
        helper.getView(R.id.consultation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0){
                    XLog.INSTANCE.d("okhttp","发送用户");
                    // Opens a chat with the user's group id and name.
                    LauchWay.INSTANCE.goChat(item.getGroup_id(),item.getName());
                }else {
                    XLog.INSTANCE.d("okhttp","发送客服");
                    // Hands the whole item to any observer of the "connect_user" channel; this
                    // adapter takes no further action.
                    LiveEventBus.get("connect_user",SpellGroupUserBean.class).post(item);
                }
            }
        });

    }


    @Override
    public void setEmptyView(View emptyView) {
        // The base call must run first so that getEmptyView returns the new view, which then spans
        // the full width.
        super.setEmptyView(emptyView);

        getEmptyView().setLayoutParams(layoutParams);
    }
}
