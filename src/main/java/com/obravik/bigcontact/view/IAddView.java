/*
 * Contract for an add screen: return the created Contact, or show an error text.
 */
package com.obravik.bigcontact.view;

import com.obravik.bigcontact.bean.Contact;

public interface IAddView extends IView {

    void finishActivity(Contact contact);

    void showError(String error);
}
