/*
 * RecyclerView adapter that keeps two lists: mData, its own copy of what setData got, and mShown,
 * the list the rows show. The filter builds a new list of matches from mData on the filter's
 * worker thread and publishes it into mShown, while setData and leaving search point mShown back
 * at mData. Each bind reads the font size from GlobalData and sends a click on the row to the
 * listener with that row's Contact.
 */
package com.obravik.bigcontact.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obravik.bigcontact.GlobalData;
import com.obravik.bigcontact.R;
import com.obravik.bigcontact.bean.Contact;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Rows of contacts, name and number at the saved font size. The filter keeps the contacts whose
 * name or number holds the query, in any case.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> implements Filterable {

    public interface OnItemClickListener {
        void onItemClick(Contact contact);
    }

    private final LayoutInflater mInflater;
    private final OnItemClickListener mListener;
    private List<Contact> mData = new ArrayList<>();
    /**
     * Starts as the very same list as mData, so with no search the rows show every contact.
     */
    private List<Contact> mShown = mData;
    private Filter mFilter;

    public ContactAdapter(Context context, OnItemClickListener listener) {
        mInflater = LayoutInflater.from(context);
        mListener = listener;
    }

    public void setData(List<Contact> list, boolean isPullRefresh) {
        // The copy keeps later changes to the caller's list from reaching the rows, and a null
        // list becomes an empty one.
        mData = list != null ? new ArrayList<>(list) : new ArrayList<>();
        mShown = mData;
        notifyDataSetChanged();
    }

    /**
     * Leaving search shows the whole list again at once.
     */
    public void setIsSearch(boolean isSearch) {
        // Entering search changes nothing here; the rows change only when the filter publishes
        // results.
        if (!isSearch) {
            mShown = mData;
            notifyDataSetChanged();
        }
    }

    /**
     * A null name or number counts as empty. The query must already be lower case, as
     * performFiltering makes it; for example "ann" matches "Anna" and "55" matches "+1 555 0100".
     */
    static boolean matches(Contact contact, String query) {
        String name = contact.getName() != null ? contact.getName().toLowerCase(Locale.getDefault()) : "";
        String number = contact.getNumber() != null ? contact.getNumber().toLowerCase(Locale.getDefault()) : "";
        return name.contains(query) || number.contains(query);
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // A null or blank constraint becomes "", which every name contains, so all of
                    // mData matches.
                    String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
                    List<Contact> matches = new ArrayList<>();
                    for (Contact contact : mData) {
                        if (matches(contact, query)) {
                            matches.add(contact);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Only mShown is replaced, and mData stays whole, so the next search again
                    // starts from all contacts.
                    mShown = (List<Contact>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return mFilter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Contact contact = mShown.get(position);
        holder.tvName.setText(contact.getName());
        holder.tvNumber.setText(contact.getNumber());
        // The size is read from preferences on each bind, so after saveFontSize a
        // notifyDataSetChanged is enough to resize the rows.
        int fontSize = GlobalData.getInstance().getFontSize();
        // 0 means no size was saved yet, so the layout's size stays.
        if (fontSize > 0) {
            holder.tvName.setTextSize(fontSize);
            holder.tvNumber.setTextSize(fontSize);
        }
        // The lambda captures this row's contact, so a recycled holder gets a fresh listener on
        // each bind.
        holder.itemView.setOnClickListener(v -> mListener.onItemClick(contact));
    }

    @Override
    public int getItemCount() {
        return mShown.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvNumber;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvNumber = itemView.findViewById(R.id.tvNumber);
        }
    }
}
