/*
 * Message configuration kept in messages.yml for the owning plugin.
 */
package me.dranotro.ConsoleExecute;

public class MessagesConfig extends PluginFile 
{

	public MessagesConfig(ConsoleExecute plugin) 
	{
		super(plugin, "messages.yml");
	}
}
