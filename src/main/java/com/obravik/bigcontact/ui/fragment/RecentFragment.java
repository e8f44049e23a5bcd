/*
 * Shows recently opened contacts held in GlobalData.mRecentList. onCreateView inflates the layout,
 * binds the views and then runs initViewsAndEvents, which reads the recent list and attaches an
 * empty adapter. The adapter gets its data only through update, which onResume calls and which
 * ContactFragment also calls after a contact is opened. Taps record the contact again and open the
 * system contact screen.
 */
package com.obravik.bigcontact.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obravik.bigcontact.GlobalData;
import com.obravik.bigcontact.R;
import com.obravik.bigcontact.bean.Contact;
import com.obravik.bigcontact.ui.adapter.RecentContactAdapter;

public class RecentFragment extends BaseFragment implements RecentContactAdapter.OnItemClickListener {
    private static RecentFragment sFragment = null;

    public static RecentFragment getInstance() {
        if (sFragment == null) {
            sFragment = new RecentFragment();
        }

        return sFragment;
    }

    private RecentContactAdapter mContactAdapter;

    @BindView(R.id.loadingView)
    ProgressBar loadingView;

    @BindView(R.id.errorView)
    TextView errorView;

    @BindView(R.id.main_recycler_view)
    RecyclerView mainRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View contentView = inflater.inflate(R.layout.tab_recent_fragment, container, false);

        // Binding must come before initViewsAndEvents, which uses the bound views.
        ButterKnife.bind(this, contentView);

        initViewsAndEvents();

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so contacts opened from the other tab appear here.
        update();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showLoading() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        mainRecyclerView.setVisibility(View.GONE);
    }

    public void hideLoading() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        mainRecyclerView.setVisibility(View.VISIBLE);
    }

    public void showError(String message) {
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        mainRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Does nothing until the view has been created, because the adapter does not exist before
     * then.
     */
    public void update() {
        if (mContactAdapter != null) {
            mContactAdapter.setData(GlobalData.getInstance().mRecentList);
        }
    }

    private void initViewsAndEvents() {
        // The loading state and the list state are both set within this one call.
        showLoading();
        GlobalData.getInstance().readRecentList();

        mContactAdapter = new RecentContactAdapter(getActivity(), this);
        mainRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mainRecyclerView.setAdapter(mContactAdapter);
        hideLoading();
    }

    public void onSearch(String query) {
        if (mContactAdapter != null) {
            mContactAdapter.getFilter().filter(query);
            mContactAdapter.setIsSearch(!TextUtils.isEmpty(query));
        }
    }

    @Override
    public void onItemClick(Contact contact) {
        // Same as ContactFragment: contacts without an id are ignored, and otherwise the contact
        // screen is opened through the Contacts content URI.
        if (contact != null && !TextUtils.isEmpty(contact.getId())) {
            GlobalData.getInstance().addRecentContact(contact);
            RecentFragment.getInstance().update();

            Intent contactIntent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.withAppendedPath(
                    ContactsContract.Contacts.CONTENT_URI,
                    contact.getId()
            );
            contactIntent.setData(uri);
            startActivity(contactIntent);
        }
    }
}
