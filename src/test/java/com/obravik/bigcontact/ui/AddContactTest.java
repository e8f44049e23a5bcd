/*
 * Adds contacts through the Add screen, opened from the main menu, and checks that saved contacts
 * show in the main list in name order. An empty name is refused with a toast and writes nothing to
 * the contacts provider.
 */
package com.obravik.bigcontact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.widget.EditText;

import com.obravik.bigcontact.AppTestBase;
import com.obravik.bigcontact.R;
import com.obravik.bigcontact.ui.activity.AddContactActivity;
import com.obravik.bigcontact.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class AddContactTest extends AppTestBase {

    /** Opens the Add screen from the menu, fills it in and presses Save; returns the screen. */
    private Activity save(MainActivity main, String name, String number) {
        shadowOf(main).clickMenuItem(R.id.action_add);
        // Peeking leaves the request queued for startNext to take, and it keeps the intent so that
        // the result can be delivered against it.
        Intent request = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity add = startNext(main);
        assertTrue(add instanceof AddContactActivity);
        ((EditText) add.findViewById(R.id.etName)).setText(name);
        ((EditText) add.findViewById(R.id.etNumber)).setText(number);
        add.findViewById(R.id.btnSave).performClick();
        // An empty name never starts a save, so there is no dialog or result to wait for.
        if (!name.isEmpty()) {
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // The save runs off the main thread while a loading dialog shows. The screen finishes
            // once the save is done, and by then the dialog is gone.
            waitFor(add::isFinishing);
            assertFalse(loading.isShowing());
            assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
            shadowOf(main).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        }
        return add;
    }

    @Test
    public void savedContactsStandInTheReloadedList() {
        MainActivity main = startMain(20);
        save(main, "Zoe", "555 01");
        waitFor(() -> rows(main, 0).equals(Arrays.asList("Zoe|555 01")));
        save(main, "Adam", "555 02");
        // Adam sorts before Zoe, so the new contact comes first.
        waitFor(() -> rows(main, 0).equals(Arrays.asList("Adam|555 02", "Zoe|555 01")));
    }

    @Test
    public void anEmptyNameIsToldAndNothingIsSaved() {
        MainActivity main = startMain(20);
        Activity add = save(main, "", "555 03");
        idle();
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        try (Cursor data = app().getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, null, null, null)) {
            assertEquals(0, data.getCount());
        }
    }
}
