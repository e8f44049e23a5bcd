package com.obravik.bigcontact.presenter;

import com.obravik.bigcontact.view.IMainView;

/**
 * Loads the phone's contacts for the contact list.
 */
public interface IMainPresenter extends IPresenter<IMainView> {

    void loadContacts(boolean isPullRefresh);
}
