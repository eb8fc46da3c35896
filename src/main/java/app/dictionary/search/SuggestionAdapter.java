/*
 * Shows word suggestions in an autocomplete dropdown. SuggestionFilter replaces the items list on
 * each filter pass, and getCount, getItem and getView read that list rather than the array passed
 * to ArrayAdapter.
 */
package app.dictionary.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.talraro.padmanathaudiodictionary.R;

import java.util.ArrayList;
import java.util.List;

public final class SuggestionAdapter extends ArrayAdapter {

    /**
     * One filter per adapter; getFilter hands out this same object every time.
     */
    public final SuggestionFilter filter = new SuggestionFilter(this);
    public final int layoutResId;
    public final Context context;
    /**
     * Non-final and public because SuggestionFilter.publishResults swaps in each new result list.
     */
    public List items;
    public final String fragmentName;

    public SuggestionAdapter(FragmentActivity context, ArrayList items, String fragmentName) {
        super(context, R.layout.autocomplete_dropdown_layout, items);
        this.items = items;
        this.context = context;
        layoutResId = R.layout.autocomplete_dropdown_layout;
        this.fragmentName = fragmentName;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Reuses a recycled row when one is offered and inflates the dropdown layout only
        // otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }

        TextView tv = convertView.findViewById(R.id.axom_word);
        // Items are cast to Suggestion, so the list must hold only Suggestion objects.
        tv.setText(((Suggestion) items.get(position)).word);

        // Return the view
        return convertView;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return filter;
    }
}
