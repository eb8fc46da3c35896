package androidx.activity.result;

/**
 * DictionaryFragment's view binding: b the root layout, c the input area, d the web view.
 */
public final class c_2 {

    public final Object b;
    public final Object c;
    public final Object d;

    public c_2(Object root, Object inputArea, Object webView, int kind) {
        b = root;
        c = inputArea;
        d = webView;
    }
}
