/*
 * Ties a YAML configuration to one file in the plug-in's data folder. Nothing is read at
 * construction: reloadConfig reads the file only when it exists, and it and saveConfig print any
 * failure rather than throw.
 */
package me.dranotro.ConsoleExecute;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginFile extends YamlConfiguration
{
	private final File file;
	
	public PluginFile(JavaPlugin plugin, String fileName)
	{
		file = new File(plugin.getDataFolder(), fileName);
	}
	
	/** Loads the file into this configuration; the defaults stay **/
	public void reloadConfig()
	{
		try
		{
			if (file.exists())
			{
				load(file);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void saveConfig()
	{
		try
		{
			save(file);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
