/*
 * Transliterates Roman typing to Assamese by scanning left to right and, at each index, taking the
 * longest consonant or vowel spelling that starts there. Matches are case-sensitive, so t and T
 * give different letters. A consonant that follows a consonant gets a virama first, forming a
 * conjunct, and a vowel after a consonant becomes its dependent sign. typedWord applies this only
 * when the keyboard spinner is at position 1.
 */
package converter;

import android.widget.Spinner;
import android.widget.TextView;

/**
 * Converts phonetic Roman text to Assamese script, taking the longest matching letters first.
 */
public final class TextConverter {

    private static final String VIRAMA = "্";

    /** Roman letters and their consonant. */
    private static final String[][] CONSONANTS = {
            {"chh", "ছ"}, {"kh", "খ"}, {"gh", "ঘ"}, {"ng", "ঙ"}, {"ch", "চ"}, {"jh", "ঝ"},
            {"Th", "ঠ"}, {"Dh", "ঢ"}, {"th", "থ"}, {"dh", "ধ"}, {"ph", "ফ"}, {"bh", "ভ"},
            {"sh", "শ"}, {"k", "ক"}, {"g", "গ"}, {"c", "চ"}, {"j", "জ"}, {"T", "ট"}, {"D", "ড"},
            {"N", "ণ"}, {"t", "ত"}, {"d", "দ"}, {"n", "ন"}, {"p", "প"}, {"f", "ফ"}, {"b", "ব"},
            {"v", "ভ"}, {"m", "ম"}, {"y", "য"}, {"r", "ৰ"}, {"l", "ল"}, {"w", "ৱ"}, {"x", "শ"},
            {"S", "ষ"}, {"s", "স"}, {"h", "হ"}, {"R", "ড়"}, {"Y", "য়"}};

    /** Roman letters, the vowel letter and the vowel sign that follows a consonant. */
    private static final String[][] VOWELS = {
            {"ee", "ঈ", "ী"}, {"oo", "ঊ", "ূ"}, {"oi", "ঐ", "ৈ"}, {"ou", "ঔ", "ৌ"}, {"ri", "ঋ", "ৃ"},
            {"o", "অ", ""}, {"a", "আ", "া"}, {"i", "ই", "ি"}, {"I", "ঈ", "ী"}, {"u", "উ", "ু"},
            {"U", "ঊ", "ূ"}, {"e", "এ", "ে"}, {"O", "ও", "ো"}};

    /** The text typed in the box, trimmed, and converted when the keyboard spinner is at 1. */
    public static String typedWord(TextView input, Spinner keyboard) {
        String word = input.getText().toString().trim();
        // Position 0 returns the trimmed text as typed; trimming comes first in both cases, so a
        // trailing space never reaches convert.
        return keyboard.getSelectedItemPosition() == 1 ? convert(word) : word;
    }

    public static String convert(String text) {
        StringBuilder result = new StringBuilder();
        boolean afterConsonant = false;
        int i = 0;
        while (i < text.length()) {
            String[] consonant = longestMatch(CONSONANTS, text, i);
            String[] vowel = longestMatch(VOWELS, text, i);
            // On equal length the consonant wins; otherwise the longer spelling wins, so ri
            // becomes the vowel ঋ rather than ৰ followed by i.
            if (consonant != null && (vowel == null || consonant[0].length() >= vowel[0].length())) {
                // Two consonants in a row join: bhokti gives ভ, then o adds no sign and clears the
                // flag, then ক, then virama and ত, then ি, yielding ভক্তি.
                if (afterConsonant) {
                    result.append(VIRAMA);
                }
                result.append(consonant[1]);
                afterConsonant = true;
                i += consonant[0].length();
            } else if (vowel != null) {
                // The o entry has an empty sign, so o after a consonant adds nothing and leaves
                // the inherent vowel.
                result.append(afterConsonant ? vowel[2] : vowel[1]);
                afterConsonant = false;
                i += vowel[0].length();
            } else {
                result.append(text.charAt(i));
                // Unmatched characters such as spaces, digits and punctuation pass through and end
                // any conjunct, so the next consonant starts fresh.
                afterConsonant = false;
                i++;
            }
        }
        return result.toString();
    }

    /** The longest entry of the table whose Roman letters stand at index, or null. */
    private static String[] longestMatch(String[][] table, String text, int index) {
        String[] match = null;
        for (String[] entry : table) {
            // Strictly greater keeps the earlier entry on equal length; no two entries of one
            // table share a spelling.
            if (text.startsWith(entry[0], index) && (match == null || entry[0].length() > match[0].length())) {
                match = entry;
            }
        }
        return match;
    }
}
