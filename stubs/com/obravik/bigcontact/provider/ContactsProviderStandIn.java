/*
 * Stand-in for the phone's contacts provider (authority com.android.contacts), which Robolectric
 * does not have. A small SQLite store serving only what the app uses: inserts of raw contacts and
 * their data rows (also through applyBatch with back-references), queries of the data rows and
 * of the phone numbers, and the type of a contacts/# uri. One raw contact is one contact, so
 * contact_id equals raw_contact_id. After each change it notifies
 * ContactsContract.Contacts.CONTENT_URI. Register it with
 * Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY).
 */
package com.obravik.bigcontact.provider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import java.util.ArrayList;

public class ContactsProviderStandIn extends ContentProvider {

    private static final int RAW_CONTACTS = 1;
    private static final int DATA = 2;
    private static final int PHONES = 3;
    private static final int CONTACT_ID = 4;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#", CONTACT_ID);
    }

    private SQLiteOpenHelper mHelper;
    private boolean mInBatch;

    @Override
    public boolean onCreate() {
        // A null name keeps the database in memory.
        mHelper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_type TEXT, account_name TEXT)");
                StringBuilder columns = new StringBuilder();
                for (int i = 1; i <= 14; i++) {
                    columns.append(", data").append(i);
                }
                db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER NOT NULL"
                        + " REFERENCES raw_contacts(_id), mimetype TEXT NOT NULL" + columns + ", data15 BLOB)");
                // display_name here is only the data1 of the same raw contact's StructuredName
                // row, or null without one; the real provider falls back to a nickname,
                // organization, phone number or email.
                db.execSQL("CREATE VIEW view_data AS SELECT data.*, data.raw_contact_id AS contact_id,"
                        + " (SELECT n.data1 FROM data AS n WHERE n.raw_contact_id = data.raw_contact_id"
                        + " AND n.mimetype = '" + StructuredName.CONTENT_ITEM_TYPE + "') AS display_name FROM data");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only data and data/phones can be queried here; raw_contacts, contacts and the other uris
        // the real provider serves throw instead.
        switch (MATCHER.match(uri)) {
            case DATA:
                break;
            case PHONES:
                selection = DatabaseUtils.concatenateWhere(ContactsContract.Data.MIMETYPE + " = ?", selection);
                String[] phoneArgs = {Phone.CONTENT_ITEM_TYPE};
                selectionArgs = selectionArgs == null ? phoneArgs : DatabaseUtils.appendSelectionArgs(phoneArgs, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return mHelper.getReadableDatabase().query("view_data", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table;
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS:
                table = "raw_contacts";
                break;
            case DATA:
                table = "data";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        long id = mHelper.getWritableDatabase().insertOrThrow(table, null, values);
        if (!mInBatch) {
            notifyContactsChanged();
        }
        return ContentUris.withAppendedId(uri, id);
    }

    /**
     * Applies the whole batch in one transaction and notifies once at its end.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        ContentProviderResult[] results;
        db.beginTransaction();
        mInBatch = true;
        try {
            results = super.applyBatch(operations);
            db.setTransactionSuccessful();
        } finally {
            mInBatch = false;
            db.endTransaction();
        }
        notifyContactsChanged();
        return results;
    }

    private void notifyContactsChanged() {
        getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
    }

    @Override
    public String getType(Uri uri) {
        // Only contacts/# gets a type here; the real provider also answers for data, raw_contacts
        // and more, which give null in this stub.
        return MATCHER.match(uri) == CONTACT_ID ? ContactsContract.Contacts.CONTENT_ITEM_TYPE : null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Every delete, and every update below, throws in this stub, while the real provider
        // changes the matching rows.
        throw new UnsupportedOperationException("The app deletes no contacts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The app updates no contacts");
    }
}
