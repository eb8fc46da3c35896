/*
 * Builds the home screen: it binds the layout's views, then shows a word of the day with a
 * shortened meaning, the recent words read from a file in the app's storage, a search box with
 * suggestions, and a line of clickable menu labels. The word of the day is picked at random from a
 * SQLCipher database. It is kept in the shared Utility.defaultInputArea, so a new view reuses it
 * for as long as that word is not empty. Clicks go to handler classes that receive this fragment.
 * navigateToDictionary needs navController, which is set in onStart, and the static
 * keyboardSpinner, which is set in onCreateView. binding holds views only from onCreateView until
 * onDestroyView.
 */
package com.talraro.padmanathaudiodictionary.ui.home;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talraro.padmanathaudiodictionary.MainActivity;
import com.talraro.padmanathaudiodictionary.R;
import com.talraro.padmanathaudiodictionary.tools.Utility;

import util.ViewUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import bindings.HomeBinding;

import util.HtmlBuilder;

import app.dictionary.search.DictionaryDatabase;
import app.dictionary.search.SuggestionAdapter;

import handlers.ButtonClickListener;
import handlers.ClickableWordSpan;
import handlers.RecentWordsToggleListener;
import handlers.SuggestionClickListener;
import handlers.WordOfTheDayClickListener;

import databinding.InputAreaBinding;
import navigation.NavigationController;

public class HomeFragment extends Fragment {

    /**
     * Valid only between onCreateView and onDestroyView; it is null after the view is destroyed.
     */
    public HomeBinding binding;

    /**
     * Null until onStart copies the activity's controller.
     */
    public NavigationController navController;
    /**
     * Static, so it holds the spinner from whichever HomeFragment view was created most recently,
     * shared by all instances.
     */
    public static Spinner keyboardSpinner;

