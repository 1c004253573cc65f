/*
 * Holds two named int values as public static non-final fields.
 */
package ch.welvalia;

public abstract class XmlResourceIds {
	public static int network_security_config = 2132213768;
	public static int remote_config_defaults = 2132213769;
}
