package com.obravik.bigcontact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obravik.bigcontact.AppTestBase;
import com.obravik.bigcontact.R;
import com.obravik.bigcontact.ui.activity.ContactDetailActivity;
import com.obravik.bigcontact.ui.activity.MainActivity;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class ContactDetailTest extends AppTestBase {

    /** Starts the app, taps the first row of the list and opens the screen that the phone offers for it. */
    private Activity open() {
        MainActivity main = startMain(20);
        // The list loads in the background, so the tap waits until a row exists.
        waitFor(() -> !rows(main, 0).isEmpty());
        tapRow(main, 0, 0);
        Intent tapped = shadowOf(main).getNextStartedActivity();
        // The tapped intent carries only a data URI, and an intent filter that matches by type
        // also needs the MIME type. The resolver gets that type from the provider, and
        // setDataAndType sets the data and the type together, since setData alone clears the type.
        Intent resolved = new Intent(tapped).setDataAndType(tapped.getData(), tapped.resolveType(main.getContentResolver()));
        List<ResolveInfo> offered = main.getPackageManager().queryIntentActivities(resolved, 0);
        assertEquals(ContactDetailActivity.class.getName(), offered.get(0).activityInfo.name);
        // start needs an explicit component, so the resolved class name is set on the intent.
        return start(resolved.setClassName(main, offered.get(0).activityInfo.name));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheContactsFieldsAndPhotoAndDialsTheMobile() throws Exception {
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        // A 4 by 4 PNG is stored as the photo, so the width read back from the image view shows
        // that the picture came from this contact.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
        addContact("Ann Lee",
                new Object[]{Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, "555 1000", Phone.TYPE, Phone.TYPE_MOBILE},
                new Object[]{Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, "555 2000", Phone.TYPE, Phone.TYPE_WORK},
                new Object[]{Email.CONTENT_ITEM_TYPE, Email.ADDRESS, "ann@home.example", Email.TYPE, Email.TYPE_HOME},
                new Object[]{Nickname.CONTENT_ITEM_TYPE, Nickname.NAME, "Annie"},
                new Object[]{StructuredPostal.CONTENT_ITEM_TYPE, StructuredPostal.FORMATTED_ADDRESS, "1 Main St"},
                new Object[]{Note.CONTENT_ITEM_TYPE, Note.NOTE, "Met at school"},
                new Object[]{Photo.CONTENT_ITEM_TYPE, Photo.PHOTO, photo.toByteArray()});
        // A second contact shows that the detail screen picks the tapped contact. Ann Lee sorts
        // first, so row 0 is hers.
        addContact("Bob Other", "555 9999");

        Activity detail = open();
        assertEquals("Ann Lee", ((CollapsingToolbarLayout) detail.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        assertEquals("555 1000", text(detail, R.id.detail_mobile));
        assertEquals("555 2000", text(detail, R.id.detail_work));
        assertEquals("ann@home.example", text(detail, R.id.detail_personal_email));
        assertEquals("Annie", text(detail, R.id.detail_nick_name));
        assertEquals("1 Main St", text(detail, R.id.detail_address));
        assertEquals("Met at school", text(detail, R.id.detail_other));
        assertEquals(4, ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.detail_pic)).getDrawable()).getBitmap().getWidth());

        // Of the two numbers, the button dials the mobile one, and the space stays in the tel URI.
        detail.findViewById(R.id.detail_fab).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555 1000", dial.getDataString());
    }

    @Test
    public void aContactWithOnlyANameAndMobileLeavesTheOtherFieldsEmpty() throws Exception {
        addContact("Cid", "555 3000");
        Activity detail = open();
        assertEquals("Cid", ((CollapsingToolbarLayout) detail.findViewById(R.id.collapsing_toolbar)).getTitle().toString());
        assertEquals("555 3000", text(detail, R.id.detail_mobile));
        // Each field that has no data row stays blank.
        for (int field : new int[]{R.id.detail_work, R.id.detail_personal_email, R.id.detail_nick_name, R.id.detail_address, R.id.detail_other}) {
            assertTrue(text(detail, field).isEmpty());
        }
        // With no stored photo, the view holds no bitmap drawable.
        assertFalse(((ImageView) detail.findViewById(R.id.detail_pic)).getDrawable() instanceof BitmapDrawable);
    }
}
