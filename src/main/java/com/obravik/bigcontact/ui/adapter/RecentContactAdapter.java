/*
 * ContactAdapter for the recent list whose one-argument setData passes false as the pull-refresh
 * flag; rows, filter and clicks are inherited.
 */
package com.obravik.bigcontact.ui.adapter;

import android.content.Context;

import com.obravik.bigcontact.bean.Contact;

import java.util.List;

/**
 * The contact rows for the recent list.
 */
public class RecentContactAdapter extends ContactAdapter {

    public RecentContactAdapter(Context context, OnItemClickListener listener) {
        super(context, listener);
    }

    public void setData(List<Contact> list) {
        setData(list, false);
    }
}
