/*
 * Opens the dictionary on whatever word the given text view shows.
 */
package handlers;

import android.view.View;
import android.widget.TextView;

import com.talraro.padmanathaudiodictionary.ui.home.HomeFragment;

/**
 * A tap on the word of the day (kind 2) looks the word up.
 */
public final class WordOfTheDayClickListener implements View.OnClickListener {

    private final HomeFragment fragment;
    private final TextView textView;

    public WordOfTheDayClickListener(HomeFragment fragment, int kind, TextView textView) {
        this.fragment = fragment;
        this.textView = textView;
    }

    @Override
    public void onClick(View view) {
        // The text is read at click time, not at construction, so whatever word the view shows
        // when tapped is the one looked up.
        HomeFragment.navigateToDictionary(fragment, textView.getText().toString());
    }
}
