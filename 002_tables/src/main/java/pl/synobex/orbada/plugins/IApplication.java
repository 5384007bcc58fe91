package pl.synobex.orbada.plugins;

/**
 * The program that loads the plug-in.
 */
public interface IApplication {

	/**
	 * Each pair of schemaId and name gets its own settings.
	 */
	ISettings getSettings(String schemaId, String name);

}
