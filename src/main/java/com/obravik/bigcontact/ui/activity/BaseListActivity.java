/*
 * Base for list screens that sets the layout, creates the presenter and then calls
 * initViewsAndEvents, in that order, so subclasses can find their views there. It also wraps the
 * store billing calls for the premium product and records each answer in CoreApplication's god
 * mode flag.
 */
package com.obravik.bigcontact.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obravik.bigcontact.CoreApplication;
import com.obravik.bigcontact.R;
import com.obravik.bigcontact.billing.StoreBilling;
import com.obravik.bigcontact.presenter.IPresenter;
import com.obravik.bigcontact.utils.Alert;
import com.obravik.bigcontact.utils.InitPurchaseListener;

/**
 * Sets getLayoutId() as the content, keeps the presenter, then hands over to
 * initViewsAndEvents(). It also asks the store whether premium is owned and buys it.
 */
public abstract class BaseListActivity extends AppCompatActivity {

    protected static final String PREMIUM_PRODUCT_ID = "premium";

    protected IPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mPresenter = createPresenter();
        initViewsAndEvents();
    }

    protected abstract int getLayoutId();

    protected abstract IPresenter createPresenter();

    protected abstract void initViewsAndEvents();

    protected void initPurchase(final InitPurchaseListener listener) {
        // onDone runs only after the flag is set, whatever the answer, so from then on callers can
        // rely on isGodMode.
        StoreBilling.isOwned(this, PREMIUM_PRODUCT_ID, owned -> {
            CoreApplication.getInstance().setGodMode(owned);
            listener.onDone();
        });
    }

    protected void buyPremium() {
        StoreBilling.purchase(this, PREMIUM_PRODUCT_ID, paid -> {
            if (paid) {
                CoreApplication.getInstance().setGodMode(true);
                // Rebuilding the options menu makes onCreateOptionsMenu run again with the new
                // flag.
                invalidateOptionsMenu();
            } else {
                Alert.toast(this, getString(R.string.premium_not_purchased));
            }
        });
    }
}
