package pl.synobex.orbada.plugins;

import pl.synobex.usedb.core.Database;

/**
 * What the program that loads the plug-in hands to a view.
 */
public interface IViewAccesibilities {

	IApplication getApplication();

	/**
	 * The database of the view; its user properties hold the schemaId.
	 */
	Database getDatabase();

}
