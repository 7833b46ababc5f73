/**
 * Stand-in for the Bukkit API (not served here): values and defaults under dotted paths,
 * where each dot is a nested section, read from and written to a file as text.
 **/
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration
{
	protected final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public abstract String saveToString();

	public abstract void loadFromString(String contents) throws InvalidConfigurationException;

	public FileConfigurationOptions options()
	{
		return options;
	}

	public void addDefault(String path, Object value)
	{
		put(defaults, path, value);
	}

	public void set(String path, Object value)
	{
		put(values, path, value);
	}

	private Object get(String path)
	{
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	public boolean getBoolean(String path)
	{
		// Bukkit falls back to the default when the stored value is not a Boolean; this stub gives
		// false then, since defaults are read only when no value is stored.
		return Boolean.TRUE.equals(get(path));
	}

	public List<String> getStringList(String path)
	{
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> value)
		{
			// Bukkit keeps only strings and primitive wrapper values here and skips other items;
			// this stub turns every item into text.
			value.forEach(item -> list.add(String.valueOf(item)));
		}
		return list;
	}

	public void load(File file) throws IOException, InvalidConfigurationException
	{
		loadFromString(Files.readString(file.toPath(), StandardCharsets.UTF_8));
	}

	public void save(File file) throws IOException
	{
		if (options.copyDefaults())
		{
			copyDefaults(defaults, "");
		}
		Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
		Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
	}

	/** Sets the values of a map read from a file, in place of the old ones **/
	protected void setValues(Map<?, ?> map)
	{
		values.clear();
		if (map != null)
		{
			map.forEach((key, value) -> set(String.valueOf(key), value));
		}
	}

	@SuppressWarnings("unchecked")
	private static void put(Map<String, Object> root, String path, Object value)
	{
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++)
		{
			if (!(section.get(keys[i]) instanceof Map))
			{
				section.put(keys[i], new LinkedHashMap<String, Object>());
			}
			section = (Map<String, Object>) section.get(keys[i]);
		}
		if (value instanceof Object[] array)
		{
			value = new ArrayList<>(Arrays.asList(array));
		}
		if (value instanceof Map<?, ?> map)
		{
			section.remove(keys[keys.length - 1]);
			map.forEach((key, item) -> put(root, path + "." + key, item));
		}
		else if (value == null)
		{
			section.remove(keys[keys.length - 1]);
		}
		else
		{
			section.put(keys[keys.length - 1], value);
		}
	}

	private static Object find(Map<String, Object> root, String path)
	{
		Object value = root;
		for (String key : path.split("\\."))
		{
			value = value instanceof Map<?, ?> section ? section.get(key) : null;
		}
		return value;
	}

	private void copyDefaults(Map<?, ?> section, String path)
	{
		section.forEach((key, value) ->
		{
			if (value instanceof Map<?, ?> map)
			{
				copyDefaults(map, path + key + ".");
			}
			else if (find(values, path + key) == null)
			{
				put(values, path + key, value);
			}
		});
	}
}
