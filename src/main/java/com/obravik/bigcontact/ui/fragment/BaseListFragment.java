/*
 * Fragment base that, all inside onCreateView, inflates getLayoutId(), binds the ButterKnife
 * fields to it, creates and attaches the presenter, then runs initViewsAndEvents.
 */
package com.obravik.bigcontact.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.obravik.bigcontact.presenter.IPresenter;
import com.obravik.bigcontact.view.IBaseView;

/**
 * Inflates getLayoutId(), binds its views, creates the presenter and attaches this fragment to
 * it, then hands over to initViewsAndEvents().
 */
public abstract class BaseListFragment<M, V extends IBaseView<M>, P extends IPresenter<V>> extends BaseFragment {

    protected P mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, contentView);
        mPresenter = createPresenter();
        // The cast to V is unchecked, so a subclass must itself implement V or the presenter holds
        // a view of the wrong type until its first call fails.
        mPresenter.attachView((V) this);
        initViewsAndEvents();
        return contentView;
    }

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initViewsAndEvents();
}
