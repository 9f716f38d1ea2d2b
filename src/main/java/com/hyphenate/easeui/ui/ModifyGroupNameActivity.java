/*
 * Edits a group's name and reports the result to other screens. initView reads the group id and
 * current name from the intent, prefills the field when logged in, and wires the Finish button,
 * the clear icon and a watcher that keeps the icon in step with the text. Finish sends the trimmed
 * name and group id to the view model. observe waits for its non-null result, then posts the same
 * trimmed text on the "data_group_name" LiveEventBus channel and closes the screen. The field is
 * thus read twice, and the name posted is whatever it holds when the result arrives.
 */
package com.hyphenate.easeui.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.jveaseui.viewmodel.ModifyGroupNameViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melsaza.basecomponent.base.BaseVmActivity;
import com.melsaza.basecomponent.store.LoginStatusKt;
import com.melsaza.basecomponent.util.XToast;
import com.melsaza.basecomponent.view.AppTitleBar;

public class ModifyGroupNameActivity extends BaseVmActivity<ModifyGroupNameViewModel> {
    protected AppTitleBar mAppTitleBar;
    protected EditText mEtGroupName;
    private String groupId;
    private String groupName;
    protected ImageView mClear;

    public static final String ACT_NAME = "groupname";


    @Override
    protected Class viewModelClass() {
        return ModifyGroupNameViewModel.class;
    }

    /**
     * The name is read from the field when the update's result arrives, not taken from the emitted
     * value, and the screen then closes. Whitespace is trimmed, e.g. " Team " is posted as "Team".
     */
    @Override
    public void observe() {
        mViewModel.getAreaLiveData().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // A null emission neither posts nor closes, so the user stays on the screen.
                if (o == null) return;
                LiveEventBus.get("data_group_name", String.class).post(mEtGroupName.getText().toString().trim());
                finish();
            }
        });
    }

    @Override
    public void initView() {
        groupId = getIntent().getStringExtra("groupId");
        groupName = getIntent().getStringExtra("group_name");
        getIntent().getStringExtra(ACT_NAME);
        mAppTitleBar = findViewById(R.id.apptitlebar);
        mAppTitleBar.setRightTitle(getString(R.string.finish));
        mAppTitleBar.setMainTitle(R.string.edit_group_name);
        mEtGroupName = findViewById(R.id.et_group_name);
        mClear = findViewById(R.id.iv_group_clear);
        if(LoginStatusKt.isLogin()){
            // Any "()" is removed from the passed name, e.g. "Team()" becomes "Team"; when not
            // logged in the field is left as the layout sets it.
            mEtGroupName.setText(groupName.replace("()", ""));
        }
        // Sets the icon's starting state, since the watcher below only runs once the text changes.
        if(mEtGroupName.getText().length() > 0){
            mClear.setVisibility(View.VISIBLE);
        }
        mAppTitleBar.setRightOnClick(v -> {
            // A blank or whitespace-only name is refused and the hint is shown as the message.
            // Otherwise the update is requested; the screen closes when its result arrives.
            if (mEtGroupName.getText().toString().trim().isEmpty()){
                XToast.showShort(mEtGroupName.getHint().toString());
                return;
            }
            sendLiveBus();
        });
        mClear.setOnClickListener(v->{
            // Clearing the text fires afterTextChanged, which hides the icon.
            mEtGroupName.setText("");
        });
        mEtGroupName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE rather than GONE keeps the icon's space in the layout when the field
                // is empty.
                mClear.setVisibility((mEtGroupName.getText().toString().isEmpty() ? View.INVISIBLE : View.VISIBLE));
            }
        });

    }

    protected void sendLiveBus() {
        mViewModel.uptGroupName(mEtGroupName.getText().toString().trim(), groupId);
    }

    @Override
    public int layoutRes() {
        return R.layout.activity_modify_group_name;
    }

    @Override
    public void initData() {

    }
}
