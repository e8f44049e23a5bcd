/*
 * Fixes IBaseView's data type to List of Contact, so setData receives that list.
 */
package com.obravik.bigcontact.view;

import com.obravik.bigcontact.bean.Contact;

import java.util.List;

public interface IMainView extends IBaseView<List<Contact>> {

}
