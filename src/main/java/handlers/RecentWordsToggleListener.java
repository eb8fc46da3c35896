package handlers;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

/**
 * Shows the recent words while the switch is on and hides them while it is off.
 */
public final class RecentWordsToggleListener implements CompoundButton.OnCheckedChangeListener {

    private final Switch toggle;
    private final TextView recentWords;

    public RecentWordsToggleListener(Switch toggle, TextView recentWords) {
        this.toggle = toggle;
        this.recentWords = recentWords;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        recentWords.setVisibility(toggle.isChecked() ? View.VISIBLE : View.GONE);
    }
}
