/*
 * Hosts every screen in one container: onCreate sets the layout, builds the navigation controller
 * over that container and shows home, and screens set the action bar title through
 * setActionBarTitle.
 */
package com.talraro.padmanathaudiodictionary;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import navigation.NavigationController;

/**
 * The one activity: a container that shows the screen of each destination, starting at home.
 */
public class MainActivity extends FragmentActivity {

    public NavigationController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The controller needs the layout set above, because it replaces fragments inside
        // nav_host_fragment.
        navController = new NavigationController(this, R.id.nav_host_fragment);
        navController.navigate(R.id.nav_home, null, null);
    }

    public void setActionBarTitle(String title) {
        getActionBar().setTitle(title);
    }
}
