/*
 * Returning true tells Android the long click was handled, which stops the view's default
 * long-press handling.
 */
package listeners;

import android.view.View;

/**
 * Consumes a long press on a page, so no selection or context menu starts. The number tells the
 * screens apart; each does the same.
 */
public final class ConsumingLongClickListener implements View.OnLongClickListener {

    public ConsumingLongClickListener(int screen) {
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
