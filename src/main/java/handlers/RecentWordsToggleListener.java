/*
 * Links a switch to the recent-words text: each change of the checked state sets that text's
 * visibility.
 */
package handlers;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

/**
 * Shows the recent words while the switch is on and hides them while it is off.
 */
public final class RecentWordsToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final TextView recentWords;

    public RecentWordsToggleListener(Switch toggle, TextView recentWords) {
        this.recentWords = recentWords;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // GONE rather than INVISIBLE, so the hidden text also gives up its layout space.
        recentWords.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
