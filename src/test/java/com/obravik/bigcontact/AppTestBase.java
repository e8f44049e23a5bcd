package com.obravik.bigcontact;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aigestudio.wheelpicker.WheelPicker;
import com.obravik.bigcontact.ui.activity.MainActivity;

import com.obravik.bigcontact.provider.ContactsProviderStandIn;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app as a phone would: the contacts-provider stand-in registered, the manifest's
 * launcher started, each screen started from the intent that the app itself sent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void registerContactsProvider() {
        Robolectric.setupContentProvider(ContactsProviderStandIn.class, ContactsContract.AUTHORITY);
        // A phone creates the manifest's providers at start; Robolectric only on first use.
        Robolectric.setupContentProvider(PicassoProvider.class, app().getPackageName() + ".com.squareup.picasso");
    }

    @After
    public void closeAll() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = controllers.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        controllers.clear();
        idle();
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher and returns the screen that it opened. */
    protected Activity startApp() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return startNext(start(launch));
    }

    /** Starts the activity that the app asked for last. */
    protected Activity startNext(Activity from) {
        return start(shadowOf(from).getNextStartedActivity());
    }

    protected Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.add(controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Brings the screen back to the front, as when the screen above it closes. */
    protected void returnTo(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().resume();
            }
        }
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lets the main looper and the app's own threads run until the condition holds. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Inserts a contact into the phone's contacts: a name, then pairs of mimetype and values. */
    protected long addContact(String name, Object[]... rows) throws Exception {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
                .withValue(RawContacts.ACCOUNT_NAME, null).build());
        ops.add(row(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, Data.DATA1, name));
        for (Object[] values : rows) {
            ops.add(row(values));
        }
        return Long.parseLong(app().getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops)[0].uri.getLastPathSegment());
    }

    private ContentProviderOperation row(Object... values) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(Data.CONTENT_URI)
                .withValueBackReference(Data.RAW_CONTACT_ID, 0)
                .withValue(Data.MIMETYPE, values[0]);
        for (int i = 1; i < values.length; i += 2) {
            builder.withValue((String) values[i], values[i + 1]);
        }
        return builder.build();
    }

    /** Adds a contact with one mobile number. */
    protected long addContact(String name, String number) throws Exception {
        return addContact(name, new Object[]{ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                Data.DATA1, number, Data.DATA2, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE});
    }

    /** Starts the app for the first time, saves the given text size on the welcome screen and opens the main screen. */
    protected MainActivity startMain(int fontSize) {
        Activity welcome = startApp();
        waitFor(() -> ((WheelPicker) welcome.findViewById(R.id.wheel_size)).getCurrentItemPosition() == 10);
        ((WheelPicker) welcome.findViewById(R.id.wheel_size)).setSelectedItemPosition(fontSize - 10);
        welcome.findViewById(R.id.btnSave).performClick();
        return (MainActivity) startNext(welcome);
    }

    /** The rows that a list shows, each as "name|number". */
    protected static List<String> rows(Activity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.pager);
        RecyclerView list = pager.getChildAt(page).findViewById(R.id.main_recycler_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tvName)).getText() + "|" + ((TextView) row.findViewById(R.id.tvNumber)).getText());
        }
        return rows;
    }

    /** Taps a row of a list. */
    protected void tapRow(Activity activity, int page, int index) {
        ViewPager pager = activity.findViewById(R.id.pager);
        ((RecyclerView) pager.getChildAt(page).findViewById(R.id.main_recycler_view)).getChildAt(index).performClick();
        idle();
    }

    protected static float sp(TextView view) {
        return view.getTextSize() / view.getResources().getDisplayMetrics().scaledDensity;
    }
}
