/*
 * Looks up words in the dictionary database and renders the HTML entry in a WebView, keeping the
 * last ten found words in a private file. onCreateView binds the input area and WebView, loads the
 * SQLCipher native libraries, and searches any word passed from home. It then wires the suggestion
 * adapter, the click handlers and the JavaScript bridge named "app". searchWord reads the
 * database, updates the recent-words file and loads the page, whose script can call the bridge to
 * search again.
 */
package com.talraro.padmanathaudiodictionary.ui.dictionary;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.talraro.padmanathaudiodictionary.MainActivity;
import com.talraro.padmanathaudiodictionary.R;
import com.talraro.padmanathaudiodictionary.tools.Utility;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

import util.HtmlBuilder;

import app.dictionary.search.DictionaryDatabase;
import app.dictionary.search.SuggestionAdapter;

import bridge.WordLookupBridge;

import databinding.InputAreaBinding;

import util.ViewUtils;

import handlers.ClickDispatcher;
import handlers.SuggestionClickListener;

import bindings.DictionaryBinding;

public class DictionaryFragment extends Fragment{

    /**
     * Being static, the spinner reference is shared by all instances and reassigned on each
     * onCreateView.
     */
    public static Spinner keyboardSpinner;
    public DictionaryBinding binding;
    public AutoCompleteTextView wordInput;
    public WebView webView;
    public Handler handler;
    /**
     * Created once per fragment instance and reattached to the word input every time onCreateView
     * runs.
     */
    public final SuggestionClickListener itemClickListener =
            new SuggestionClickListener(2, this);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dictionary, container, false);
        // Starts as the input-area ID and is switched to the WebView ID only after the input area
        // is found, so the exception names whichever view was missing first.
        int missingId = R.id.input_area_layout;
        View inputAreaView = ViewUtils.findChildViewById(root, R.id.input_area_layout);
        if (inputAreaView != null) {
            InputAreaBinding inputAreaBinding = InputAreaBinding.bind(inputAreaView);
            WebView foundWebView = (WebView) ViewUtils.findChildViewById(root, R.id.webview);
            if (foundWebView != null) {
                binding = new DictionaryBinding((ConstraintLayout) root, inputAreaBinding, foundWebView, 10);
                // SQLCipher needs its native libraries loaded before an encrypted database is
                // opened, so this precedes the searchWord call below.
                SQLiteDatabase.loadLibs(requireActivity());
                //get View to input
                final InputAreaBinding inputArea = binding.inputArea;
                final Button button = inputArea.searchButton;
                wordInput = inputArea.wordInput;
                keyboardSpinner = inputArea.keyboardSpinner;
                webView = binding.webView;

                //everytime dictionary fragment is opened from home, two arguments (word and selected keyboard) is received and processed
                Bundle bundle = getArguments();
                if(bundle != null){
                    String wordFromHome = bundle.getString("word_from_home");
                    // getInt yields 0 when the key is absent, selecting the first keyboard.
                    int selectedKeyboard = bundle.getInt("selectedKeyboard");
                    keyboardSpinner.setSelection(selectedKeyboard);
                    // An empty word skips the search, so nothing is loaded into the WebView.
                    if(wordFromHome.length()>=1)
                        searchWord(wordFromHome);
                }
                //end processing from home

                final ArrayList<String> suggestions = new ArrayList<>();
                final SuggestionAdapter suggestionAdapter=new SuggestionAdapter(requireActivity(),suggestions,"DictionaryFragment");

                wordInput.setAdapter(suggestionAdapter);
                wordInput.setOnItemClickListener(itemClickListener);
                //to allow playing sound in web view
                webView.getSettings().setJavaScriptEnabled(true);
                webView.addJavascriptInterface(new WordLookupBridge(this), "app");

                // The no-argument Handler binds to the Looper of the calling thread, which is the
                // main thread in onCreateView.
                handler = new Handler();
                button.setOnClickListener(new ClickDispatcher(4,this));
                return binding.root;
            }
            missingId = R.id.webview;
        }
        // getResourceName gives the full package:type/name form of the ID, so the message names
        // the layout entry that was not found.
        String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        //set title of action bar
        ((MainActivity) requireActivity()).setActionBarTitle(getString(R.string.menu_dictionary));
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
    }

    /*
    handles the home button in the action bar
    returns false for any item it does not handle
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_home) {
            ((MainActivity) requireActivity()).navController.navigate(R.id.nav_home, null, null);
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is rebuilt in the next onCreateView, so it is cleared once the view is gone.
        binding = null;
    }

    public final void searchWord(String enteredWord) {
        String searchedWord;
        String result ;
        DictionaryDatabase dictionaryDatabase = DictionaryDatabase.getInstance(requireActivity());
        // An empty-string result is how a missing word is detected below.
        result = dictionaryDatabase.getWordHtml(enteredWord);
        // On a miss a fixed not-found message is shown and the history file is untouched, so only
        // found words enter it.
        if(result.equals("")) {
            searchedWord = "শব্দটো বিচাৰি পোৱা নগ'ল";
        }
        else{
            searchedWord = result;
            final Context context = requireContext();

            //starts code to add recently displayed word to the file
            final ArrayList<String> strings = new ArrayList<>();
            // openFileInput and openFileOutput use getFilesDir, so this File is the same
            // recent_words.txt; if it is absent the history starts empty.
            final File wordFiles = new File(context.getFilesDir(),"recent_words.txt");
            if (wordFiles.exists()) {
                try {
                    FileInputStream fileInputStream = context.openFileInput("recent_words.txt");
                    InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, StandardCharsets.UTF_8);
                    BufferedReader reader = new BufferedReader(inputStreamReader);
                    String line;
                    while ((line = reader.readLine()) != null) {
                        strings.add(line);
                    }
                    inputStreamReader.close();
                    reader.close();
                } catch (IOException e) {
                    // The error is only logged; the words read so far are kept and rewritten
                    // below.
                    e.printStackTrace();
                }
            }

            // Removing and re-adding moves a repeated word to the end, keeping the list free of
            // duplicates and newest-last: [a, b, c] plus b gives [a, c, b].
            if(strings.contains(enteredWord))
                strings.remove(enteredWord);
            strings.add(enteredWord);
            //if list is more than 10 words
            //then write 10 words in the recent history file
            try{
                // MODE_PRIVATE overwrites the file, so the whole trimmed list is rewritten each
                // time.
                FileOutputStream fos = context.openFileOutput("recent_words.txt", Context.MODE_PRIVATE);
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(fos, "UTF-8"));
                int itemCount=strings.size();
                int startingPoint = 0;
                // Only the last ten are kept: 11 entries give startingPoint 1, writing indices 1
                // to 10 and dropping the oldest.
                if(itemCount>10)
                    startingPoint = itemCount-10;
                for(int i=startingPoint;i< strings.size();i++){
                    writer.write(strings.get(i));
                    // Each word ends with the platform line separator, which readLine splits on
                    // when the file is read back.
                    writer.write(System.getProperty("line.separator"));
                }
                writer.flush();
                writer.close();
            }
            catch(IOException e){
                e.printStackTrace();
            }
        }

        String pageToDisplay = "<html>";
        // The script's search() relies on the "app" bridge registered in onCreateView(); playSound
        // builds its source from Utility.soundBaseUrl followed by file_path.
        pageToDisplay = pageToDisplay + HtmlBuilder.appendWithSeparator(new StringBuilder(""
                + "<head>"
                + "<script>"
                + " function search(word) {"
                + "app.getdata(word);"
                + "}"
                + "function playSound(file_path){"
                + "  var obj = document.createElement(\"audio\");"
                + "obj.src=\""), Utility.soundBaseUrl, "\""
                + "+file_path;"
                + "obj.volume=1.0;"
                + "obj.autoPlay=false;"
                + "obj.preLoad=true;"
                + "obj.play();"
                + "}"
                + "</script>"
                + "<style>"
                + ".btn-link{"
                + "font-weight:400;"
                + "color:#007bff;"
                + "text-decoration:none"
                + "}"
                + ".btn-link:hover{"
                + "color:#0056b3;"
                + "text-decoration:underline"
                + "}"
                + ".btn-link.focus,.btn-link:focus{"
                + "text-decoration:underline;"
                + "box-shadow:none"
                + "}"
                + ".btn-link.disabled,.btn-link:disabled{"
                + "color:#6c757d;"
                + "pointer-events:none"
                + "}"
                + "</style>"
                + "</head>");
        // searchedWord goes in as raw HTML, either the database entry or the not-found message.
        pageToDisplay = pageToDisplay + "<body>" + searchedWord + "</body></html>";
        // With a null base URL the page loads as about:blank, and declaring UTF-8 keeps non-ASCII
        // text intact.
        webView.loadDataWithBaseURL(null, pageToDisplay, "text/html", "UTF-8", null);
    }
}
