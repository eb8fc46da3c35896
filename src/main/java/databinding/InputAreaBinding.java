/*
 * Holds the input area's views, which bind fills from a root view, together with five plain string
 * fields for a word entry. Instances made by bind carry empty strings in those fields, while the
 * five-argument constructor sets them and leaves the view fields null.
 */
package databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;

import com.talraro.padmanathaudiodictionary.R;

/**
 * The views of the input area (search button, text box, keyboard spinner), and the word fields
 * that hold the word of the day in Utility.defaultInputArea.
 */
public class InputAreaBinding {

    public Button searchButton;
    public AutoCompleteTextView wordInput;
    public Spinner keyboardSpinner;

    public String id;
    public String word;
    public String sound;
    public String ipa;
    public String meaning;

    public InputAreaBinding() {
        this("", "", "", "", "");
    }

    public InputAreaBinding(String id, String word, String sound, String ipa, String meaning) {
        this.id = id;
        this.word = word;
        this.sound = sound;
        this.ipa = ipa;
        this.meaning = meaning;
    }

    public static InputAreaBinding bind(View view) {
        InputAreaBinding binding = new InputAreaBinding();
        // findViewById searches only the given view's tree and gives null for an id not in it, so
        // bind on the wrong root leaves these fields null.
        binding.searchButton = view.findViewById(R.id.search_button);
        binding.wordInput = view.findViewById(R.id.word_input);
        binding.keyboardSpinner = view.findViewById(R.id.keyboard_spinner);
        return binding;
    }
}
