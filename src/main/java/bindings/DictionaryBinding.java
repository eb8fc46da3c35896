/*
 * Groups the dictionary screen's root layout, its input area and the web view that shows entries,
 * each fixed once by the constructor so the fragment reaches them without repeated view look-ups.
 */
package bindings;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.InputAreaBinding;

/**
 * The views of the dictionary screen that DictionaryFragment works with.
 */
public final class DictionaryBinding {

    public final ConstraintLayout root;
    public final InputAreaBinding inputArea;
    public final WebView webView;

    public DictionaryBinding(ConstraintLayout root, InputAreaBinding inputArea, WebView webView, int kind) {
        this.root = root;
        this.inputArea = inputArea;
        this.webView = webView;
    }
}
