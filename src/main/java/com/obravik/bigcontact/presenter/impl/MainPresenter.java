/*
 * Queries the phone number rows of the contacts provider on a new thread and hands the list to the
 * attached view on the main thread. loadContacts shows the loading state first, then either hides
 * it and sets the data or passes the error message on, and the isPullRefresh flag travels
 * unchanged to each of those view calls.
 */
package com.obravik.bigcontact.presenter.impl;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.obravik.bigcontact.R;
import com.obravik.bigcontact.bean.Contact;
import com.obravik.bigcontact.presenter.IMainPresenter;
import com.obravik.bigcontact.view.IMainView;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone's contacts with their numbers, sorted by name, off the main thread and answers
 * the view on it.
 */
public class MainPresenter implements IMainPresenter {

    /**
     * This column order fixes the indexes 0, 1 and 2 that readContacts reads.
     */
    private static final String[] PROJECTION = {Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER};

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private IMainView mView;

    public MainPresenter(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public void attachView(IMainView view) {
        mView = view;
    }

    @Override
    public void loadContacts(final boolean isPullRefresh) {
        mView.showLoading(isPullRefresh);
        new Thread(() -> {
            try {
                final List<Contact> list = readContacts();
                mMainHandler.post(() -> {
                    mView.hideLoading();
                    mView.setData(list, isPullRefresh);
                });
            } catch (RuntimeException e) {
                // Only runtime exceptions reach the view's error path, such as the one thrown when
                // the query returns no cursor.
                mMainHandler.post(() -> mView.showError(e.getMessage(), isPullRefresh));
            }
        }).start();
    }

    private List<Contact> readContacts() {
        // The query yields one row per phone number, so a contact with two numbers becomes two
        // entries with the same id; names sort without regard to case.
        Cursor cursor = mContext.getContentResolver().query(Phone.CONTENT_URI, PROJECTION, null, null,
                Phone.DISPLAY_NAME + " COLLATE NOCASE ASC");
        if (cursor == null) {
            throw new IllegalStateException(mContext.getString(R.string.contacts_unavailable));
        }
        List<Contact> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                list.add(new Contact(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
