/*
 * Stand-in for androidx.fragment.app.Fragment, with the members that this app's fragments call.
 * FragmentActivity, its host here, drives the calls.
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

    FragmentActivity host;
    boolean hasOptionsMenu;
    private Bundle arguments;

    public void onCreate(Bundle savedInstanceState) {
    }

    /** Makes the fragment's view; the host adds it to the container. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The view is shown. */
    public void onStart() {
    }

    /** The view is about to be removed. */
    public void onDestroyView() {
    }

    /** The host asks for the options menu once the fragment is shown. */
    public void setHasOptionsMenu(boolean hasMenu) {
        hasOptionsMenu = hasMenu;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    /** An options item was chosen; true when handled. */
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final FragmentActivity requireActivity() {
        return host;
    }

    public final Context requireContext() {
        return host;
    }

    public final String getString(int resId) {
        return host.getString(resId);
    }
}
