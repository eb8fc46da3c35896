/*
 * Stand-in for androidx.fragment.app.FragmentActivity: shows one fragment at a time in a
 * container and hands the options menu to it.
 */
package androidx.fragment.app;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class FragmentActivity extends Activity {

    private Fragment shown;
    private View shownView;

    /** Shows the fragment in the container, in place of the one shown before. */
    public void replace(int containerId, Fragment fragment) {
        ViewGroup container = findViewById(containerId);
        if (shown != null) {
            shown.onDestroyView();
            container.removeView(shownView);
        }
        shown = fragment;
        fragment.host = this;
        fragment.onCreate(null);
        shownView = fragment.onCreateView(getLayoutInflater(), container, null);
        container.addView(shownView);
        fragment.onStart();
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (shown != null && shown.hasOptionsMenu) {
            shown.onCreateOptionsMenu(menu, getMenuInflater());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (shown != null && shown.hasOptionsMenu && shown.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
