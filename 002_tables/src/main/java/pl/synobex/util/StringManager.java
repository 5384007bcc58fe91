/*
 * Looks up message texts by key in one resource bundle, made by StringManagerFactory.
 */
package pl.synobex.util;

import java.util.ResourceBundle;

public class StringManager {

	private final ResourceBundle bundle;

	StringManager(ResourceBundle bundle) {
		this.bundle = bundle;
	}

	public String getString(String key) {
		return bundle.getString(key);
	}

}
