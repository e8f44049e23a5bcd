/*
 * Declares no methods of its own; a detail screen only needs the IView type.
 */
package com.obravik.bigcontact.view;

public interface IDetailView extends IView {

}
