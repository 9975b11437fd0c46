/*
 * Robolectric test that inflates the main activity layout, finds its BottomBar and checks tab
 * selection and the calls the listener gets.
 */
package com.evmetro.znj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.evmetro.lib.widget.bottombar.BottomBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottomBarTest {

    @Test
    public void selectsTabsAndTellsTheListener() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.activity_main, null);
        BottomBar bar = root.findViewById(R.id.bottom_bar);
        List<Integer> selected = new ArrayList<>();
        bar.setDefaultTabPosition(3);
        // The default tab is set before the listener, yet the listener's first value is 3, so
        // setting a listener reports the current tab.
        bar.setOnTabSelectListener(selected::add);
        assertEquals(3, selected.get(0).intValue());
        // A click on child 1 selects it, updates the current position and reports 1 as the second
        // call.
        bar.getChildAt(1).performClick();
        assertEquals(1, bar.getCurrentTabPosition());
        assertEquals(1, selected.get(1).intValue());
        assertTrue(bar.getChildAt(1).isSelected());
        assertFalse(bar.getChildAt(3).isSelected());
        // Setting default position 7 afterwards changes neither the current tab nor the number of
        // listener calls.
        bar.setDefaultTabPosition(7);
        assertEquals(1, bar.getCurrentTabPosition());
        assertEquals(2, selected.size());
    }
}
