package com.obravik.bigcontact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.ContentObserver;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obravik.bigcontact.AppTestBase;
import com.obravik.bigcontact.GlobalData;
import com.obravik.bigcontact.R;
import com.obravik.bigcontact.ui.activity.MainActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

public class ContactListTest extends AppTestBase {

    /**
     * The arguments alternate name and number. All are added before the app starts at size 24, and
     * the wait ends once the list shows one row per pair.
     */
    private MainActivity startWithContacts(String... namesAndNumbers) throws Exception {
        for (int i = 0; i < namesAndNumbers.length; i += 2) {
            addContact(namesAndNumbers[i], namesAndNumbers[i + 1]);
        }
        MainActivity main = startMain(24);
        waitFor(() -> rows(main, 0).size() == namesAndNumbers.length / 2);
        return main;
    }

    private void assertOpened(MainActivity main, String name) {
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI + "/" + idOf(name), view.getData().toString());
    }

    /**
     * Looks the id up in GlobalData's loaded contact list, and fails with the name when no contact
     * has it.
     */
    private String idOf(String name) {
        for (com.obravik.bigcontact.bean.Contact contact : GlobalData.getInstance().mContactList) {
            if (contact.getName().equals(name)) {
                return contact.getId();
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void listsContactsByNameWithNumbersAtTheSavedSize() throws Exception {
        MainActivity main = startWithContacts("Carol", "333", "alice", "111", "Bob", "222");
        // The order ignores case: the input Carol, alice, Bob comes out as alice, Bob, Carol.
        assertEquals(Arrays.asList("alice|111", "Bob|222", "Carol|333"), rows(main, 0));
        ViewPager pager = main.findViewById(R.id.pager);
        TextView name = ((RecyclerView) pager.getChildAt(0).findViewById(R.id.main_recycler_view)).getChildAt(0).findViewById(R.id.tvName);
        assertEquals(24f, sp(name), 0.01f);
    }

    @Test
    public void noContactsShowsTheErrorView() {
        MainActivity main = startMain(20);
        View page = ((ViewPager) main.findViewById(R.id.pager)).getChildAt(0);
        // The page starts empty, so the test waits for the load to finish and show the error view.
        waitFor(() -> page.findViewById(R.id.errorView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.main_recycler_view).getVisibility());
    }

    @Test
    public void aContactsChangeAndAPullReloadTheList() throws Exception {
        MainActivity main = startWithContacts("Ann", "1");
        // Ben is added while the screen runs, so the list reloads with no action from the test.
        addContact("Ben", "2");
        waitFor(() -> rows(main, 0).size() == 2);

        // With the change notice gone, only the pull can show the next contact.
        for (ContentObserver observer : shadowOf(app().getContentResolver()).getContentObservers(ContactsContract.Contacts.CONTENT_URI)) {
            app().getContentResolver().unregisterContentObserver(observer);
        }
        addContact("Cid", "3");
        // A single idle pass shows that nothing reloads now.
        waitFor(() -> true);
        assertEquals(2, rows(main, 0).size());
        SwipeRefreshLayout swipe = ((ViewPager) main.findViewById(R.id.pager)).getChildAt(0).findViewById(R.id.swipe_refresh);
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called as a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> rows(main, 0).size() == 3);
    }

    @Test
    public void tappedContactsOpenInTheViewerAndStandInRecentNewestFirstWithinTheLimit() throws Exception {
        GlobalData.getInstance().saveLimitRecent(2);
        MainActivity main = startWithContacts("Ann", "1", "Ben", "2", "Cid", "3");
        // With limit 2, Ann gives [Ann] and Ben gives [Ben, Ann]. Ann again gives [Ann, Ben], and
        // Cid gives [Cid, Ann, Ben], which is cut to [Cid, Ann].
        tapRow(main, 0, 0);
        assertOpened(main, "Ann");
        tapRow(main, 0, 1);
        tapRow(main, 0, 0);
        assertEquals(Arrays.asList("Ann|1", "Ben|2"), rows(main, 1));
        tapRow(main, 0, 2);
        assertEquals(Arrays.asList("Cid|3", "Ann|1"), rows(main, 1));

        closeAll();
        // The text size is already saved, so the launcher now leads straight to the main screen.
        MainActivity again = (MainActivity) startApp();
        // Only the open screen's observer is left to reload the list.
        assertEquals(1, shadowOf(app().getContentResolver()).getContentObservers(ContactsContract.Contacts.CONTENT_URI).size());
        waitFor(() -> rows(again, 1).size() == 2);
        assertEquals(Arrays.asList("Cid|3", "Ann|1"), rows(again, 1));
        while (shadowOf(again).getNextStartedActivity() != null) {
            // Leaves only what the recent tab opens below.
        }
        // Row 1 of the recent page is Ann, and opening her moves her to the front.
        tapRow(again, 1, 1);
        assertOpened(again, "Ann");
        assertEquals(Arrays.asList("Ann|1", "Cid|3"), rows(again, 1));
    }

    @Test
    public void searchFiltersBothListsByNameOrNumber() throws Exception {
        MainActivity main = startWithContacts("Ann", "5551", "Ben", "7772");
        tapRow(main, 0, 1);
        tapRow(main, 0, 0);
        // The search box is the action view of the toolbar's search item.
        SearchView search = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();

        // Matching ignores case, and both pages filter because the two taps above put both
        // contacts in the recent list.
        search.setQuery("BEN", false);
        waitFor(() -> rows(main, 0).equals(Collections.singletonList("Ben|7772")));
        waitFor(() -> rows(main, 1).equals(Collections.singletonList("Ben|7772")));
        // A part of a number matches too: only Ann's 5551 contains 555.
        search.setQuery("555", false);
        waitFor(() -> rows(main, 0).equals(Collections.singletonList("Ann|5551")));
        search.setQuery("", false);
        waitFor(() -> rows(main, 0).size() == 2 && rows(main, 1).size() == 2);
    }

    @Test
    public void tappingATabShowsItsPage() {
        MainActivity main = startMain(20);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        ViewPager pager = main.findViewById(R.id.pager);
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        tabs.getTabAt(0).select();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(tabs.getTabAt(0).isSelected());
    }
}
