/*
 * Turns typed text into dictionary words that begin with it. performFiltering runs off the UI
 * thread, optionally converts the text, and queries words_master through the shared
 * DictionaryDatabase. publishResults then runs on the UI thread, swaps the list into the adapter
 * and notifies its views.
 */
package app.dictionary.search;

import android.database.Cursor;
import android.widget.Filter;

import com.talraro.padmanathaudiodictionary.ui.dictionary.DictionaryFragment;
import com.talraro.padmanathaudiodictionary.ui.home.HomeFragment;

import java.util.ArrayList;

import converter.TextConverter;

public final class SuggestionFilter extends Filter {
    private final Object lock = new Object();
    private final SuggestionAdapter adapter;

    public SuggestionFilter(SuggestionAdapter theAdapter) {
        super();
        adapter = theAdapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence prefix) {
        FilterResults results = new FilterResults();
        // Empty input yields an empty list rather than null, so the adapter's list stays usable.
        if (prefix == null || prefix.length() == 0) {
            synchronized (lock) {
                ArrayList<Suggestion> list = new ArrayList<>();
                results.values = list;
                results.count = 0;
            }
        } else {
            boolean readableForm = false;

            // The screen is picked by the name string given to the adapter, and position 1 of that
            // screen's static spinner sends the input through TextConverter.convert. Any other
            // name skips conversion.
            if (adapter.fragmentName.equals("HomeFragment") && HomeFragment.keyboardSpinner.getSelectedItemPosition() == 1) {
                prefix = TextConverter.convert(prefix.toString().trim());
                readableForm = true;
            } else if (adapter.fragmentName.equals("DictionaryFragment") && DictionaryFragment.keyboardSpinner.getSelectedItemPosition() == 1) {
                prefix = TextConverter.convert(prefix.toString().trim());
                readableForm = true;
            }

            DictionaryDatabase database = DictionaryDatabase.getInstance(adapter.context);
            // Trimmed here as well because the unconverted branch still carries surrounding
            // spaces.
            String word = prefix.toString().trim();
            ArrayList<Suggestion> values = new ArrayList<>();
            // The converted input itself is offered as the first suggestion
            if (readableForm) {
                // Puts the converted text at the top of the list even when no dictionary word
                // matches it.
                values.add(new Suggestion(word));
            }
            // Appending % turns the input into a prefix pattern, so "ka" matches words that begin
            // with ka. The limit caps database rows at ten, so the list holds at most eleven
            // entries with the converted input.
            Cursor cursor = database.getReadableDatabase(database.utility.stringFromJNI())
                    .rawQuery("select word from words_master  where word like ? limit 10;", new String[]{word + "%"});
            if (cursor.moveToFirst()) {
                do {
                    values.add(new Suggestion(cursor.getString(0)));
                } while (cursor.moveToNext());
            }
            cursor.close();

            results.values = values;
            results.count = values.size();

        }
        return results;
    }

    @Override
    public void publishResults(CharSequence prefix, FilterResults results) {
        // The list is replaced before notifying. When there are zero results,
        // notifyDataSetInvalidated tells the dropdown that its data is no longer valid.
        adapter.items = results.values != null ? (ArrayList<Suggestion>) results.values : null;
        if (results.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }

}
