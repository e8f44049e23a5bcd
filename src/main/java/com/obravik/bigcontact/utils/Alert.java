/*
 * Shows a message as a short toast in the given context.
 */
package com.obravik.bigcontact.utils;

import android.content.Context;
import android.widget.Toast;

public class Alert {

    public static void toast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
