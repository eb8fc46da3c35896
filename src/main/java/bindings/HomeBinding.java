/*
 * Groups the home screen's views in final fields that the constructor sets once. These are the
 * shared input area, the switch and text for recent words, the alphabet link, the word of the day
 * with its shortened meaning, and the line of menu words. Callers read the fields directly;
 * nothing here changes after construction.
 */
package bindings;

import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import databinding.InputAreaBinding;

/**
 * The views of the home screen that HomeFragment works with.
 */
public class HomeBinding {

    public final ScrollView root;
    public final InputAreaBinding inputArea;
    public final Switch switchRecentWord;
    public final TextView textAkharmala;
    public final TextView textWordMeaning;
    public final TextView textWordOfTheDay;
    public final TextView textviewMenuItem;
    public final TextView textviewRecentWords;

    public HomeBinding(ScrollView root, InputAreaBinding inputArea, Switch switchRecentWord,
                       TextView textAkharmala, TextView textWordMeaning, TextView textWordOfTheDay,
                       TextView textviewMenuItem, TextView textviewRecentWords) {
        this.root = root;
        this.inputArea = inputArea;
        this.switchRecentWord = switchRecentWord;
        this.textAkharmala = textAkharmala;
        this.textWordMeaning = textWordMeaning;
        this.textWordOfTheDay = textWordOfTheDay;
        this.textviewMenuItem = textviewMenuItem;
        this.textviewRecentWords = textviewRecentWords;
    }
}
