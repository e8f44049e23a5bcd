package com.obravik.bigcontact.presenter;

import com.obravik.bigcontact.view.IAddView;

/**
 * Saves a new contact into the phone's contacts.
 */
public interface IAddPresenter extends IPresenter<IAddView> {

    void addContact(String name, String number);
}
