/*
 * Stand-in for the app store's billing service, which is not rebuilt here. It answers that
 * nothing is owned and that every purchase stays unpaid; only a test's own call to setOwned can
 * make an item owned.
 */
package com.obravik.bigcontact.billing;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class StoreBilling {

    public interface Listener {
        void onResult(boolean owned);
    }

    private static final Set<String> sOwned = new HashSet<>();

    private StoreBilling() {
    }

    /** For tests only. */
    public static void setOwned(String productId, boolean owned) {
        if (owned) {
            sOwned.add(productId);
        } else {
            sOwned.remove(productId);
        }
    }

    public static void isOwned(Context context, String productId, Listener listener) {
        listener.onResult(sOwned.contains(productId));
    }

    /** The purchase flow always ends unpaid. */
    public static void purchase(Activity activity, String productId, Listener listener) {
        listener.onResult(false);
    }
}
