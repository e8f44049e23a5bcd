package com.obravik.bigcontact;

import com.obravik.bigcontact.bean.Contact;
import com.obravik.bigcontact.utils.TinyDB;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Shared state of the lists: the loaded contacts, the recent contacts (saved across restarts),
 * the chosen font size and the limit of the recent list.
 */
public class GlobalData {

    private static final String KEY_FONT_SIZE = "FONT_SIZE";
    private static final String KEY_LIMIT_RECENT = "LIMIT_RECENT";
    private static final String KEY_RECENT_LIST = "RECENT_LIST";
    private static final int DEFAULT_LIMIT_RECENT = 20;

    private static GlobalData sInstance;

    public List<Contact> mContactList = new ArrayList<>();
    public List<Contact> mRecentList = new ArrayList<>();

    public static GlobalData getInstance() {
        if (sInstance == null) {
            sInstance = new GlobalData();
        }
        return sInstance;
    }

    private TinyDB db() {
        return CoreApplication.getInstance().tinyDB;
    }

    public void setContactList(List<Contact> list) {
        mContactList = list;
    }

    /**
     * Replaces the recent list with the one saved last.
     */
    public void readRecentList() {
        List<Contact> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(db().getString(KEY_RECENT_LIST, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                list.add(new Contact(item.optString("id"), item.optString("name"), item.optString("number")));
            }
        } catch (JSONException e) {
            list.clear();
        }
        mRecentList = list;
    }

    /**
     * Puts the contact first, drops its older entry, cuts the list to the limit and saves it.
     */
    public void addRecentContact(Contact contact) {
        Iterator<Contact> iterator = mRecentList.iterator();
        while (iterator.hasNext()) {
            if (contact.getId().equals(iterator.next().getId())) {
                iterator.remove();
            }
        }
        mRecentList.add(0, contact);
        updateContactRecent();
    }

    /**
     * Cuts the recent list to the saved limit and saves it.
     */
    public void updateContactRecent() {
        int limit = getLimitRecent();
        while (mRecentList.size() > limit) {
            mRecentList.remove(mRecentList.size() - 1);
        }
        JSONArray array = new JSONArray();
        try {
            for (Contact contact : mRecentList) {
                array.put(new JSONObject()
                        .put("id", contact.getId())
                        .put("name", contact.getName())
                        .put("number", contact.getNumber()));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        db().putString(KEY_RECENT_LIST, array.toString());
    }

    public void saveFontSize(int size) {
        db().putInt(KEY_FONT_SIZE, size);
    }

    /**
     * Returns 0 when no size was saved yet.
     */
    public int getFontSize() {
        return db().getInt(KEY_FONT_SIZE, 0);
    }

    public void saveLimitRecent(int limit) {
        db().putInt(KEY_LIMIT_RECENT, limit);
    }

    public int getLimitRecent() {
        return db().getInt(KEY_LIMIT_RECENT, DEFAULT_LIMIT_RECENT);
    }
}
