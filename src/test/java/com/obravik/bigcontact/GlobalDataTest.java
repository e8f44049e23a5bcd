/*
 * Checks GlobalData's recent-contacts list. Adding keeps the newest first, moves a repeated id to
 * the front instead of adding it twice and cuts the list to the saved limit, and the list read
 * back from storage matches what was kept.
 */
package com.obravik.bigcontact;

import static org.junit.Assert.assertEquals;

import com.obravik.bigcontact.bean.Contact;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GlobalDataTest extends AppTestBase {

    private final GlobalData data = GlobalData.getInstance();

    /**
     * GlobalData is one shared instance, so each test starts from the list that is saved and not
     * from what the instance already holds.
     */
    @Before
    public void emptyRecentList() {
        data.readRecentList();
    }

    private List<String> recentIds() {
        List<String> ids = new ArrayList<>();
        for (Contact contact : data.mRecentList) {
            ids.add(contact.getId());
        }
        return ids;
    }

    @Test
    public void recentListIsNewestFirstWithoutRepeatsWithinTheLimitAndReadBack() {
        data.saveLimitRecent(3);
        // With limit 3, id 1 gives [1], 2 gives [2,1] and 3 gives [3,2,1]; the repeated 2 moves to
        // the front as [2,3,1], and 4 gives [4,2,3,1], which is cut to [4,2,3].
        for (String id : new String[]{"1", "2", "3", "2", "4"}) {
            data.addRecentContact(new Contact(id, "Name " + id, "555" + id));
        }
        assertEquals(Arrays.asList("4", "2", "3"), recentIds());

        data.mRecentList = new ArrayList<>();
        data.readRecentList();
        assertEquals(Arrays.asList("4", "2", "3"), recentIds());
        assertEquals("5552", data.mRecentList.get(1).getNumber());
    }

    @Test
    public void updateContactRecentCutsTheListToASmallerLimit() {
        for (int i = 1; i <= 5; i++) {
            data.addRecentContact(new Contact(String.valueOf(i), "Name", "1"));
        }
        data.saveLimitRecent(2);
        data.updateContactRecent();
        assertEquals(Arrays.asList("5", "4"), recentIds());
        data.readRecentList();
        assertEquals(Arrays.asList("5", "4"), recentIds());
    }
}
