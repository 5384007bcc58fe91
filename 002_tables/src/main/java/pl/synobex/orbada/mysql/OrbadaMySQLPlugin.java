package pl.synobex.orbada.mysql;

/**
 * The MySQL plug-in; its messages are found by this class.
 */
public class OrbadaMySQLPlugin {

}
