/*
 * Turns a picked suggestion into a look-up. The adapter item is read as a Suggestion, and the kind
 * chosen at construction decides whether the fragment searches in place or the home screen
 * navigates.
 */
package handlers;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.talraro.padmanathaudiodictionary.ui.dictionary.DictionaryFragment;
import com.talraro.padmanathaudiodictionary.ui.home.HomeFragment;

import app.dictionary.search.Suggestion;

/**
 * A picked suggestion: 2 looks it up on the dictionary screen, 3 opens it from the home screen.
 */
public final class SuggestionClickListener implements AdapterView.OnItemClickListener {

    private final int kind;
    private final Fragment fragment;

    public SuggestionClickListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter must hold Suggestion items; any other type makes this cast throw
        // ClassCastException.
        String word = ((Suggestion) parent.getItemAtPosition(position)).word;
        // Kind 2 requires a DictionaryFragment and kind 3 a HomeFragment; any other kind ignores
        // the pick.
        switch (kind) {
            case 2:
                ((DictionaryFragment) fragment).searchWord(word);
                break;
            case 3:
                HomeFragment.navigateToDictionary((HomeFragment) fragment, word);
                break;
        }
    }
}
