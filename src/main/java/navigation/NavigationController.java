/*
 * Turns a destination id into a new fragment and swaps it into the activity's container at once.
 * Each call builds a fresh screen, so no fragment state carries over between visits, and nothing
 * is added to the back stack.
 */
package navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talraro.padmanathaudiodictionary.R;
import com.talraro.padmanathaudiodictionary.ui.aboutus.AboutUsFragment;
import com.talraro.padmanathaudiodictionary.ui.acknowledgement.AcknowledgementFragment;
import com.talraro.padmanathaudiodictionary.ui.akhormala.AkhormalaFragment;
import com.talraro.padmanathaudiodictionary.ui.contact.ContactUsFragment;
import com.talraro.padmanathaudiodictionary.ui.dictionary.DictionaryFragment;
import com.talraro.padmanathaudiodictionary.ui.help.HelpFragment;
import com.talraro.padmanathaudiodictionary.ui.home.HomeFragment;

/**
 * Maps each destination id to its screen and shows a new fragment of it in the activity's
 * container.
 */
public class NavigationController {

    private final FragmentActivity activity;
    private final int containerId;

    public NavigationController(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    /**
     * Shows the destination with args as the fragment's arguments. No navigation options are
     * used.
     */
    public void navigate(int destinationId, Bundle args, Object navOptions) {
        Fragment fragment;
        switch (destinationId) {
            case R.id.nav_home: fragment = new HomeFragment(); break;
            case R.id.nav_dictionary: fragment = new DictionaryFragment(); break;
            case R.id.nav_akhormala: fragment = new AkhormalaFragment(); break;
            case R.id.nav_acknowledgement: fragment = new AcknowledgementFragment(); break;
            case R.id.nav_about_us: fragment = new AboutUsFragment(); break;
            case R.id.nav_help: fragment = new HelpFragment(); break;
            case R.id.nav_contact: fragment = new ContactUsFragment(); break;
            // An id outside the seven destinations throws, so every new screen needs its own case
            // here.
            default: throw new IllegalArgumentException("No destination " + destinationId);
        }
        // args may be null, as every caller shown passes; the fragment then has no arguments.
        fragment.setArguments(args);
        // commitNow runs the replacement before returning, so the new fragment's views exist as
        // soon as navigate ends; the tests rely on this when they read views right after
        // navigating.
        activity.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitNow();
    }
}
