/*
 * Shows one record's rectification feedback. initView parses the record from a JSON intent extra
 * and fills the company, contact and time labels. It then parses the record's nested feedback JSON
 * into a list for a vertical RecyclerView. The parsed record stays in a field, so the click
 * handler can later send its id to the view model. Back closes the screen, the preposition button
 * asks the view model to set the record's status, and the unpreposition button has no action.
 */
package com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melsaza.basecomponent.base.HasTitleActivity;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.bean.enterprise.MenZhenRecordBean;
import com.melsaza.lawyerclient.bean.enterprise.ServiceFeedBackInfoBean;
import com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.adapter.RectificationFeedbackAdapter;
import com.melsaza.lawyerclient.ui.enterprise.publicserviceinfo.viewmodel.RectificationFeedbackModel;

import java.util.List;

public class RectificationFeedbackActivity extends HasTitleActivity<RectificationFeedbackModel> implements View.OnClickListener {

    /**
     * Created only when the record parses, so it stays null otherwise.
     */
    private RectificationFeedbackAdapter rectificationFeedbackAdapter;
    /**
     * Kept after initView so onClick can read the record's id.
     */
    private MenZhenRecordBean menZhenRecordBean;
    private TextView enterpriseName;
    private TextView contactPerson;
    private TextView completionTimeText;
    private RecyclerView list;

    @Override
    protected Class<RectificationFeedbackModel> viewModelClass() {
        return RectificationFeedbackModel.class;
    }

    @Override
    public void observe() {

    }

    @Override
    public void initView() {

        ((TextView) findViewById(R.id.tv_title)).setText(getTitleString());
        findViewById(R.id.ll_left).setOnClickListener(this);

        enterpriseName = findViewById(R.id.enterpriseName);
        contactPerson = findViewById(R.id.contactPerson);
        completionTimeText = findViewById(R.id.completionTimeText);
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The record arrives as a JSON string, not as a parcelable, so it must be parsed here.
        String menZhenRecordBeanStr = getIntent().getExtras().getString("MenZhenRecordBean");
        menZhenRecordBean = new Gson().fromJson(menZhenRecordBeanStr, MenZhenRecordBean.class);

        // Gson yields null for null input. In that case the labels keep their layout text and no
        // adapter is attached to the list.
        if (menZhenRecordBean != null) {
            enterpriseName.setText(menZhenRecordBean.getCompanyName());
            contactPerson.setText(menZhenRecordBean.getCustomerName());
            completionTimeText.setText(menZhenRecordBean.getTiJianTime());

            // The feedback items are a JSON string inside the record. A TypeToken keeps the List
            // element type, which a plain Class argument would lose to erasure.
            List<ServiceFeedBackInfoBean> serviceFeedBackInfoBeans = new Gson().fromJson(menZhenRecordBean.getServiceFeedBackInfo(), new TypeToken<List<ServiceFeedBackInfoBean>>() {
            }.getType());
            rectificationFeedbackAdapter = new RectificationFeedbackAdapter(serviceFeedBackInfoBeans);
            list.setAdapter(rectificationFeedbackAdapter);

        }

        // These listeners are set even when the record failed to parse.
        findViewById(R.id.preposition).setOnClickListener(this);
        findViewById(R.id.unpreposition).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.preposition:
                // Passes the record id together with a fixed status string; the request itself is
                // handled by the view model.
                getMViewModel().setStatus(menZhenRecordBean.getId(), "已完成");
                break;
            case R.id.unpreposition:
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int layoutRes() {
        return R.layout.activity_rectification_feedback;
    }

    @Override
    public Fragment getFragment() {
        return null;
    }

    @Override
    public CharSequence getTitleString() {
        // Also written into tv_title by initView.
        return "整改反馈";
    }
}
