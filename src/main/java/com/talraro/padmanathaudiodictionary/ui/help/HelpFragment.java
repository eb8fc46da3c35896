/*
 * Shows the help page bundled in the app's assets inside a WebView, with long presses on the page
 * turned off. The fragment sets the action bar title when created and puts the main menu in the
 * action bar. Its home action sends the user back to the home screen through the activity's
 * navController.
 */
package com.talraro.padmanathaudiodictionary.ui.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.talraro.padmanathaudiodictionary.MainActivity;
import com.talraro.padmanathaudiodictionary.R;

import listeners.ConsumingLongClickListener;

public class HelpFragment extends Fragment {

    public WebView webView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked.
        setHasOptionsMenu(true);
        ((MainActivity) requireActivity()).setActionBarTitle(getString(R.string.menu_help));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View root=inflater.inflate(R.layout.fragment_web_view, container, false);
        webView=root.findViewById(R.id.site_container);
        //disable long click on web view
        webView.setOnLongClickListener(new ConsumingLongClickListener(4));
        // The consuming listener and the non-long-clickable flag are both applied, so a long press
        // has no effect on the page.
        webView.setLongClickable(false);

        webView.loadUrl("file:///android_asset/help.html");

        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_home) {
            final MainActivity mainActivity=(MainActivity) requireActivity();
            mainActivity.navController.navigate(R.id.nav_home,null,null);
            return  true;
        }
        // Returning false leaves any other item to the activity or the other fragments to handle.
        return false;
    }
}
