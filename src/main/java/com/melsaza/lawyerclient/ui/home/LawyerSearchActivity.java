/*
 * Lets the user choose a case type, either by tapping a tag loaded through ScreeningViewModel or
 * by typing text and pressing Enter, and hands the choice back to the caller. Both paths put the
 * text under the extra "data", set result code 10 and finish. initData asks the view model for
 * data, and observe fills the flow layout from getGoodAtBeans. The observer writes to afl_cotent,
 * which is assigned in initView, so initView must have run before a non-empty list arrives.
 */
package com.melsaza.lawyerclient.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.melsaza.basecomponent.base.BaseVmActivity;
import com.melsaza.basecomponent.util.XLog;
import com.melsaza.lawyerclient.R;
import com.melsaza.lawyerclient.bean.ResultGoodatBean;
import com.melsaza.lawyerclient.ui.home.viewmodel.ScreeningViewModel;

import java.util.List;

public class LawyerSearchActivity extends BaseVmActivity<ScreeningViewModel> implements View.OnClickListener {

    private AutoFlowLayout afl_cotent;
    private EditText et_input;

    private Context mContext;

    @Override
    public int layoutRes() {
        return R.layout.activity_lawyer_search;
    }

    @Override
    protected Class<ScreeningViewModel> viewModelClass() {
        return ScreeningViewModel.class;
    }

    @Override
    public void observe() {

        mViewModel.getGoodAtBeans().observe(this, new Observer<List<ResultGoodatBean>>() {
            @Override
            public void onChanged(List<ResultGoodatBean> resultGoodatBeans) {

                // The adapter is replaced only for a non-null, non-empty list, so a null or empty
                // update leaves any earlier tags on screen.
                if (resultGoodatBeans != null && resultGoodatBeans.size() > 0) {

                    afl_cotent.setAdapter(new FlowAdapter(resultGoodatBeans) {
                        @Override
                        public View getView(int position) {

                            // Each tag view is inflated without a parent and handed back to the
                            // flow layout through the return value.
                            View view = LawyerSearchActivity.this.getLayoutInflater().inflate(R.layout.item_select_tags, null);

                            TextView tvAttrTag = view.findViewById(R.id.tv_tag);
                            tvAttrTag.setText(resultGoodatBeans.get(position).getDescribe());
                            tvAttrTag.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    // The tag's displayed describe text is what gets returned,
                                    // with the same key and result code as the typed path, so the
                                    // caller handles both the same way.
                                    intent.putExtra("data", tvAttrTag.getText().toString());
                                    setResult(10, intent);
                                    finish();
                                }
                            });

                            return view;
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initData() {
        // Asks the view model for data with an empty string argument; tags appear only once
        // getGoodAtBeans delivers a non-empty list.
        mViewModel.getLayerWenShuCode("");
    }

    @Override
    public void initView() {

        // Kept so the key listener's toast can use the activity as its context.
        mContext = this;

        findViewById(R.id.tv_cancel).setOnClickListener(this);

        afl_cotent = findViewById(R.id.afl_cotent);
        et_input = findViewById(R.id.et_input);

        et_input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                XLog.INSTANCE.d("okhttp", String.valueOf(keyCode));
                // 66 is KeyEvent.KEYCODE_ENTER, handled on key-up only; anything else falls through to return false.
                if (keyCode == 66 && event.getAction() == KeyEvent.ACTION_UP) {
                    String str = et_input.getText().toString().trim();
                    // Blank or whitespace-only input shows a prompt toast and leaves the screen
                    // open.
                    if (TextUtils.isEmpty(str)) {
                        Toast.makeText(mContext, "请输入或者选择案件类型", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("data", str);
                    setResult(10, intent);
                    finish();
                }
                // Returns false on every path, so the EditText still receives each key event,
                // Enter included.
                return false;
            }
        });

    }


    @Override
    public void onClick(View v) {
        // Only the cancel view is registered here; it closes without setting a result.
        if (v.getId() == R.id.tv_cancel) {
            finish();
        }
    }
}
