package com.obravik.bigcontact.presenter;

import com.obravik.bigcontact.view.IView;

/**
 * A presenter answers the one view that is attached to it.
 */
public interface IPresenter<V extends IView> {

    void attachView(V view);
}
