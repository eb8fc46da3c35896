/*
 * Routes home-screen clicks by the kind fixed at construction: kind 0 searches the typed text,
 * kind 1 opens the alphabet page, and any other kind does nothing.
 */
package handlers;

import android.view.View;

import com.talraro.padmanathaudiodictionary.R;
import com.talraro.padmanathaudiodictionary.ui.home.HomeFragment;

import converter.TextConverter;

/**
 * Home screen clicks: 0, the search button, looks up the typed text (converted first when the
 * phonetic keyboard is selected); 1, the akharmala text, opens the alphabet page.
 */
public final class ButtonClickListener implements View.OnClickListener {

    private final HomeFragment fragment;
    private final int kind;

    public ButtonClickListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Reads HomeFragment's static keyboardSpinner, so the result depends on its
                // selection at click time; trimming and conversion happen in typedWord.
                HomeFragment.navigateToDictionary(fragment,
                        TextConverter.typedWord(fragment.wordInput, HomeFragment.keyboardSpinner));
                break;
            case 1:
                fragment.navController.navigate(R.id.nav_akhormala, null, null);
                break;
        }
    }
}
