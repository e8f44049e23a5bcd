package com.obravik.bigcontact.utils;

/**
 * Told when the purchase check at start has finished.
 */
public interface InitPurchaseListener {

    void onDone();
}
