/*
 * Opens the settings screen from the main activity's menu and checks both wheels against the
 * stored values. One test covers the size wheel's live preview on a sample text and the
 * recent-limit wheel's 100 labels. The other checks that Save stores both values, trims the recent
 * list, restyles the contact rows on return and keeps the trimmed list after a full restart.
 */
package com.obravik.bigcontact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aigestudio.wheelpicker.WheelPicker;
import com.obravik.bigcontact.AppTestBase;
import com.obravik.bigcontact.GlobalData;
import com.obravik.bigcontact.R;
import com.obravik.bigcontact.ui.activity.MainActivity;
import com.obravik.bigcontact.ui.activity.SettingActivity;

import org.junit.Test;

import java.util.Arrays;

public class SettingsTest extends AppTestBase {

    /**
     * The cast holds only if clicking the setting menu item starts SettingActivity as the next
     * activity.
     */
    private SettingActivity openSettings(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.action_setting);
        return (SettingActivity) startNext(main);
    }

    @Test
    public void settingsPreviewTheSizeAndShowTheSavedLimit() {
        GlobalData.getInstance().saveLimitRecent(7);
        SettingActivity settings = openSettings(startMain(22));
        ActionBar bar = settings.getSupportActionBar();
        assertEquals("Settings", bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        WheelPicker size = settings.findViewById(R.id.wheel_size);
        WheelPicker limit = settings.findViewById(R.id.wheel_limit_recent);
        // The size label is ten above its position: position 20 reads Size 30, and position 12
        // matches the 22 sp preview checked below.
        assertEquals("Size 30", size.getDisplayedValues()[20]);
        assertEquals(100, limit.getDisplayedValues().length);
        assertEquals("100", limit.getDisplayedValues()[99]);
        // The wheels can settle after the screen opens, hence the wait; the limit label at index
        // 99 reads 100, so a saved limit of 7 sits at position 6.
        waitFor(() -> size.getCurrentItemPosition() == 12 && limit.getCurrentItemPosition() == 6);
        TextView example = settings.findViewById(R.id.tv_example);
        assertEquals(22f, sp(example), 0.01f);
        // Moving the wheel restyles the preview at once, before any save: position 18 plus 10
        // gives 28 sp.
        size.setSelectedItemPosition(18);
        assertEquals(28f, sp(example), 0.01f);
    }

    @Test
    public void saveStoresBothCutsTheRecentListAndRedrawsTheRows() throws Exception {
        addContact("Ann", "1");
        addContact("Ben", "2");
        addContact("Cid", "3");
        MainActivity main = startMain(20);
        waitFor(() -> rows(main, 0).size() == 3);
        RecyclerView list = ((ViewPager) main.findViewById(R.id.pager)).getChildAt(0).findViewById(R.id.main_recycler_view);
        // Clicking Ann, Ben, then Cid puts three entries on the recent list before the limit is
        // cut.
        for (int i = 0; i < 3; i++) {
            list.getChildAt(i).performClick();
        }

        SettingActivity settings = openSettings(main);
        WheelPicker size = settings.findViewById(R.id.wheel_size);
        waitFor(() -> size.getCurrentItemPosition() == 10);
        // Position 16 means size 26 and limit position 1 means a limit of 2, as the asserts after
        // Save confirm.
        size.setSelectedItemPosition(16);
        ((WheelPicker) settings.findViewById(R.id.wheel_limit_recent)).setSelectedItemPosition(1);
        settings.findViewById(R.id.btnSave).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(26, GlobalData.getInstance().getFontSize());
        assertEquals(2, GlobalData.getInstance().getLimitRecent());
        assertEquals(2, GlobalData.getInstance().mRecentList.size());

        returnTo(main);
        // Page 1 shows the newest click first, so only Cid and Ben remain after the cut to 2.
        waitFor(() -> rows(main, 1).equals(Arrays.asList("Cid|3", "Ben|2")));
        View row = list.getChildAt(0);
        assertEquals(26f, sp(row.findViewById(R.id.tvName)), 0.01f);

        closeAll();
        MainActivity again = (MainActivity) startApp();
        // After closeAll and a fresh startApp the same two rows must appear, so the trimmed list
        // was kept beyond this activity.
        waitFor(() -> rows(again, 1).equals(Arrays.asList("Cid|3", "Ben|2")));
    }
}
