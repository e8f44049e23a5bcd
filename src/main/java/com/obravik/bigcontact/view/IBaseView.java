/*
 * Generic loading contract for data of type M: show or hide progress, then deliver data or an
 * error, each call carrying the pull flag.
 */
package com.obravik.bigcontact.view;

public interface IBaseView<M> extends IView {

    void showLoading(boolean pull);

    void hideLoading();

    void setData(M data, boolean pull);

    void showError(String msg, boolean pull);

    void loadData(boolean pull);

}
