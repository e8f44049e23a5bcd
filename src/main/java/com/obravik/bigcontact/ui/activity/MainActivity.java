/*
 * Hosts the two-tab main screen: it records a started flag, sets up the toolbar, and once purchase
 * setup reports done it builds a two-page pager whose swipes and tab taps stay in step. Text typed
 * into the toolbar search view is forwarded to both the contact and the recent fragments. A
 * contacts-provider observer reloads the contact list whenever device contacts change. The options
 * menu adapts to premium state from CoreApplication. Results from the add-contact screen (request
 * code 10) go to the contact fragment, and speech results fill the search field.
 */
package com.obravik.bigcontact.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obravik.bigcontact.CoreApplication;
import com.obravik.bigcontact.R;
import com.obravik.bigcontact.presenter.IPresenter;
import com.obravik.bigcontact.ui.adapter.PagerAdapter;
import com.obravik.bigcontact.ui.fragment.ContactFragment;
import com.obravik.bigcontact.ui.fragment.RecentFragment;
import com.obravik.bigcontact.utils.Alert;
import com.obravik.bigcontact.utils.InitPurchaseListener;
import com.obravik.bigcontact.utils.TouchEffect;

import java.util.ArrayList;

public class MainActivity extends BaseListActivity implements View.OnClickListener {

    private PagerAdapter mAdapter;
    private final String TAG = MainActivity.class.getSimpleName();
    private EditText etSearch;
    private ImageView ivMic, ivClear;
    /**
     * Routes the speech recognizer's result to the search field in onActivityResult, and must
     * differ from the add-contact request code 10.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * Kept from onCreateOptionsMenu so the search expand and collapse listeners can toggle them
     * later, and null until the menu has been created.
     */
    private MenuItem add, removeAds;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Registered on the application context in initViewsAndEvents and unregistered in onDestroy.
     */
    MyContentObserver contentObserver = new MyContentObserver();


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also finishes the activities below this one in the task, so leaving the
        // main screen leaves the app instead of revealing an earlier screen.
        finishAffinity();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main, menu);
        MenuItem about = menu.findItem(R.id.action_about);
        add = menu.findItem(R.id.action_add);
        removeAds = menu.findItem(R.id.action_remove_ads);

        // With premium the about item always sits in the action bar. Otherwise it moves to the
        // overflow and remove-ads is shown.
        if (removeAds != null && about != null) {
            if (CoreApplication.getInstance().isGodMode()) {
                removeAds.setVisible(false);
                about.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            } else {
                removeAds.setVisible(true);
                about.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            }
        }

        MenuItem search = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) search.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happens on every text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Both tabs are filtered on each keystroke, not only the visible one, so switching
                // tabs keeps the same filter.
                ContactFragment.getInstance().onSearch(newText);
                RecentFragment.getInstance().onSearch(newText);
                return true;
            }
        });
        search.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Add and remove-ads are hidden while the search field is expanded. Returning true
                // lets the expansion go ahead.
                add.setVisible(false);
                removeAds.setVisible(false);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                add.setVisible(true);
                // Premium users never see the remove-ads item
                removeAds.setVisible(!CoreApplication.getInstance().isGodMode());
                return true;
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                Intent intent = new Intent(this, AddContactActivity.class);
                // Request code 10 is matched in onActivityResult and handed to ContactFragment.
                startActivityForResult(intent, 10);
                break;
            case R.id.action_setting:
                Intent setting = new Intent(this, SettingActivity.class);
                startActivity(setting);
                break;
            case R.id.action_about:
                Intent about = new Intent(this, AboutActivity.class);
                startActivity(about);
                break;
            case R.id.action_remove_ads:
                buyPremium();
                break;
        }
        // Returns true for every item, including unmatched ids, so no selection reaches the
        // superclass handler.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        getApplicationContext().getContentResolver().unregisterContentObserver(contentObserver);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        CoreApplication.getInstance().tinyDB.putBoolean("STARTED", true);
        setSupportActionBar(findViewById(R.id.toolbar));
        etSearch = findViewById(R.id.etSearch);
        ivMic = findViewById(R.id.ivMic);
        ivClear = findViewById(R.id.ivClear);
        ivClear.setVisibility(View.GONE);
        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.tab_layout);

        etSearch.setVisibility(View.GONE);
        ivMic.setVisibility(View.GONE);
        TouchEffect.attach(ivClear, this);
        TouchEffect.attach(ivMic, this);

        // The pager is built only inside onDone, so mAdapter stays null and the tabs have no pages
        // until purchase setup finishes.
        initPurchase(new InitPurchaseListener() {
            @Override
            public void onDone() {
                // 2 is the page count given to the adapter.
                mAdapter = new PagerAdapter(getSupportFragmentManager(), 2);
                viewPager.setAdapter(mAdapter);
                // Listening in both directions keeps tabs and pager in step: swipes select the tab
                // through this listener, and tab taps move the pager in onTabSelected.
                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        viewPager.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }
        });

        // Descendants are included, so a change under any individual contact URI below CONTENT_URI
        // also triggers onChange.
        getApplicationContext().getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contentObserver);

    }


    private class MyContentObserver extends ContentObserver {
        public MyContentObserver() {
            // A null Handler means onChange is delivered on a background thread rather than the
            // main thread.
            super(null);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // The reload touches the fragment's views, so it is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "CONTACT CHANGE");
                    ContactFragment.getInstance().loadData(false);
                }
            });

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // Only a successful result that carries data is read, and the first entry is the
                // recognizer's most confident match.
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    etSearch.setText(result.get(0));
                }
                break;
            }
            case 10: {
                // The add-contact result is passed on unchanged so the contact fragment can react
                // to it.
                ContactFragment.getInstance().onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Views are told apart by id, so the mic and clear buttons need distinct ids.
        if (view.getId() == ivMic.getId()) {
            startVoiceInput();
        } else if (view.getId() == ivClear.getId()) {
            etSearch.setText("");
        }
    }

    private void startVoiceInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // The free-form model asks for general dictation rather than short web-search phrases.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
           Alert.toast(this, getString(R.string.voice_search_not_support));
        }
    }
}
