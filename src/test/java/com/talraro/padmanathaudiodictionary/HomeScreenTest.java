/*
 * Checks the home screen: the word of the day against the database, search and suggestions that
 * open the dictionary, the recent-words list and its switch, and the alphabet and menu links.
 * Spans are tapped by calling onClick directly, and pages are identified by the URL or HTML the
 * shadow web view recorded.
 */
package com.talraro.padmanathaudiodictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;

/** The home screen and the pages it opens. */
public class HomeScreenTest extends AppTest {

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    private void tap(int textId, int span) {
        TextView view = text(textId);
        Spanned spanned = (Spanned) view.getText();
        // Picks the span by its index in the array getSpans returns, so callers count spans in
        // that order.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[span].onClick(view);
        idle();
    }

    private void searchFromHome(String typed, int keyboard) {
        // Navigating home first gives each search a fresh home screen, even when the test is
        // already on the dictionary.
        activity.navController.navigate(R.id.nav_home, null, null);
        ((Spinner) activity.findViewById(R.id.keyboard_spinner)).setSelection(keyboard);
        text(R.id.word_input).setText(typed);
        click(R.id.search_button);
    }

    @Test
    public void wordOfTheDayShowsItsMeaningsAndOpensItsEntry() {
        String word = text(R.id.text_word_of_the_day).getText().toString();
        // Opens the bundled database file read-only, by a path relative to the working directory,
        // to compute the expected meaning independently of the app.
        SQLiteDatabase db = SQLiteDatabase.openDatabase("src/main/assets/n4Compiler.engine", null,
                SQLiteDatabase.OPEN_READONLY);
        // group_concat joins all of the word's meanings with ' , ', and the screen's preview is
        // expected to match that joined text.
        Cursor cursor = db.rawQuery("select group_concat(meaning, ' , ') from meanings"
                + " join words_master on words_master.id = meanings.w_id where word = ?", new String[]{word});
        assertTrue(cursor.moveToFirst());
        String meanings = cursor.getString(0);
        db.close();
        // Meanings of 30 or more characters are cut to the first 30 plus ' ...', so a 45-character
        // list shows 30 characters and the marker; shorter text appears whole.
        String expected = meanings.length() >= 30 ? meanings.substring(0, 30) + " ..." : meanings;
        assertEquals(expected, text(R.id.text_word_meaning).getText().toString());

        click(R.id.text_word_of_the_day);
        assertEquals(activity.getString(R.string.menu_dictionary), title());
        assertTrue(page().contains("<b>" + word + "</b>"));
    }

    @Test
    public void searchOpensTheEntryWithTheSameKeyboard() {
        // The trailing space is trimmed before conversion, and the dictionary screen opens with
        // the same keyboard position, 1.
        searchFromHome("kotha ", 1);
        assertEquals(activity.getString(R.string.menu_dictionary), title());
        assertEquals(1, ((Spinner) activity.findViewById(R.id.keyboard_spinner)).getSelectedItemPosition());
        assertTrue(page().contains("<b>কথা</b>"));

        searchFromHome("", 0);
        assertEquals(activity.getString(R.string.menu_dictionary), title());
        // Empty text still switches to the dictionary but loads no page, so page() gives null.
        assertNull(page());
    }

    @Test
    public void pickingASuggestionOpensTheEntry() throws InterruptedException {
        AutoCompleteTextView input = activity.findViewById(R.id.word_input);
        assertEquals(Arrays.asList("মানুহ", "মাছ", "মাটি"), suggest(input, "মা"));
        // Position 2 is the third suggestion, মাটি.
        pick(input, 2);
        assertEquals(activity.getString(R.string.menu_dictionary), title());
        assertTrue(page().contains("<b>মাটি</b>"));
    }

    @Test
    public void recentWordsAreListedNewestFirstAsLinks() {
        // Before any search, the text shows the no-words message.
        assertEquals("কোনো শব্দ পোৱা নগ'ল", text(R.id.textview_recent_words).getText().toString());
        searchFromHome("কলা", 0);
        searchFromHome("পানী", 0);
        activity.navController.navigate(R.id.nav_home, null, null);
        TextView recent = text(R.id.textview_recent_words);
        // Newest first, each word followed by ' , ', the last one included.
        assertEquals("পানী , কলা , ", recent.getText().toString());

        Switch toggle = activity.findViewById(R.id.switch_recent_word);
        toggle.setChecked(false);
        assertEquals(View.GONE, recent.getVisibility());
        toggle.setChecked(true);
        assertEquals(View.VISIBLE, recent.getVisibility());

        // Span 1 is the older word, কলা.
        tap(R.id.textview_recent_words, 1);
        assertTrue(page().contains("<b>কলা</b>"));
    }

    @Test
    public void akharmalaOpensTheAlphabetPage() {
        click(R.id.text_akharmala);
        assertEquals(activity.getString(R.string.menu_akhar_mala), title());
        assertEquals("file:///android_asset/aakharmaala.html",
                shadowOf(webView(R.id.site_container)).getLastLoadedUrl());
    }

    @Test
    public void eachMenuWordOpensItsScreen() {
        int[] titles = {R.string.menu_dictionary, R.string.menu_krityagata, R.string.menu_home,
                R.string.menu_home, R.string.menu_about_us, R.string.menu_help, R.string.menu_contact};
        // null marks screens not checked by URL: the dictionary uses another web view, and taps 2
        // and 3 expect the home title.
        String[] pages = {null, "acknowledgement.html", null, null, "working_team.html", "help.html", "contact.html"};
        for (int i = 0; i < titles.length; i++) {
            activity.navController.navigate(R.id.nav_home, null, null);
            tap(R.id.textview_menu_item, i);
            assertEquals(activity.getString(titles[i]), title());
            if (pages[i] != null) {
                assertEquals("file:///android_asset/" + pages[i],
                        shadowOf(webView(R.id.site_container)).getLastLoadedUrl());
            }
        }
    }
}
