/*
 * Resolves message keys to text through a ResourceBundle that must be non-null, checked when the
 * source is built.
 */
package com.mirezo.ui.action;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class BundleMessageSource implements MessageSource {

	private final ResourceBundle bundle;

	public BundleMessageSource(ResourceBundle bundle) {

		this.bundle = com.mirezo.ui.util.Arguments.checkNotNull(bundle, "The %1$s must not be null.", new Object[]{"resource bundle"});
	}

	@Override
	public String getString(String key) {

		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key text itself instead of throwing.
			return key;
		}
	}
}
