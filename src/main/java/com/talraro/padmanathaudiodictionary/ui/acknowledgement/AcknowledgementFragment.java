/*
 * Displays the bundled acknowledgement page in a WebView that cannot be long-clicked, titles the
 * action bar, and inflates the main menu. The menu's home item navigates to the home destination.
 * The title is set by casting the host activity, which therefore has to be MainActivity.
 */
package com.talraro.padmanathaudiodictionary.ui.acknowledgement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talraro.padmanathaudiodictionary.MainActivity;
import com.talraro.padmanathaudiodictionary.R;

import listeners.ConsumingLongClickListener;

public class AcknowledgementFragment extends Fragment {

    public WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_web_view, container, false);
        webView = root.findViewById(R.id.site_container);
        webView.setOnLongClickListener(new ConsumingLongClickListener(1));
        // The order matters: setting a long-click listener re-enables long-clicking, so disabling
        // it has to follow.
        webView.setLongClickable(false);
        webView.loadUrl("file:///android_asset/acknowledgement.html");
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for this fragment's menu callbacks to be called at all.
        setHasOptionsMenu(true);
        ((MainActivity) requireActivity()).setActionBarTitle(getString(R.string.menu_krityagata));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_home) {
            ((MainActivity) requireActivity()).navController.navigate(R.id.nav_home, null, null);
            return true;
        }
        // Unhandled items give false so that dispatch continues to other handlers.
        return false;
    }

}
