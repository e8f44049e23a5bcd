/*
 * Validates the name, queues three insert operations for the contacts provider and applies them as
 * one batch on a new thread, then answers the attached view on the main thread. The first
 * operation creates a raw contact with no account, and the next two add a name row and a mobile
 * number row that refer back to it. On success the view gets a Contact carrying the new raw
 * contact's id, and any exception sends its message to showError. attachView must come before
 * addContact.
 */
package com.obravik.bigcontact.presenter.impl;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;

import com.obravik.bigcontact.R;
import com.obravik.bigcontact.bean.Contact;
import com.obravik.bigcontact.presenter.IAddPresenter;
import com.obravik.bigcontact.view.IAddView;

import java.util.ArrayList;

/**
 * Inserts a contact with its name and mobile number into the phone's contacts in one batch, off
 * the main thread.
 */
public class AddContactPresenter implements IAddPresenter {

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private IAddView mView;

    public AddContactPresenter(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void attachView(IAddView view) {
        mView = view;
    }

    @Override
    public void addContact(final String name, final String number) {
        // A name of only spaces counts as empty, so the view gets the error and nothing is
        // written; the number has no such check.
        if (TextUtils.isEmpty(name.trim())) {
            mView.showError(mContext.getString(R.string.error_name_required));
            return;
        }
        final ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                .withValue(RawContacts.ACCOUNT_TYPE, null)
                .withValue(RawContacts.ACCOUNT_NAME, null)
                .build());
        // The back reference with index 0 fills RAW_CONTACT_ID from the result of the first
        // operation in this batch, so the raw contact insert must stay first.
        ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                .withValue(StructuredName.DISPLAY_NAME, name.trim())
                .build());
        ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI)
                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                .withValue(Phone.NUMBER, number.trim())
                .withValue(Phone.TYPE, Phone.TYPE_MOBILE)
                .build());
        new Thread(() -> {
            try {
                ContentProviderResult[] results = mContext.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
                // results[0] belongs to the raw contact insert, so parseId yields that raw
                // contact's id, for example 42 from a uri ending in /42.
                final Contact contact = new Contact(String.valueOf(ContentUris.parseId(results[0].uri)), name.trim(), number.trim());
                mMainHandler.post(() -> mView.finishActivity(contact));
            } catch (Exception e) {
                mMainHandler.post(() -> mView.showError(e.getMessage()));
            }
        }).start();
    }
}
