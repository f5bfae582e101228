/*
 * Carries out the genre menu round trip by hand. The menu button's start-for-result intent is
 * opened as a MenuActivity, a genre is tapped, and the result is fed back to the list through
 * receiveResult, because Robolectric does not pass results between activities by itself. Picking
 * Sports leaves two rows, closing without a pick keeps them, and the genre at position 0 brings
 * back all ten.
 */
package com.fendavel.channels;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.fendavel.channels.ui.ChannelListActivity;
import com.fendavel.channels.ui.MenuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

public class MenuActivityTest extends AppRun {

    @Test
    public void pickedGenreFiltersTheListAndCloseKeepsIt() throws Exception {
        ChannelListActivity list = launch().get();
        list.findViewById(R.id.menu_btn).performClick();
        Intent request = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(MenuActivity.class.getName(), request.getComponent().getClassName());

        ShadowActivity menu = pick(request, 2);
        assertEquals(RESULT_OK, menu.getResultCode());
        // Position 2 of the menu must be Sports, returned under the menu_item extra.
        assertEquals("Sports", menu.getResultIntent().getStringExtra("menu_item"));
        shadowOf(list).receiveResult(request, menu.getResultCode(), menu.getResultIntent());
        assertEquals(Arrays.asList("201 | Sport Arena | English | sports",
                "202 | Cricket Live | Hindi | sports"), rows(list));

        // The close button returns no result; the filter stays
        MenuActivity closed = Robolectric.buildActivity(MenuActivity.class, request).setup().get();
        closed.findViewById(R.id.menu_btn).performClick();
        assertTrue(closed.isFinishing());
        // A null data intent is passed on, because a menu closed without a pick gives none.
        shadowOf(list).receiveResult(request, shadowOf(closed).getResultCode(), null);
        assertEquals(2, rows(list).size());

        menu = pick(request, 0);
        shadowOf(list).receiveResult(request, menu.getResultCode(), menu.getResultIntent());
        assertEquals(10, rows(list).size());
    }

    /**
     * Opens the menu and taps the genre at a position.
     */
    private static ShadowActivity pick(Intent request, int position) {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, request).setup().get();
        // item binds the row for the position without a layout pass, so the tap reaches the click
        // listener set at bind time.
        item((RecyclerView) menu.findViewById(R.id.recycler_view), position).performClick();
        assertTrue(menu.isFinishing());
        return shadowOf(menu);
    }
}
