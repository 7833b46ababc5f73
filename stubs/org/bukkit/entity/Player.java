/** Stand-in for the Bukkit API (not served here): a player who is online. **/
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender
{
	String getName();

	UUID getUniqueId();
}
