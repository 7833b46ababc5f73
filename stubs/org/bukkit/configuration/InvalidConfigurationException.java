/** Stand-in for the Bukkit API (not served here): thrown when a configuration file cannot be read. **/
package org.bukkit.configuration;

public class InvalidConfigurationException extends Exception
{
	public InvalidConfigurationException(Throwable cause)
	{
		super(cause);
	}
}
