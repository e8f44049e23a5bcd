/*
 * Follows a first start and a later one. It checks the welcome screen's size wheel and the title
 * that previews the chosen size, then saving the size, then the main screen's tabs and title, and
 * finally a restart that skips the welcome screen.
 */
package com.obravik.bigcontact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.android.material.tabs.TabLayout;
import com.obravik.bigcontact.AppTestBase;
import com.obravik.bigcontact.GlobalData;
import com.obravik.bigcontact.R;
import com.obravik.bigcontact.ui.activity.MainActivity;
import com.obravik.bigcontact.ui.activity.WelcomeActivity;

import org.junit.Test;

public class FirstRunTest extends AppTestBase {

    @Test
    public void firstStartPicksTheSizeThenLaterStartsOpenMain() {
        Activity welcome = startApp();
        assertTrue(welcome instanceof WelcomeActivity);
        WheelPicker wheel = welcome.findViewById(R.id.wheel_size);
        TextView title = welcome.findViewById(R.id.tvTitle);
        // Twenty is the last position, so the wheel offers 21 sizes, with position p standing for
        // size 10 + p.
        assertEquals(20, wheel.getMaxValue());
        assertEquals("Size 10", wheel.getDisplayedValues()[0]);
        assertEquals("Size 30", wheel.getDisplayedValues()[20]);
        // The wheel reaches position 10, size 20, only after the screen opens, so the test waits
        // for it.
        waitFor(() -> wheel.getCurrentItemPosition() == 10);
        assertEquals(20f, sp(title), 0.01f);

        // Position 15 means size 25, and the title's size follows at once.
        wheel.setSelectedItemPosition(15);
        assertEquals(25f, sp(title), 0.01f);
        welcome.findViewById(R.id.btnSave).performClick();
        assertTrue(welcome.isFinishing());
        assertEquals(25, GlobalData.getInstance().getFontSize());

        Activity main = startNext(welcome);
        assertTrue(main instanceof MainActivity);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Contacts", tabs.getTabAt(0).getText());
        assertEquals("Recent", tabs.getTabAt(1).getText());
        Toolbar bar = main.findViewById(R.id.toolbar);
        boolean titleShown = false;
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            // A width above zero shows that the title view was laid out, not just present.
            titleShown |= child instanceof TextView && ((TextView) child).getText().toString().equals("Big Contact") && child.getWidth() > 0;
        }
        assertTrue(titleShown);
        closeAll();

        // The saved size makes the launcher open the main screen directly.
        assertTrue(startApp() instanceof MainActivity);
    }
}
