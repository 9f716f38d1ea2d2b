/*
 * Subclasses give a layout id and may override the setup hooks. mContext is set on attach, before
 * any view exists.
 */
package com.easemob.livedemo.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Base dialog of the live module: inflates getLayoutId(), then runs initView(savedInstanceState)
 * and initListener() once the view exists.
 */
public abstract class BaseLiveDialogFragment extends DialogFragment {
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment hands the view back and the framework adds
        // it.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initListener, so listeners can use views found in initView.
        initView(savedInstanceState);
        initListener();
    }

    public abstract int getLayoutId();

    public void initView(Bundle savedInstanceState) {
    }

    public void initListener() {
    }

    protected <T extends View> T findViewById(@IdRes int id) {
        // requireView throws while the fragment has no view, so this works only from onViewCreated
        // until the view is destroyed.
        return requireView().findViewById(id);
    }
}
