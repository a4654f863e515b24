package com.quavifen.yjzhiyun.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.chad.library.adapter.base.util.SupportMultipleScreensUtil;
import com.quavifen.yjzhiyun.widget.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getLayoutId() scaled to the screen and binds its views;
 * once the view exists runs initCommonData(), initListener() and initData() in that order.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected LoadingDialog dialog;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        SupportMultipleScreensUtil.scale(view);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initCommonData();
        initListener();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initCommonData();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void otherViewClick(View v);

    @Override
    public void onClick(View v) {
        otherViewClick(v);
    }

    public void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog(String msg) {
        if (dialog == null) {
            dialog = new LoadingDialog(getActivity());
        }
        dialog.show(msg);
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void onDestroyView() {
        dismissDialog();
        dialog = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
