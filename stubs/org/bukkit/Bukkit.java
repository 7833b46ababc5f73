/** Stand-in for the Bukkit API (not served here): hands each call on to the running stand-in server. **/
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

import standin.StandInServer;

public final class Bukkit
{
	private Bukkit()
	{
	}

	public static ConsoleCommandSender getConsoleSender()
	{
		return StandInServer.CONSOLE;
	}

	public static Player getPlayer(String name)
	{
		return StandInServer.current().getPlayer(name);
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine)
	{
		return StandInServer.current().dispatchCommand(sender, commandLine);
	}
}
