/*
 * Handles the dictionary screen's search button by reading the text box and spinner at click time
 * and passing the resulting word to the fragment's searchWord.
 */
package handlers;

import android.view.View;

import com.talraro.padmanathaudiodictionary.ui.dictionary.DictionaryFragment;

import converter.TextConverter;

/**
 * The dictionary screen's search button (kind 4): looks up the typed text, converted first when
 * the phonetic keyboard is selected.
 */
public final class ClickDispatcher implements View.OnClickListener {

    private final DictionaryFragment fragment;

    public ClickDispatcher(int kind, DictionaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // keyboardSpinner is static on DictionaryFragment, so the spinner read is whichever was
        // last stored in that field.
        fragment.searchWord(TextConverter.typedWord(fragment.wordInput, DictionaryFragment.keyboardSpinner));
    }
}
