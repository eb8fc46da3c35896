/*
 * Offers one helper that grows a shared builder by a text and a separator and returns the whole
 * accumulated text.
 */
package util;

public final class HtmlBuilder {

    /** Appends text and then separator to the builder and returns the builder's text. */
    public static String appendWithSeparator(StringBuilder builder, String text, String separator) {
        return builder.append(text).append(separator).toString();
    }
}
