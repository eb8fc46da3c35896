/*
 * Stand-in for androidx.fragment.app.Fragment, under the shortened member names that this app's
 * fragments call. FragmentActivity, its host here, drives the calls.
 */
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    /** Set when a lifecycle call has run through, as the library's own super call marks it. */
    public boolean E;
    /** The fragment's arguments. */
    public Bundle f;

    FragmentActivity host;
    boolean hasOptionsMenu;

    /** Creation, before the view. */
    public void u(Bundle savedInstanceState) {
        E = true;
    }

    /** Makes the fragment's view; the host adds it to the container. */
    public View w(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** The view is shown. */
    public void r() {
        E = true;
    }

    /** The view is about to be removed. */
    public void x() {
        E = true;
    }

    /** The fragment offers an options menu; the host asks for it once the fragment is shown. */
    public void N() {
        hasOptionsMenu = true;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    /** An options item was chosen; true when handled. */
    public boolean B(MenuItem item) {
        return false;
    }

    /** The host activity. */
    public final FragmentActivity f() {
        return host;
    }

    /** The host's context. */
    public final Context i() {
        return host;
    }

    /** A string resource of the host. */
    public final String l(int resId) {
        return host.getString(resId);
    }
}
