/*
 * Drives the About screen, the premium purchase state and voice search through the running app.
 * Each test opens the main screen with startMain, then works the toolbar menu and buttons. It
 * reads back toasts, the state of menu items and the intents that the screens send. The premium
 * test sets the owned state before the app starts and resets it afterwards.
 */
package com.obravik.bigcontact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;

import com.obravik.bigcontact.AppTestBase;
import com.obravik.bigcontact.CoreApplication;
import com.obravik.bigcontact.R;
import com.obravik.bigcontact.billing.StoreBilling;
import com.obravik.bigcontact.ui.activity.AboutActivity;
import com.obravik.bigcontact.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class AboutPremiumVoiceTest extends AppTestBase {

    /**
     * The items live in the toolbar's menu, so both their visibility and their place on the action
     * bar are read from there.
     */
    private static Menu menu(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void aboutShowsThisAppAndItsRowOpensTheStorePage() {
        MainActivity main = startMain(20);
        shadowOf(main).clickMenuItem(R.id.action_about);
        Activity about = startNext(main);
        assertTrue(about instanceof AboutActivity);
        assertEquals("Big Contact", ((TextView) about.findViewById(R.id.tvAppName)).getText().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
        assertEquals("Big Contact", ((TextView) about.findViewById(R.id.tvName)).getText().toString());
        ImageView icon = about.findViewById(R.id.ivIcon);
        // The icon is set after the screen opens, so the test lets the looper and the other
        // threads run until it appears.
        waitFor(() -> icon.getDrawable() != null);

        about.findViewById(R.id.appView).performClick();
        // Robolectric does not yet check that an activity resolves, so the first tap sends the
        // store app's market link.
        assertEquals("market://details?id=com.obravik.bigcontact", shadowOf(about).getNextStartedActivity().getDataString());

        // With no store app, the store's web page opens.
        String web = "https://play.google.com/store/apps/details?id=com.obravik.bigcontact";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(about.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // From here on, a started intent that nothing resolves fails. Only the web address has a
        // resolver, so the market link fails and the tap ends up opening the web page.
        shadowOf(app()).checkActivities(true);
        about.findViewById(R.id.appView).performClick();
        assertEquals(web, shadowOf(about).getNextStartedActivity().getDataString());
    }

    @Test
    public void withoutPremiumRemoveAdsShowsAndBuyingStaysUnpaid() {
        MainActivity main = startMain(20);
        assertNotNull(main.findViewById(R.id.pager));
        assertTrue(menu(main).findItem(R.id.action_remove_ads).isVisible());
        // Without premium, About stays in the overflow and does not take a place on the bar.
        assertFalse(((MenuItemImpl) menu(main).findItem(R.id.action_about)).requiresActionButton());

        shadowOf(main).clickMenuItem(R.id.action_remove_ads);
        // Under test no purchase completes, so the toast reports it and premium stays off.
        assertEquals("The purchase was not completed", ShadowToast.getTextOfLatestToast());
        assertFalse(CoreApplication.getInstance().isGodMode());
        // After idling, Remove ads still shows, so the failed purchase did not hide it.
        idle();
        assertTrue(menu(main).findItem(R.id.action_remove_ads).isVisible());
    }

    @Test
    public void ownedPremiumHidesRemoveAdsAndPutsAboutInTheBar() {
        // Owned is set before the app starts so that startup sees premium. The finally block
        // resets this static state, so later tests run without it even if an assertion fails.
        StoreBilling.setOwned("premium", true);
        try {
            MainActivity main = startMain(20);
            assertTrue(CoreApplication.getInstance().isGodMode());
            assertFalse(menu(main).findItem(R.id.action_remove_ads).isVisible());
            assertTrue(((MenuItemImpl) menu(main).findItem(R.id.action_about)).requiresActionButton());
        } finally {
            StoreBilling.setOwned("premium", false);
        }
    }

    @Test
    public void voiceSearchFillsTheFieldAndClearEmptiesIt() {
        MainActivity main = startMain(20);
        EditText search = main.findViewById(R.id.etSearch);
        main.findViewById(R.id.ivMic).performClick();
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("anna", "ana")));
        // Hands back the recognizer's result as if speech had been heard; the field takes the
        // first of the two matches.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("anna", search.getText().toString());
        main.findViewById(R.id.ivClear).performClick();
        assertEquals("", search.getText().toString());

        // Now no activity resolves the speech request, so tapping the mic reports that voice
        // search is not supported.
        shadowOf(app()).checkActivities(true);
        main.findViewById(R.id.ivMic).performClick();
        assertEquals("Voice search is not supported on this device", ShadowToast.getTextOfLatestToast());
    }
}
