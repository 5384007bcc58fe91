package pl.synobex.util;

import java.util.ResourceBundle;

public class StringManagerFactory {

	/**
	 * Messages from the bundle "messages" in the package of the given class.
	 */
	public static StringManager getStringManager(Class<?> clazz) {
		// E.g. a class in pl.synobex.orbada.mysql reads pl.synobex.orbada.mysql.messages.
		return new StringManager(ResourceBundle.getBundle(clazz.getPackage().getName() + ".messages"));
	}

}
