/*
 * Empty root type that IAddView, IBaseView and IDetailView extend, and IMainView through
 * IBaseView.
 */
package com.obravik.bigcontact.view;

public interface IView {

}
