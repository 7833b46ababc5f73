/** Stand-in for the Bukkit API (not served here): a FileConfiguration kept as YAML, read and written by SnakeYAML. **/
package org.bukkit.configuration.file;

import java.io.File;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration
{
	@Override
	public String saveToString()
	{
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		options.setAllowUnicode(true);
		return new Yaml(options).dump(values);
	}

	@Override
	public void loadFromString(String contents) throws InvalidConfigurationException
	{
		try
		{
			setValues((Map<?, ?>) new Yaml().load(contents));
		}
		catch (YAMLException | ClassCastException e)
		{
			throw new InvalidConfigurationException(e);
		}
	}

	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration config = new YamlConfiguration();
		try
		{
			if (file.exists())
			{
				config.load(file);
			}
		}
		catch (Exception e)
		{
			// Bukkit logs this failure at severe level through its logger; this stub prints it to
			// standard error.
			System.err.println("Cannot load " + file + ": " + e);
		}
		return config;
	}
}
