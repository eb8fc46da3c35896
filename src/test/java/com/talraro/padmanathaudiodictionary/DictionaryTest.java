/*
 * Drives the dictionary screen through its text box, search button, suggestion list and script
 * bridge. It then checks the HTML the web view last received and the recent-words file. Each test
 * starts from a freshly opened dictionary screen.
 */
package com.talraro.padmanathaudiodictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import bridge.WordLookupBridge;

/** Look-ups, suggestions and recent words on the dictionary screen. */
public class DictionaryTest extends AppTest {

    @Before
    public void openDictionary() {
        activity.navController.navigate(R.id.nav_dictionary, null, null);
        idle();
    }

    private void search(String typed) {
        AutoCompleteTextView input = activity.findViewById(R.id.word_input);
        input.setText(typed);
        // The click converts the text only if the spinner is at 1, so text here is taken as typed
        // unless a test selects the phonetic keyboard first.
        click(R.id.search_button);
    }

    @Test
    public void lookUpShowsTheEntry() {
        search("কলা");
        String page = page();
        assertTrue(page.contains("<b>কলা</b>") && page.contains("/kɔla/"));
        assertTrue(page.contains("playSound('mainwords/word/kola.mp3')"));
        // three meanings in two categories; the second has no usage and the first no usage sound, yet
        // the third's usage and sound stay beside it
        assertTrue(page.contains("বিশেষ্য") && page.contains("বিশেষণ"));
        for (String part : new String[]{"art, skill", "black", "deaf", "mainwords/meaning/kola_m3.mp3",
                "নৃত্য এটা কলা।", "mainwords/category/adjective.mp3"}) {
            assertTrue(part, page.contains(part));
        }
        assertTrue(page.indexOf("বুঢ়া মানুহজন কলা।") > page.indexOf("deaf"));
        assertTrue(page.indexOf("mainwords/sentence/kola_u3.mp3") > page.indexOf("deaf"));

        // the last meaning has no category
        search("নাম");
        assertTrue(page().contains("বিশেষ্য") && page().contains("to descend, to get down"));
    }

    @Test
    public void rootListsSubWordsAndSubWordLinksToRoot() {
        search("ঘৰ");
        String page = page();
        assertTrue(page.contains("ঘৰুৱা") && page.contains("subwords/word/ghoruwa.mp3"));
        assertTrue(page.contains("ঘৰমুখী") && page.contains("subwords/meaning/ghormukhi_m1.mp3"));
        // A root entry carries no link back to a root; only sub-word pages have one.
        assertFalse(page.contains("search('"));

        search("ঘৰুৱা");
        page = page();
        assertTrue(page.contains("search('ঘৰ')") && page.contains("subwords/sentence/ghoruwa_u1.mp3"));
        // A sub-word page does not list the root's other sub-words.
        assertFalse(page.contains("ঘৰমুখী"));

        search("অজান");
        // An unknown word still loads a page, with the not-found message as its whole body.
        assertTrue(page().contains("<body>শব্দটো বিচাৰি পোৱা নগ'ল</body>"));
    }

    @Test
    public void rootWordLinkLooksUpTheRoot() {
        search("কামিলা");
        // Takes the object registered under app and calls it as the page's root link would; idle
        // then runs the look-up it posts.
        WordLookupBridge app = (WordLookupBridge) shadowOf(webView(R.id.webview)).getJavascriptInterface("app");
        app.getdata("কাম");
        idle();
        assertTrue(page().contains("<b>কাম</b>") && page().contains("subwords/word/kamila.mp3"));
    }

    @Test
    public void typingOffersHeadwordsAndPickingOneLooksItUp() throws InterruptedException {
        AutoCompleteTextView input = activity.findViewById(R.id.word_input);
        assertEquals(Arrays.asList("কাম", "কামিলা", "কথা", "কলম", "কলা", "কিতাপ"), suggest(input, "ক"));
        // Index 3 in this order is কলম, so picking it fills the box with that word and searches
        // it.
        pick(input, 3);
        assertEquals("কলম", input.getText().toString());
        assertTrue(page().contains("<b>কলম</b>"));
    }

    @Test
    public void phoneticKeyboardOffersTheConvertedTextFirst() throws InterruptedException {
        ((Spinner) activity.findViewById(R.id.keyboard_spinner)).setSelection(1);
        AutoCompleteTextView input = activity.findViewById(R.id.word_input);
        // ma converts to মা, which leads the list ahead of the headwords that start with it.
        assertEquals(Arrays.asList("মা", "মানুহ", "মাছ", "মাটি"), suggest(input, "ma"));
        input.setText("manuh");
        click(R.id.search_button);
        assertTrue(page().contains("<b>মানুহ</b>"));
    }

    @Test
    public void recentWordsKeepTheNewestTenOnce() throws Exception {
        String[] words = {"ঘৰ", "কাম", "কথা", "কলম", "কলা", "কিতাপ", "মানুহ", "মাছ", "মাটি", "পানী", "নাম", "ঘৰুৱা"};
        for (String word : words) {
            search(word);
        }
        search("অজান");
        search("কলা");
        File file = new File(activity.getFilesDir(), "recent_words.txt");
        // Twelve look-ups leave the newest ten, কথা to ঘৰুৱা; অজান finds nothing and is not
        // stored; কলা searched again moves to the end instead of appearing twice, so the file
        // holds ten lines, oldest first.
        assertEquals(Arrays.asList("কথা", "কলম", "কিতাপ", "মানুহ", "মাছ", "মাটি", "পানী", "নাম", "ঘৰুৱা", "কলা"),
                Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
    }
}
