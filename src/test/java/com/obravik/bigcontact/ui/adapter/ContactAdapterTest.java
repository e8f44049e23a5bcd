/*
 * Checks that ContactAdapter's filter in search mode keeps contacts whose name or number contains
 * the query in any case, and that leaving search mode shows every contact again.
 */
package com.obravik.bigcontact.ui.adapter;

import static org.junit.Assert.assertEquals;

import com.obravik.bigcontact.AppTestBase;
import com.obravik.bigcontact.bean.Contact;

import org.junit.Test;

import java.util.Arrays;

public class ContactAdapterTest extends AppTestBase {

    @Test
    public void filterMatchesNameOrNumberInAnyCaseAndLeavingSearchShowsAll() {
        ContactAdapter adapter = new ContactAdapter(app(), contact -> { });
        adapter.setData(Arrays.asList(new Contact("1", "Anna Berg", "+1 555"), new Contact("2", "bob", "777")), false);

        adapter.setIsSearch(true);
        adapter.getFilter().filter("BERG");
        // The filter runs asynchronously, hence the waits; BERG matches Anna Berg by name, and 77
        // matches bob's 777 by number.
        waitFor(() -> adapter.getItemCount() == 1);
        adapter.getFilter().filter("zz");
        waitFor(() -> adapter.getItemCount() == 0);
        adapter.getFilter().filter("77");
        waitFor(() -> adapter.getItemCount() == 1);
        adapter.setIsSearch(false);
        assertEquals(2, adapter.getItemCount());
    }
}