    public AutoCompleteTextView wordInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        ((MainActivity) requireActivity()).setActionBarTitle(getString(R.string.menu_home));
    }

    /**
     * Runs after onCreateView. Any navigation through navigateToDictionary before this point would
     * find navController still null.
     */
    @Override
    public void onStart() {

        super.onStart();
        //store navController of the activity
        navController=((MainActivity) requireActivity()).navController;

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState){

        View root = inflater.inflate(R.layout.fragment_home, container, false);

        // bind the views of the layout, stopping at the first required view that is missing
        HomeBinding homeBinding = null;
        // missingId always holds the ID being checked at the moment. When a check fails, it names
        // the first required view that is absent, and the exception below reports it. Some views
        // are only checked for existence and are not kept in the binding.
        int missingId = R.id.cardview_akharmala;
        if (ViewUtils.findChildViewById(root, missingId) != null) {
            missingId = R.id.cardview_banner;
            if (ViewUtils.findChildViewById(root, missingId) != null) {
                missingId = R.id.cardview_menuitem;
                if (ViewUtils.findChildViewById(root, missingId) != null) {
                    missingId = R.id.cardview_recent_words;
                    if (ViewUtils.findChildViewById(root, missingId) != null) {
                        missingId = R.id.cardview_word_of_day;
                        if (ViewUtils.findChildViewById(root, missingId) != null) {
                            missingId = R.id.imageView;
                            if (ViewUtils.findChildViewById(root, missingId) != null) {
                                missingId = R.id.input_area_layout;
                                View inputAreaView = ViewUtils.findChildViewById(root, missingId);
                                if (inputAreaView != null) {
                                    InputAreaBinding inputAreaBinding = InputAreaBinding.bind(inputAreaView);
                                    missingId = R.id.switch_recent_word;
                                    Switch switchRecentWord = (Switch) ViewUtils.findChildViewById(root, missingId);
                                    if (switchRecentWord != null) {
                                        missingId = R.id.text_akharmala;
                                        TextView textAkharmala = (TextView) ViewUtils.findChildViewById(root, missingId);
                                        if (textAkharmala != null) {
                                            missingId = R.id.text_word_meaning;
                                            TextView textWordMeaning = (TextView) ViewUtils.findChildViewById(root, missingId);
                                            if (textWordMeaning != null) {
                                                missingId = R.id.text_word_of_the_day;
                                                TextView textWordOfTheDay = (TextView) ViewUtils.findChildViewById(root, missingId);
                                                if (textWordOfTheDay != null) {
                                                    missingId = R.id.textview_menu_item;
                                                    TextView textviewMenuItem = (TextView) ViewUtils.findChildViewById(root, missingId);
                                                    if (textviewMenuItem != null) {
                                                        missingId = R.id.textview_recent_words;
                                                        TextView textviewRecentWords = (TextView) ViewUtils.findChildViewById(root, missingId);
                                                        if (textviewRecentWords != null) {
                                                            missingId = R.id.textview_recent_words_title;
                                                            if (ViewUtils.findChildViewById(root, missingId) != null) {
                                                                missingId = R.id.textview_word_label;
                                                                if (ViewUtils.findChildViewById(root, missingId) != null) {
                                                                    // Casting root here requires the layout's root
                                                                    // element to be a ScrollView.
                                                                    homeBinding = new HomeBinding((ScrollView) root,
                                                                            inputAreaBinding, switchRecentWord,
                                                                            textAkharmala, textWordMeaning,
                                                                            textWordOfTheDay, textviewMenuItem,
                                                                            textviewRecentWords);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if text_akharmala is absent, the message ends with that view's resource
        // name.
        if (homeBinding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    root.getResources().getResourceName(missingId)));
        }
        binding = homeBinding;

        // SQLCipher's native libraries must be loaded before any encrypted database is opened
        // below.
        SQLiteDatabase.loadLibs(requireActivity());

         //load a word on Word of the day view and word_view
        TextView textView = binding.textWordOfTheDay;
        // An empty word means no word of the day has been chosen yet. Otherwise the stored word
        // and meaning are reused, and no database query runs.
        String word=Utility.defaultInputArea.word;
        if (word.equals(""))
        {
            //get the word to load on the view
            DictionaryDatabase db = DictionaryDatabase.getInstance(requireActivity());
            // The database is opened with the string returned by the native stringFromJNI method
            // as its password.
            SQLiteDatabase database = db.getReadableDatabase(db.utility.stringFromJNI());

            InputAreaBinding inputArea=new  InputAreaBinding();
            String limit = " LIMIT 1  ";
            Cursor cursor;
            // ORDER BY RANDOM() with LIMIT 1 picks one row at random from the whole words table.
            String sql =        "SELECT id,word, sound,ipa FROM words_master " +
                                " ORDER BY RANDOM() " + limit;
            cursor = database.rawQuery(sql, null);

            if (cursor.moveToFirst()) {

                    String w_id= cursor.getString(0);
                    inputArea.id=w_id;
                    inputArea.word=cursor.getString(1);
                    inputArea.sound=cursor.getString(2);
                    inputArea.ipa=cursor.getString(3);

                // GROUP_CONCAT joins every meaning row of this word into one string, using '#$#'
                // between the parts.
                sql="SELECT GROUP_CONCAT(meanings.meaning, '#$#') AS meaning, " +
                        "GROUP_CONCAT(meanings.english_m, '#$#') AS english_m " +
                        "FROM  meanings " +
                        " WHERE meanings.w_id = ? GROUP BY meanings.w_id;";

                // The first cursor is closed before the variable is reused for the meanings query.
                cursor.close();
                cursor = database.rawQuery(sql, new String[] {w_id});
                if (cursor.moveToFirst())
                {
                    String strmeaning=cursor.getString(0);
                    // The joined meanings are split again, then rejoined with " , ". For example,
                    // the parts "a", "b", "c" become "a , b , c", with no separator after the last
                    // part.
                    String[] meaning= strmeaning.split(db.separator);
                    String str="";
                    int length=meaning.length;
                    for (int i=0;i<length;i++)
                    {
                        if(i==length-1)//last item
                            str+=meaning[i] ;
                        else
                            str+=meaning[i]+" , ";
                    }
                    inputArea.meaning=str;//all meaning as one string
                }
            }
            // Closes whichever cursor is current: the first one if no word row came back,
            // otherwise the meanings cursor.
            cursor.close();
            // Stored even when no row was found, so the text views below read whatever fields the
            // new InputAreaBinding holds.
            Utility.defaultInputArea=inputArea;
        }

        //display word of the day
        textView.setText(Utility.defaultInputArea.word);

        TextView textViewMeaning = binding.textWordMeaning;

        word= Utility.defaultInputArea.meaning;
        //limit to 30 character if exceededs add ...
        if (word.length()>30)
        {
            word=word.substring(0, 30) + " ...";
        }

        textViewMeaning.setText(word);// set meaning

        //add a click listener on word of the day view
        textView.setOnClickListener(new WordOfTheDayClickListener(this,2,textView));

        //view recent words from a file 'recent_words.txt'
        TextView recent_words_view = binding.textviewRecentWords;

        // The recent words file is read from the app's internal files directory. If it is absent,
        // str stays empty.
        Context context=this.requireContext();
        File folder = context.getFilesDir();
        String filename  = "recent_words.txt";
        File file = new File(folder, filename);
        String str="";
        if (file.exists())
        {
            ArrayList<String> listItems = new ArrayList<String>();
            try {
                FileInputStream fis = context.openFileInput(filename);

                InputStreamReader inputStreamReader =
                        new InputStreamReader(fis, StandardCharsets.UTF_8);
                BufferedReader reader = new BufferedReader(inputStreamReader);
                    String line;
                    // Each line of the file is taken as one recent word.
                    while ((line = reader.readLine()) != null) {
                        listItems.add(line);
                    }

                inputStreamReader.close();
                reader.close();

            } catch (IOException e) {
                // A read error is only logged. The lines read up to that point are still shown.
                e.printStackTrace();
            }

            // Reversed so the last line in the file is listed first.
            Collections.reverse(listItems);

            int len = listItems.size();
            for (int i=0;i<len;i++) {
                // The growing string is wrapped in a new StringBuilder each time, and the result
                // replaces str.
                str=HtmlBuilder.appendWithSeparator(new StringBuilder(str),listItems.get(i), " , ");
            }

        }

        // With no recent words, a fixed message is shown as plain text, without clickable spans.
        if(str.length()>0)//if exists any record
            setClickableWords(str, recent_words_view, "\\s*,\\s",false);
        else
            recent_words_view.setText("কোনো শব্দ পোৱা নগ'ল");

        Switch sw_recent_words= binding.switchRecentWord;
        // The toggle listener gets both the switch and the list view, so it can change the list
        // when the switch changes.
        sw_recent_words.setOnCheckedChangeListener(new RecentWordsToggleListener(sw_recent_words,recent_words_view));

        //add list items to AutoCompleteTextView
        Button btn = binding.inputArea.searchButton;
        // InputAreaBinding keeps these views in fields of their own, apart from the word fields
        // that Utility.defaultInputArea holds.
        this.wordInput = binding.inputArea.wordInput;
        keyboardSpinner=binding.inputArea.keyboardSpinner;

        // Suggestions start from an empty list. The adapter is built with "HomeFragment" as its
        // third argument.
        ArrayList mItemList =new ArrayList<>();

        SuggestionAdapter adapter = new SuggestionAdapter(requireActivity(), mItemList,"HomeFragment");
        this.wordInput.setAdapter(adapter);
        // itemClickListener is a field initialised when the fragment is constructed, so it already
        // exists here.
        this.wordInput.setOnItemClickListener(itemClickListener);

        btn.setOnClickListener(new ButtonClickListener(this,0));

        TextView akharmalatext = binding.textAkharmala;

        akharmalatext.setOnClickListener(new ButtonClickListener(this,1));


        // The menu labels are separated by " | ", which the regex passed below splits on.
        String text=
                    "অভিধান | কৃতজ্ঞতা | "

                + "প্ৰকাশকৰ একাষাৰ | প্ৰকল্পৰ সবিশেষ |  কৰ্মদল | সহায় | "
                + "যোগাযোগ ";

       // The menu labels are passed true for isClickEnable, while the recent words are passed
       // false.
       setClickableWords(text,binding.textviewMenuItem,"\\s*\\|\\s",true);

        return root;
    }

    /**
     * Splits text with the delimiter regex and puts a ClickableWordSpan over each piece. Positions
     * are counted from the piece lengths, with exactly 3 characters assumed for each separator.
     * For example, in "ab , cd", "ab" spans 0–2 and the next start is 2+3=5, so "cd" spans 5–7. A
     * null view is ignored.
     */
    public void setClickableWords(String text, TextView view, String delimater, boolean isClickEnable)
    {
        if(view!=null) {
            SpannableString ss = new SpannableString(text);
            int start = 0;
            List<String> wordlist = Arrays.asList(text.split(delimater)); // split
            for (String word : wordlist) {
                int end = start + word.length();
                ClickableWordSpan clickableSpan = new ClickableWordSpan(this, word,isClickEnable);
                // An empty piece gets no span, but start still moves past it and its separator.
                if(start<end)//skip empty words
                    ss.setSpan(clickableSpan, start, end, 0);
                start +=word.length()+3;// skip the separator
            }
            // LinkMovementMethod is needed for taps on the text to reach the clickable spans.
            view.setMovementMethod(LinkMovementMethod.getInstance());
            view.setText(ss, TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the references to views that are being destroyed, so the fragment does not hold
        // them after its view is gone.
        binding = null;
    }

    public final SuggestionClickListener itemClickListener=
            new SuggestionClickListener(3,this);

    /**
     * Sends the chosen word to the dictionary screen under "word_from_home", together with the
     * position selected in the keyboard spinner.
     */
    public static void navigateToDictionary(HomeFragment fragment, String key)
    {
        Bundle bundle = new Bundle();
        bundle.putString("word_from_home", key);
        // keyboardSpinner is static and holds the spinner from the most recent inflation, so this only
        // works after a view has been created.
        bundle.putInt("selectedKeyboard",keyboardSpinner.getSelectedItemPosition());

        fragment.navController.navigate(R.id.nav_dictionary, bundle,null);
    }

}
