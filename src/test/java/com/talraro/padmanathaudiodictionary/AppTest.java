/*
 * Gives the Robolectric tests one started MainActivity and helpers that drive and read it. Work
 * posted to the main looper runs only when idle is called, so each helper that acts on the UI
 * idles afterwards. The web-view helpers read what Robolectric's shadow recorded rather than any
 * rendering.
 */
package com.talraro.padmanathaudiodictionary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Starts MainActivity as the launcher does and reads what its screens show. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Built in the field initializer, so the new instance JUnit makes for each test gets a fresh
     * activity taken through create, start and resume.
     */
    protected final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for work on other threads (a Filter's) to post its result to the main thread. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times with 10 ms sleeps, about five seconds; on timeout it returns
        // quietly and the caller's assertion reports the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    protected String title() {
        return activity.getActionBar().getTitle().toString();
    }

    protected WebView webView(int id) {
        return activity.findViewById(id);
    }

    /** The HTML last loaded into the dictionary screen's web view, or null. */
    protected String page() {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(webView(R.id.webview)).getLastLoadDataWithBaseURL();
        return data == null ? null : data.data;
    }

    protected void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Types into a text box and waits for the suggestions that it then offers. */
    protected static List<String> suggest(AutoCompleteTextView input, String typed) throws InterruptedException {
        input.requestFocus();
        input.setText(typed);
        ListAdapter adapter = input.getAdapter();
        // If no suggestion ever arrives, this waits the full time and returns an empty list.
        waitFor(() -> adapter.getCount() > 0);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            words.add(adapter.getItem(i).toString());
        }
        return words;
    }

    /** Picks a suggestion from the drop-down list, as a tap on it does. */
    protected static void pick(AutoCompleteTextView input, int position) {
        input.showDropDown();
        idle();
        input.setListSelection(position);
        idle();
        // performCompletion applies the item at the list selection and runs the item-click
        // listener as a tap would, which needs the drop-down shown first.
        input.performCompletion();
        idle();
    }
}
