/*
 * Hosts the chat screen. During view setup it picks the lawyer-side or client-side chat fragment
 * from the stored user role, passes it the launching intent's extras and places it in the
 * container. The view model class is handed to the base activity, while data loading and observing
 * do nothing here.
 */
package com.hyphenate.easeui.jveaseui;

import androidx.fragment.app.Fragment;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.jveaseui.viewmodel.ChatViewModel;
import com.melsaza.basecomponent.base.BaseVmActivity;
import com.melsaza.basecomponent.store.UserInfoStore;

public class JVChatActivityJava extends BaseVmActivity<ChatViewModel> {
    @Override
    public int layoutRes() {
        return R.layout.jvease_activity_chat;
    }

    @Override
    public void initView() {
        Fragment fragment;

        if (UserInfoStore.INSTANCE.isLawyer()) {
            //律师端Fragment
            fragment = createFragment(JVLawyerChatFragment.class);
        } else {
            //普通用户端Fragment
            fragment = createFragment(JVClientChatFragment.class);
        }

        // The fragment reads what the caller put in the intent; with no extras its arguments are
        // null.
        fragment.setArguments(getIntent().getExtras());
        addFragment(fragment, R.id.fl_container);
    }

    @Override
    public void initData() {
    }

    @Override
    public Class<ChatViewModel> viewModelClass() {
        return ChatViewModel.class;
    }

    @Override
    public void observe() {
    }


}
