package pl.synobex.orbada.gui;

import java.io.IOException;

/**
 * A tab that shows information of a database object.
 */
public interface ITabObjectInfo {

	String getTitle();

	/**
	 * Callers may pass null for a level they lack, as for the schema.
	 */
	void refresh(String catalogName, String schemaName, String objectName);

	boolean canClose();

	void close() throws IOException;

}
