/*
 * Joins the texts a TextProvider yields for each item, skipping null ones and, after optional
 * trimming, empty ones, with the separator placed only between kept texts.
 */
package com.selrenix.tools;

import java.util.Iterator;

public class ItemJoiner<T> {

	private String separator;
	private boolean trimming = false;
	private TextProvider<T> provider;

	public static ItemJoiner create(String separator) {
		ItemJoiner joiner = new ItemJoiner<>();
		joiner.separator = separator;
		return joiner;
	}

	public ItemJoiner setProvider(TextProvider<T> provider) {
		this.provider = provider;
		return this;
	}

	public ItemJoiner setTrimming() {
		trimming = true;
		return this;
	}

	public String join(Iterable<T> iterable) {
		final StringBuilder sb = new StringBuilder();
		final Iterator<T> iterator = iterable.iterator();
		while (iterator.hasNext()) {
			// setProvider must be called before join, since provider is used for every item.
			String txt = provider.toText(iterator.next());
			if (txt != null) {
				if (trimming) {
					txt = txt.trim();
				}
				if (!txt.isEmpty()) {
					// With separator ", " and trimming on, items giving "a", null, " ", "b" join
					// to "a, b".
					if (sb.length() > 0) {
						sb.append(separator);
					}
					sb.append(txt);
				}
			}
		}
		return sb.toString();
	}

	public interface TextProvider<E> {
		String toText(E item);
	}
}
