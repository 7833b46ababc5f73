/** Stand-in for the Bukkit API (not served here): the server's console as a command sender. **/
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender
{
}
