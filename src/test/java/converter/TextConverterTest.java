/*
 * Pins the Roman-to-Assamese rules: conjuncts through virama, vowel letters versus signs, and
 * pass-through of other characters.
 */
package converter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextConverterTest {

    @Test
    public void consonantsTakeVowelSignsAndJoinWithVirama() {
        assertEquals("কথা", TextConverter.convert("kotha"));
        assertEquals("মানুহ", TextConverter.convert("manuh"));
        assertEquals("ঘৰ", TextConverter.convert("ghor"));
        // kt gives ক্ত because two consonants meet with no vowel between them.
        assertEquals("ভক্তি", TextConverter.convert("bhokti"));
        assertEquals("ছবি", TextConverter.convert("chhobi"));
        assertEquals("শেষ", TextConverter.convert("sheS"));
    }

    @Test
    public void vowelsAreLettersAtTheStartAndAfterAVowel() {
        assertEquals("আই", TextConverter.convert("ai"));
        assertEquals("ঔষধ", TextConverter.convert("ouSodh"));
        // oi outranks o followed by i, so k then oi gives the sign ৈ.
        assertEquals("কৈ", TextConverter.convert("koi"));
    }

    @Test
    public void otherCharactersPassThrough() {
        assertEquals("ঘৰ 2, কথা!", TextConverter.convert("ghor 2, kotha!"));
    }
}
