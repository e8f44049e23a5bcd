/*
 * Shows the device's contacts in a swipe-to-refresh list and sends loading through a presenter.
 * initViewsAndEvents attaches the adapter and refresh listener and then calls loadData, which
 * hands the request to the presenter. The IMainView callbacks showLoading, hideLoading, showError
 * and setData switch between the progress bar, the error text and the list. Loaded contacts are
 * stored in the shared GlobalData singleton, and the adapter reads them from there. Tapping a
 * contact records it as recent, refreshes the recent tab and opens the system contact screen.
 */
package com.obravik.bigcontact.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.obravik.bigcontact.GlobalData;
import com.obravik.bigcontact.R;
import com.obravik.bigcontact.bean.Contact;
import com.obravik.bigcontact.presenter.IMainPresenter;
import com.obravik.bigcontact.presenter.impl.MainPresenter;
import com.obravik.bigcontact.ui.adapter.ContactAdapter;
import com.obravik.bigcontact.view.IMainView;

import java.util.List;

public class ContactFragment extends BaseListFragment<List<Contact>, IMainView, IMainPresenter>
        implements IMainView, ContactAdapter.OnItemClickListener {

    /**
     * Created on the first getInstance call and returned unchanged on every later call.
     */
    private static ContactFragment sFragment = null;

    public static ContactFragment getInstance() {
        if (sFragment == null) {
            sFragment = new ContactFragment();
        }

        return sFragment;
    }


    private ContactAdapter mContactAdapter;

    @BindView(R.id.loadingView)
    ProgressBar loadingView;

    @BindView(R.id.errorView)
    TextView errorView;

    @BindView(R.id.main_recycler_view)
    RecyclerView mainRecyclerView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;


    @Override
    protected IMainPresenter createPresenter() {
        // The presenter is built with the hosting activity, so this must run while the fragment is
        // attached.
        return new MainPresenter(getActivity());
    }

    @Override
    protected void initViewsAndEvents() {

        mContactAdapter = new ContactAdapter(getActivity(), this);
        mainRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mainRecyclerView.setAdapter(mContactAdapter);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        });

        // The first load passes false, so the full-screen progress bar shows instead of the swipe
        // spinner.
        loadData(false);
    }


    @Override
    public void showLoading(boolean isPullRefresh) {
        errorView.setVisibility(View.GONE);
        // During a pull refresh the swipe spinner already shows progress, so the central bar stays
        // hidden; the list is hidden either way.
        loadingView.setVisibility(!isPullRefresh ? View.VISIBLE : View.GONE);
        mainRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        mainRecyclerView.setVisibility(View.VISIBLE);

        // Stops the swipe spinner when the load came from a pull refresh.
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }

    }

    @Override
    public void showError(String message, boolean isPullRefresh) {
        // Only the error view stays visible; the message argument is not written into it.
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        mainRecyclerView.setVisibility(View.GONE);

        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void setData(List<Contact> list, boolean isPullRefresh) {

        // The list is stored in GlobalData first, and the adapter is then given GlobalData's
        // mContactList rather than the argument.
        GlobalData.getInstance().setContactList(list);

        mContactAdapter.setData(GlobalData.getInstance().mContactList, isPullRefresh);

        // A non-null empty list switches to the error view. A null list skips this check and
        // leaves the list visible.
        if (list != null && list.isEmpty()) {
            showError("NO DATA", false);
        }

        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }

    }

    @Override
    public void loadData(boolean isPullRefresh) {
        // A running swipe spinner is cleared before any other load, which shows the full-screen
        // progress bar instead; a pull refresh keeps its spinner until the load ends.
        if (!isPullRefresh && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }

        mPresenter.loadContacts(isPullRefresh);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; a successful result reloads with the full-screen progress bar.
        if (resultCode == Activity.RESULT_OK) {
           loadData(false);
        }
    }

    public void onSearch(String query) {
        if (mContactAdapter != null) {
            // The null check covers calls that arrive before initViewsAndEvents has built the
            // adapter. A null or empty query marks the adapter as not searching.
            mContactAdapter.getFilter().filter(query);
            mContactAdapter.setIsSearch(!TextUtils.isEmpty(query));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mContactAdapter != null) {
            // Rebinds the rows each time the fragment returns to the foreground.
            mContactAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(Contact contact) {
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

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }
}
