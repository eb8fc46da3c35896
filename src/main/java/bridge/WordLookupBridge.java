/*
 * Exposes getdata to the dictionary page's script and forwards the word to the fragment's search.
 */
package bridge;

import android.webkit.JavascriptInterface;

import com.talraro.padmanathaudiodictionary.ui.dictionary.DictionaryFragment;

/**
 * The JavaScript interface "app" of the dictionary page: an entry's root-word link calls getdata.
 * JavaScript calls come on another thread, so the look-up runs on the fragment's handler.
 */
public final class WordLookupBridge {

    private final DictionaryFragment fragment;

    public WordLookupBridge(DictionaryFragment fragment) {
        this.fragment = fragment;
    }

    @JavascriptInterface
    public void getdata(String word) {
        // Posting queues searchWord on the handler's thread, so getdata returns before the look-up
        // runs and the new page appears only after that queued task runs.
        fragment.handler.post(() -> fragment.searchWord(word));
    }
}
