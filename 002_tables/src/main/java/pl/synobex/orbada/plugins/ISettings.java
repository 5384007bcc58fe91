package pl.synobex.orbada.plugins;

import java.io.IOException;

/**
 * Settings of one name, handed in by the program that loads the plug-in.
 */
public interface ISettings {

	/**
	 * defaultValue is what the caller gets when no value is kept.
	 */
	Long getValue(String name, Long defaultValue);

	void setValue(String name, Long value);

	void store() throws IOException;

}
