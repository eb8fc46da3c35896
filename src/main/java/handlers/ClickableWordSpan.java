/*
 * Acts on a tap of a word span on the home screen. Recent words go straight to the dictionary with
 * that word, while menu words are compared with each menu title string and open the matching
 * destination.
 */
package handlers;

import android.text.style.ClickableSpan;
import android.view.View;

import com.talraro.padmanathaudiodictionary.R;
import com.talraro.padmanathaudiodictionary.ui.home.HomeFragment;

/**
 * A word on the home screen. A recent word (isClickEnable false) is looked up; a word of the menu
 * line (true) opens the screen whose title it is.
 */
public final class ClickableWordSpan extends ClickableSpan {

    /**
     * TITLES and DESTINATIONS are parallel: the title at index i opens the destination at the same
     * index, so both must change together.
     */
    private static final int[] TITLES = {R.string.menu_dictionary, R.string.menu_krityagata,
            R.string.menu_about_us, R.string.menu_help, R.string.menu_contact};
    private static final int[] DESTINATIONS = {R.id.nav_dictionary, R.id.nav_acknowledgement,
            R.id.nav_about_us, R.id.nav_help, R.id.nav_contact};

    private final HomeFragment fragment;
    private final String word;
    private final boolean isClickEnable;

    public ClickableWordSpan(HomeFragment fragment, String word, boolean isClickEnable) {
        this.fragment = fragment;
        this.word = word;
        this.isClickEnable = isClickEnable;
    }

    @Override
    public void onClick(View widget) {
        if (!isClickEnable) {
            HomeFragment.navigateToDictionary(fragment, word);
            return;
        }
        for (int i = 0; i < TITLES.length; i++) {
            // Trim strips spaces around the span's word before it is compared with the exact
            // resource text; a word that matches no title does nothing.
            if (fragment.getString(TITLES[i]).equals(word.trim())) {
                fragment.navController.navigate(DESTINATIONS[i], null, null);
                return;
            }
        }
    }
}
