/*
 * Holds one headword in an immutable field; toString returns that word unchanged, so anything that
 * renders the object as text shows only the word.
 */
package app.dictionary.search;

/**
 * One headword offered in the autocomplete list. Its text is what the text box shows once it is
 * picked.
 */
public final class Suggestion {

    public final String word;

    public Suggestion(String word) {
        this.word = word;
    }

    @Override
    public String toString() {
        return word;
    }
}
