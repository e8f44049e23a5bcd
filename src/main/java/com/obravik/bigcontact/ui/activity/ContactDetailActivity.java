/*
 * Shows one contact's details by reading each data row of that contact from the contacts provider
 * and routing the row to a view by its MIME type. The contact id is the last path segment of the
 * intent's data uri. Rows are handled in the order the provider returns them, so when two rows map
 * to the same view the later one wins. The floating button opens the dialer with whatever text the
 * mobile field holds.
 */
package com.obravik.bigcontact.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.Data;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obravik.bigcontact.R;
import com.obravik.bigcontact.view.IDetailView;

/**
 * Shows the contact that a viewed contact uri names, read from the phone's contacts; the button dials
 * its mobile number.
 */
public class ContactDetailActivity extends AppCompatActivity implements IDetailView {

    /**
     * showContact reads indexes 0 to 3 in this order: the MIME type, DATA1 as the value, DATA2 as
     * the type, and the photo blob.
     */
    private static final String[] PROJECTION = {Data.MIMETYPE, Data.DATA1, Data.DATA2, Photo.PHOTO};

    @BindView(R.id.detail_mobile)
    TextView detailMobile;
    @BindView(R.id.detail_work)
    TextView detailWork;
    @BindView(R.id.detail_personal_email)
    TextView detailPersonalEmail;
    @BindView(R.id.detail_nick_name)
    TextView detailNickName;
    @BindView(R.id.detail_address)
    TextView detailAddress;
    @BindView(R.id.detail_other)
    TextView detailOther;
    @BindView(R.id.detail_pic)
    ImageView detailPic;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.detail_fab)
    FloatingActionButton detailFab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // For a data uri ending in /17, for example, the contact id queried is "17".
        showContact(getIntent().getData().getLastPathSegment());

        detailFab.setOnClickListener(v -> startActivity(
                new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detailMobile.getText()))));
    }

    private void showContact(String contactId) {
        Cursor cursor = getContentResolver().query(Data.CONTENT_URI, PROJECTION,
                Data.CONTACT_ID + " = ?", new String[]{contactId}, null);
        if (cursor == null) {
            // Without a cursor the screen keeps the texts the layout set.
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String value = cursor.getString(1);
                // DATA2 holds the type for phone and email rows; for the other kinds the value
                // read here is not used.
                int type = cursor.getInt(2);
                switch (cursor.getString(0)) {
                    case StructuredName.CONTENT_ITEM_TYPE:
                        collapsingToolbar.setTitle(value);
                        break;
                    case Phone.CONTENT_ITEM_TYPE:
                        // Only mobile and work numbers are shown; other phone types are skipped.
                        if (type == Phone.TYPE_MOBILE) {
                            detailMobile.setText(value);
                        } else if (type == Phone.TYPE_WORK) {
                            detailWork.setText(value);
                        }
                        break;
                    case Email.CONTENT_ITEM_TYPE:
                        // Only an email of the home type fills the personal email field.
                        if (type == Email.TYPE_HOME) {
                            detailPersonalEmail.setText(value);
                        }
                        break;
                    case Nickname.CONTENT_ITEM_TYPE:
                        detailNickName.setText(value);
                        break;
                    case StructuredPostal.CONTENT_ITEM_TYPE:
                        detailAddress.setText(value);
                        break;
                    case Note.CONTENT_ITEM_TYPE:
                        detailOther.setText(value);
                        break;
                    case Photo.CONTENT_ITEM_TYPE:
                        // The photo blob is decoded in full; a null blob leaves the image view as
                        // it was.
                        byte[] photo = cursor.getBlob(3);
                        if (photo != null) {
                            detailPic.setImageBitmap(BitmapFactory.decodeByteArray(photo, 0, photo.length));
                        }
                        break;
                }
            }
        } finally {
            // The cursor is closed even when showing a row throws.
            cursor.close();
        }
    }
}
