package com.selrenix.tools;

import java.util.Iterator;

public class TextJoiner<T> {

    /**
     * Creates an empty TextJoiner Join text elements with the given separator
     *
     * @param separator the sequence of characters to be used to join strings
     * @return empty TextJoiner instance
     */
    public static TextJoiner withSeparator(String separator) {
        TextJoiner tj = new TextJoiner<>();
        tj.separator = separator;
        return tj;
    }

    private String separator;

    private boolean trimElements = false;

    private ElementFormatter<T> formatter;

    public TextJoiner formatter(ElementFormatter<T> formatter) {
        this.formatter = formatter;
        return this;
    }

    /**
     * Trims each text element before joining, removing leading and trailing
     * whitespace
     *
     * @return TextJoiner instance with the ability to join trimmed text elements
     */
    public TextJoiner trimElements() {
        trimElements = true;
        return this;
    }

    /**
     * Throws NullPointerException if no formatter was set. An empty iterable yields "".
     */
    public String join(Iterable<T> textElements) {
        StringBuilder builder = new StringBuilder();
        Iterator<T> iterator = textElements.iterator();

        while (iterator.hasNext()) {

            String formatted = formatter.format(iterator.next());
            if (formatted == null) {
                continue;
            }
            if (trimElements) {
                formatted = formatted.trim();
            }

            // Skipping null and empty elements means a separator never appears twice in a row.
            // With ", " and trimming, "a", " ", "b" give "a, b".
            if (formatted.isEmpty()) {
                continue;
            }

            // The separator goes only between kept elements, never first or last.
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(formatted);
        }

        return builder.toString();
    }

    public static interface ElementFormatter<E> {
        String format(E element);
    }
}
