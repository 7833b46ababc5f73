/** Stand-in for the Bukkit API (not served here): the options of a FileConfiguration. **/
package org.bukkit.configuration.file;

public class FileConfigurationOptions
{
	private boolean copyDefaults = false;

	public boolean copyDefaults()
	{
		return copyDefaults;
	}

	public FileConfigurationOptions copyDefaults(boolean value)
	{
		copyDefaults = value;
		return this;
	}
}
