/*
 * Checks that launch lands on home and that the options menu's home item returns there from each
 * of the six other screens.
 */
package com.talraro.padmanathaudiodictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.Menu;
import android.view.Window;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

/** Start-up and the action bar's way back home. Run this class to start the app. */
public class MainActivityTest extends AppTest {

    @Test
    public void startsOnTheHomeScreen() {
        assertEquals(activity.getString(R.string.menu_home), title());
        assertNotNull(activity.findViewById(R.id.text_word_of_the_day));
    }

    @Test
    public void homeActionBringsTheHomeScreenBack() {
        int[] destinations = {R.id.nav_dictionary, R.id.nav_akhormala, R.id.nav_acknowledgement,
                R.id.nav_about_us, R.id.nav_help, R.id.nav_contact};
        int[] titles = {R.string.menu_dictionary, R.string.menu_akhar_mala, R.string.menu_krityagata,
                R.string.menu_about_us, R.string.menu_help, R.string.menu_contact};
        for (int i = 0; i < destinations.length; i++) {
            activity.navController.navigate(destinations[i], null, null);
            idle();
            assertEquals(activity.getString(titles[i]), title());
            // A fresh RoboMenu filled by onCreatePanelMenu stands in for the action bar menu;
            // onMenuItemSelected then delivers the home item as a tap does.
            Menu menu = new RoboMenu(activity);
            activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
            activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.action_home));
            idle();
            assertEquals(activity.getString(R.string.menu_home), title());
            // The word-of-the-day view confirms that the home layout is shown, not only its title.
            assertNotNull(activity.findViewById(R.id.text_word_of_the_day));
        }
    }
}
