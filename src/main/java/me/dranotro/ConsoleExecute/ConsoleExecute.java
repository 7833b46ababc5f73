/*
 * Bukkit plugin that lets players whose UUID is listed in config.yml run any command as the server
 * console through /cex, with companion commands to list, add and remove those players, switch the
 * plugin on or off and reload its files. onEnable calls init, which loads config.yml and the
 * messages file, fills in defaults and saves them. Every command then arrives at onCommand, which
 * branches on the command name. Player-facing text is read by key from the messages file and
 * passed through getFormatString or doFormatString, which insert the prefix from config.yml and
 * translate & color codes. Access to /cex, and depending on options to /cexlist, /cexadd and
 * /cexremove, is decided by isAllowed's UUID lookup rather than by permission nodes.
 */
package me.dranotro.ConsoleExecute;

import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleExecute extends JavaPlugin
{
	/**
	 * Captured once when the class loads; isConsole compares senders against this exact object by
	 * reference, and /cex dispatches its commands through it.
	 */
	public static ConsoleCommandSender console = Bukkit.getConsoleSender();
	/**
	 * Reset to an empty string by init before any key is built, so every key is used unprefixed,
	 * matching the bare keys that onCommand and isAllowed read directly.
	 */
	public static String YAML_PATH_PREFIX = "consoleexecute.";
	public static final boolean USE_YAML_PATH_PREFIX = false;
	
	/**
	 * Shown on the /cexinfo screen.
	 */
	public static final String AUTHOR = "sampledev";
	/**
	 * Created in init, so it stays null until onEnable has run.
	 */
	public MessagesConfig messages;

	@Override
	public void onEnable()
	{
		init();
		console.sendMessage("§3[§6ConsoleExecute§3] §aThe Plugin ist now enabled.");
	}
	
	@Override
	public void onDisable() 
	{
		// Writes both configurations to disk on shutdown, the messages file first.
		messages.saveConfig();
		saveConfig();
		console.sendMessage("§3[§6ConsoleExecute§3] §aThe Plugin is now disabled.");
	}
	
	public void init() 
	{
		// Cleared here so that all keys added below and all lookups in getFormatString use the
		// bare key names.
		YAML_PATH_PREFIX = "";
		
		// The messages file object must exist before reloadMsgConfig and every getMsgConfig call
		// below.
		messages = new MessagesConfig(this);
		
		// Loads the current files first so existing values are read; addDefault below only
		// supplies values for keys the files lack.
		reloadConfig();
		reloadMsgConfig();
		
		/**
		 * Messages Config
		 */
		getConfig().addDefault(YAML_PATH_PREFIX + "prefix", "&3[&6ConsoleExecute&3]");
		
		// The master switch checked by /cex, reported by /cexinfo and toggled by /cexstate.
		getConfig().addDefault(YAML_PATH_PREFIX + "enabled", true);
		
		/** Warning messages **/
		getMsgConfig().addDefault(YAML_PATH_PREFIX + "noPerm", "%prefix% &cYou don't have enough permissions, to execute this command!");
		
		getMsgConfig().addDefault(YAML_PATH_PREFIX + "playerOnly", "%prefix% &eThis command can only be executed by a player!");
		
		getMsgConfig().addDefault(YAML_PATH_PREFIX + "notactivated", "%prefix% &eThe Plugin is disabled!");
		
		getMsgConfig().addDefault(YAML_PATH_PREFIX + "playerNotFound", "%prefix% &eThis Player was not found.");
		
		/** /cexreload **/
		getMsgConfig().addDefault(YAML_PATH_PREFIX + "reload", "%prefix% &aThe Config was reloaded.");
		
		/** /cexinfo **/
		getMsgConfig().addDefault(YAML_PATH_PREFIX + "state.on", "&9Status: &a&lOn"); 
		getMsgConfig().addDefault(YAML_PATH_PREFIX + "state.off", "&9Status: &c&lOff");
		
		/** /cexadd **/
		getMsgConfig().addDefault(YAML_PATH_PREFIX + "added.added", "%prefix% &aThe Player '&c%player%&a' with the UUID '&6%uuid%&a' was added.");
		getMsgConfig().addDefault(YAML_PATH_PREFIX + "added.addedname", "%prefix% &eThe UUID of this Player already exists. &aOnly the Playername (&c%player%&a) will be added.");
		getMsgConfig().addDefault(YAML_PATH_PREFIX + "added.addeduuid", "%prefix% &eThe Name of this Player already exists. &aOnly the UUID (&6%uuid%&a) will be added.");
		getMsgConfig().addDefault(YAML_PATH_PREFIX + "added.addednone", "%prefix% &eThis Player already exists.");
		
		/** /cexremove **/
		getMsgConfig().addDefault(YAML_PATH_PREFIX + "remove.removed", "%prefix% &aThe Player '&c%player%&a' with the UUID '&6%uuid%&a' was removed.");
		getMsgConfig().addDefault(YAML_PATH_PREFIX + "remove.removedname", "%prefix% &eThe UUID of this Player doesn't exist. &aOnly the Playername (&c%player%&a) will be removed.");
		getMsgConfig().addDefault(YAML_PATH_PREFIX + "remove.removeduuid", "%prefix% &eThe Name of this Player doesn't exist. &aOnly the UUID (&6%uuid%&a) will be removed.");
		getMsgConfig().addDefault(YAML_PATH_PREFIX + "remove.removednone", "%prefix% &eThis Player doesn't exist.");
		
		/** /cexlist **/
		String[] listlayout = {"%prefix% &9Players, who can use the &b/cex&9 command:",
							"%prefix% &5Playernames:",
							"%prefix% &a- &6%name%",
							"%prefix% &5UUID's:",
							"%prefix% &a- &6%uuid%",
							"# INFO # Do not add more lines or change order. (Order can be modified in liststart_usernames)"} ;
		
		// Entries are used by position in /cexlist: 0 header, 1 names heading, 2 name line, 3 UUID
		// heading, 4 UUID line; the sixth entry is never sent.
		getMsgConfig().addDefault(YAML_PATH_PREFIX + "listlayout", listlayout);
		// When true, /cexlist prints the name section before the UUID section; when false, the
		// UUID section comes first.
		getMsgConfig().addDefault(YAML_PATH_PREFIX + "liststart_usernames", true);
		
		/** /cex **/
		getMsgConfig().addDefault(YAML_PATH_PREFIX + "executed", "%prefix% &aThe command was successfully executed in the console.");
		getMsgConfig().addDefault(YAML_PATH_PREFIX + "syntax.ex", "%prefix% &eSyntax: &b/cex <Command>");
		getMsgConfig().addDefault(YAML_PATH_PREFIX + "syntax.state", "%prefix% &eSyntax: &b/cexstate <On/Off>");
		getMsgConfig().addDefault(YAML_PATH_PREFIX + "syntax.add", "%prefix% &eSyntax: &b/cexadd <Player>");
		getMsgConfig().addDefault(YAML_PATH_PREFIX + "syntax.remove", "%prefix% &eSyntax: &b/cexremove <Player>");
		
		/** /cexstate **/
		getMsgConfig().addDefault(YAML_PATH_PREFIX + "currentstate.msg", "%prefix% &aThe Plugin is now %state%." );
		getMsgConfig().addDefault(YAML_PATH_PREFIX + "currentstate.on", "&a&lOn");
		getMsgConfig().addDefault(YAML_PATH_PREFIX + "currentstate.off", "&c&lOff");
		
		/**
		 * Config
		 */
		
		/** Arrays **/
		String[] allowedusernames = {"ExampleUsername"} ;
		// Placeholders for a fresh install; a UUID string never reads 'ExampleUUID', so this
		// sample entry admits no player.
		String[] alloweduuids = {"ExampleUUID"} ;
		
		/** Options **/
		getConfig().addDefault("cexlist_configonly", true);
		// When true, /cexadd and /cexremove accept only the console, and /cex refuses players
		// whose command would run cexadd or cexremove.
		getConfig().addDefault("cexadd-remove_consoleonly", true);
		// When true, /cex refuses every sender that is not a Player, the console included.
		getConfig().addDefault("cex_playeronly", true);
		
		/** ~ /cex (arr) **/
		getConfig().addDefault(YAML_PATH_PREFIX + "allowed_usernames", allowedusernames);
		getConfig().addDefault(YAML_PATH_PREFIX + "allowed_uuids", alloweduuids);
		
		/** End **/
		getConfig().options().copyDefaults(true);
		getMsgConfig().options().copyDefaults(true);
		saveMsgConfig();
		saveConfig();
		// Reloading after the save reads back the files just written, so what is read already
		// includes every default.
		reloadConfig();
		reloadMsgConfig();
	}
	
	/**
	 * Resolves a message key to display text. With the prefix empty as init leaves it, 'noPerm'
	 * becomes the key 'noPerm', whose text is then formatted by doFormatString. Relies on init
	 * having added a default for each key passed in, since getString gives null for a missing key.
	 */
	public String getFormatString(String s) 
	{
		s += YAML_PATH_PREFIX;
		
		return doFormatString(getMsgConfig().getString(YAML_PATH_PREFIX + s));
	}
	
	/**
	 * Replaces %prefix% with the 'prefix' value from config.yml, not from the messages file, then
	 * turns & codes into section-sign color codes. Placeholders such as %player% are left for the
	 * caller to replace afterwards.
	 */
	public String doFormatString(String s) 
	{
		s = s.replace("%prefix%", getConfig().getString("prefix"));
		
		return ChatColor.translateAlternateColorCodes('&', s);
	}
	
	/**
	 * Branches on the registered command name, ignoring case and the typed alias. Every handled
	 * command returns true, even after a refusal, so Bukkit shows no usage text; only unknown
	 * names fall through to false.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) 
	{
		/**
		 * /cexreload
		 */
		if (cmd.getName().equalsIgnoreCase("cexreload")) 
		{
			if (!sender.hasPermission( "cex.reload")) 
			{
				sender.sendMessage(getFormatString("noPerm"));
				return true;
			}
			
			reloadConfig();
			reloadMsgConfig();
			
			sender.sendMessage(getFormatString("reload"));
			
			return true;
		}
		
		/**
		 * /cexinfo
		 */
		if (cmd.getName().equalsIgnoreCase("cexinfo")) 
		{
			if (!sender.hasPermission("cex.info")) 
			{
				sender.sendMessage(getFormatString("noPerm"));
				return true;
			}
			
			sender.sendMessage("§1[--------------------------------------------------]");
			sender.sendMessage("§2Coder: §a" + AUTHOR);
			sender.sendMessage("§eVersion: §6" + getDescription().getVersion());
			
			// The two checks are complementary, so exactly one status line is sent.
			if (getConfig().getBoolean("enabled"))
			{
				sender.sendMessage(getFormatString("state.on"));
			}
			if (!getConfig().getBoolean("enabled"))
			{
				sender.sendMessage(getFormatString("state.off"));
			}
			
			sender.sendMessage("§3Permissions:");
			sender.sendMessage("§e/cexinfo §6| §bcex.info");
			sender.sendMessage("§e/cex §6| §bConfig");
			sender.sendMessage("§e/cexstate <On/Off> §6| §bcex.setstate");
			sender.sendMessage("§e/cexreload §6| §bcex.reload");
			sender.sendMessage("§e/cexadd <Spieler> §6| §bConfig");
			sender.sendMessage("§e/cexremove <Spieler> §6| §bConfig");
			sender.sendMessage("§e/cexlist §6| §bConfig / cex.list");
			
			sender.sendMessage("§1[--------------------------------------------------]");
			
			return true;
		}
		
		/**
		 * /cex
		 */
		if (cmd.getName().equalsIgnoreCase("cex")) 
		{
			// The enabled switch gates only /cex; the list, add, remove, info, reload and state
			// commands keep working while it is off.
			if (!getConfig().getBoolean("enabled"))
			{
				sender.sendMessage(getFormatString("notactivated"));
				return true;
			}
			
			boolean isConsole = false;
			boolean onlyConsole = getConfig().getBoolean("cexadd-remove_consoleonly");
			boolean onlyPlayer = getConfig().getBoolean("cex_playeronly");
			
			// With cex_playeronly set, this rejects the console too, before the console branch
			// below is reached.
			if (!(sender instanceof Player) && onlyPlayer)
			{
				sender.sendMessage(getFormatString("playerOnly"));
				return true;
			}
			// Stops a player from reaching cexadd or cexremove through the console while those are
			// console-only. The length guard keeps unwantedInside from reading args[0] of an empty
			// array; with no arguments the syntax message follows instead.
			if (args.length > 0 && onlyConsole && !(isConsole(sender)) && unwantedInside(sender, cmd, label, args)) 
			{				
				sender.sendMessage(getFormatString("noPerm"));
				return true;
			}
			// Only non-player senders other than the console, such as command blocks, are turned
			// away here.
			if (isConsole(sender)) 
			{
				isConsole = true;
			}
			else if (!(sender instanceof Player))
			{
				sender.sendMessage(getFormatString("playerOnly"));
				return true;
			}
			if (!isConsole) 
			{
				Player player = (Player) sender;
				// Players are admitted by UUID alone; permission nodes play no part in /cex.
				if (!(isAllowed(player)))
				{
					sender.sendMessage(getFormatString("noPerm"));
					return true;
				}
			}
			if (args.length == 0) 
			{
				sender.sendMessage(getFormatString("syntax.ex"));
				return true;
			}
			
			String command = "";
			
			// Joins the arguments with single spaces and no trailing space, e.g. ['say', 'hi']
			// becomes 'say hi'.
			for (int i = 0; i < args.length; i++) 
			{
				if (i == (args.length - 1)) command = command + args[i]; else
				command = command + args[i] + " ";
			}
			
			// Runs with console rights whatever the sender's own permissions; the success message
			// below is sent regardless of dispatchCommand's result.
			Bukkit.dispatchCommand(console, command);
			
			sender.sendMessage(getFormatString("executed"));
			
			return true;
		}
		
		/**
		 * /cexlist
		 */
		if (cmd.getName().equalsIgnoreCase("cexlist")) 
		{
			boolean isConsole = false;
			boolean config_only = getConfig().getBoolean("cexlist_configonly");

			
			if (isConsole(sender)) 
			{
				isConsole = true;
			}
			else if (!(sender instanceof Player)) 
			{
				sender.sendMessage(getFormatString("playerOnly"));
				return true;
			}
			
			// The console may always list; players need a listed UUID when cexlist_configonly is
			// set, otherwise the cex.list permission.
			if (!isConsole && config_only) 
			{
				Player player = (Player) sender;
				if (!isAllowed(player)) 
				{
					sender.sendMessage(getFormatString("noPerm"));
					return true;
				}
			}
			else
			{
				if (!isConsole && !config_only)
				{
					if (!(sender.hasPermission("cex.list")))
					{
						sender.sendMessage(getFormatString("noPerm"));
						return true;
					}
				}
			}
			
			List<String> usernames = getConfig().getStringList("allowed_usernames");
			List<String> uuids = getConfig().getStringList("allowed_uuids");
			boolean liststart_usernames = getMsgConfig().getBoolean("liststart_usernames");
			// The layout needs at least five entries, since indexes 0 to 4 are read. Names and
			// UUIDs are inserted after color translation, so & codes inside them stay literal.
			List<String> layout = getMsgConfig().getStringList("listlayout");
			
			if (liststart_usernames) 
			{
				sender.sendMessage(doFormatString(layout.get(0)));
				sender.sendMessage(doFormatString(layout.get(1)));
				
				for (String name : usernames) 
				{
					sender.sendMessage(doFormatString(layout.get(2)).replace("%name%", name));
				}
				
				
				sender.sendMessage(doFormatString(layout.get(3)));
				
				for (String uid : uuids) 
				{
					sender.sendMessage(doFormatString(layout.get(4)).replace("%uuid%", uid));
				}
				
				return true;
			}
			else
			{
				// UUID section first, then the player names
				sender.sendMessage(doFormatString(layout.get(0)));
				sender.sendMessage(doFormatString(layout.get(3)));

				for (String uid : uuids) 
				{
					sender.sendMessage(doFormatString(layout.get(4)).replace("%uuid%", uid));
				}

				sender.sendMessage(doFormatString(layout.get(1)));

				for (String name : usernames) 
				{
					sender.sendMessage(doFormatString(layout.get(2)).replace("%name%", name));
				}

				return true;
			}
		}
		
		/**
		 * /cexadd <User>
		 */
		if (cmd.getName().equalsIgnoreCase("cexadd")) 
		{
			boolean isConsole = false;
			boolean onlyConsole = getConfig().getBoolean("cexadd-remove_consoleonly");
			
			// When console-only, players are refused before any other check; otherwise they face
			// the same UUID check as /cex.
			if (onlyConsole && !(isConsole(sender)))
			{
				sender.sendMessage(getFormatString("noPerm"));
				return true;
			}
			
			if (isConsole(sender)) 
			{
				isConsole = true;
			}
			else if (!(sender instanceof Player)) 
			{
				sender.sendMessage(getFormatString("playerOnly"));
				return true;
			}
			
			if (!isConsole) 
			{
				Player player = (Player) sender;

				if (!isAllowed(player)) 
				{
					sender.sendMessage(getFormatString("noPerm"));
					return true;
				}
			}
			
			if (args.length == 0) 
			{
				sender.sendMessage(getFormatString("syntax.add"));
				return true;
			}
			
			// Only a player the server can resolve by name succeeds, because the UUID is taken
			// from the live Player object.
			if (Bukkit.getPlayer(args[0]) == null) 
			{
				sender.sendMessage(getFormatString("playerNotFound"));
				return true;
			}
			
			List<String> usernames = getConfig().getStringList("allowed_usernames");
			List<String> uuids = getConfig().getStringList("allowed_uuids");
			
			Player meant = Bukkit.getPlayer(args[0]);
			
			String meantUID = meant.getUniqueId().toString();
			String meantname = meant.getName();
			
			boolean namecont = false;
			boolean UIDcont = false;
			
			// Name and UUID are added independently, so a player already known under one of them
			// gains only the missing entry; the flags record which was present.
			if (!(usernames.contains(meantname))) 
			{
				usernames.add(meantname);
			}
			else
			{
				namecont = true;
			}
			
			if (!(uuids.contains(meantUID))) 
			{
				uuids.add(meantUID);
			}
			else
			{
				UIDcont = true;
			}
			
			// Writes the lists back as arrays, then saves and reloads both files so the change is
			// on disk.
			getConfig().set("allowed_usernames", usernames.toArray(new String[usernames.size()]));
			getConfig().set("allowed_uuids", uuids.toArray(new String[uuids.size()]));

			saveConfig();
			saveMsgConfig();
			reloadConfig();
			reloadMsgConfig();
			
			if (!namecont && !UIDcont) 
			{
				sender.sendMessage(getFormatString("added.added").replace("%player%", meantname).replace("%uuid%", meantUID));
			}
			else if (namecont && !UIDcont)
			{
				// A true namecont means the name was already listed, so only the UUID was added,
				// hence the addeduuid text.
				sender.sendMessage(getFormatString("added.addeduuid").replace("%player%", meantname).replace("%uuid%", meantUID));
			}
			else if (!namecont && UIDcont)
			{
				sender.sendMessage(getFormatString("added.addedname").replace("%player%", meantname).replace("%uuid%", meantUID));
			}
			else if(namecont && UIDcont)
			{
				sender.sendMessage(getFormatString("added.addednone").replace("%player%", meantname).replace("%uuid%", meantUID));
			}
			
			return true;
		}
		
		/**
		 * /cexremove <User>
		 */
		if (cmd.getName().equalsIgnoreCase("cexremove")) 
		{
			boolean isConsole = false;
			boolean onlyConsole = getConfig().getBoolean("cexadd-remove_consoleonly");

			if (onlyConsole && !(isConsole(sender))) 
			{
				sender.sendMessage(getFormatString("noPerm"));
				return true;
			}

			if (isConsole(sender)) 
			{
				isConsole = true;
			} 
			else if (!(sender instanceof Player)) 
			{
				sender.sendMessage(getFormatString("playerOnly"));
				return true;
			}

			if (!isConsole) 
			{
				Player player = (Player) sender;

				if (!isAllowed(player)) 
				{
					sender.sendMessage(getFormatString("noPerm"));
					return true;
				}
			}

			if (args.length == 0) 
			{
				sender.sendMessage(getFormatString("syntax.remove"));
				return true;
			}

			if (Bukkit.getPlayer(args[0]) == null) 
			{
				sender.sendMessage(getFormatString("playerNotFound"));
				return true;
			}
			
			List<String> usernames = getConfig().getStringList("allowed_usernames");
			List<String> uuids = getConfig().getStringList("allowed_uuids");

			Player meant = Bukkit.getPlayer(args[0]);

			String meantUID = meant.getUniqueId().toString();
			String meantname = meant.getName();

			boolean namecont = false;
			boolean UIDcont = false;

			// Here the flags mark entries that were missing, the reverse of /cexadd; List.remove
			// drops the first matching entry.
			if (usernames.contains(meantname)) 
			{
				usernames.remove(meantname);
			} 
			else 
			{
				namecont = true;
			}

			if (uuids.contains(meantUID)) 
			{
				uuids.remove(meantUID);
			} 
			else 
			{
				UIDcont = true;
			}

			getConfig().set("allowed_usernames", usernames.toArray(new String[usernames.size()]));
			getConfig().set("allowed_uuids", uuids.toArray(new String[uuids.size()]));

			saveConfig();
			saveMsgConfig();
			reloadConfig();
			reloadMsgConfig();

			if (!namecont && !UIDcont) 
			{
				sender.sendMessage(getFormatString("remove.removed").replace("%player%", meantname).replace("%uuid%", meantUID));
			}
			else if (namecont && !UIDcont) 
			{
				// A true namecont means the name was absent, so only the UUID was removed, hence
				// the removeduuid text.
				sender.sendMessage(getFormatString("remove.removeduuid").replace("%player%", meantname).replace("%uuid%", meantUID));
			}
			else if (!namecont && UIDcont) 
			{
				sender.sendMessage(getFormatString("remove.removedname").replace("%player%", meantname).replace("%uuid%", meantUID));
			}
			else if (namecont && UIDcont) 
			{
				sender.sendMessage(getFormatString("remove.removednone").replace("%player%", meantname).replace("%uuid%", meantUID));
			}
			
			return true;
		}
		
		/**
		 * /cexstate <On / Off>
		 */
		if (cmd.getName().equalsIgnoreCase("cexstate")) 
		{
			// Unlike /cex, this command is gated by a permission node, not by the UUID list.
			if (!sender.hasPermission("cex.setstate"))
			{
				sender.sendMessage(getFormatString("noPerm"));
				return true;
			}
			
			if (args.length != 1) 
			{
				sender.sendMessage(getFormatString("syntax.state"));
				return true;
			}
			
			// Accepts On or Off in any letter case and saves at once; any other single word
			// repeats the syntax text.
			if (args[0].equalsIgnoreCase("On")) 
			{
				getConfig().set("enabled", true);
				saveConfig();
				// The state word is formatted on its own and spliced into the %state% slot of the
				// already formatted message.
				sender.sendMessage(getFormatString("currentstate.msg").replace("%state%", getFormatString("currentstate.on")));
				return true;
			}
			else
			{
				if (args[0].equalsIgnoreCase("Off")) 
				{
					getConfig().set("enabled", false);
					saveConfig();
					sender.sendMessage(getFormatString("currentstate.msg").replace("%state%", getFormatString("currentstate.off")));
					return true;
				}

				sender.sendMessage(getFormatString("syntax.state"));
				return true;
			}		
			
		}
		
		return false;
	}
	
	/**
	 * Compares the player's UUID string against allowed_uuids; allowed_usernames is never
	 * consulted, so names affect no access check.
	 */
	public boolean isAllowed(Player player) 
	{
		String uuid = player.getUniqueId().toString();
		
		List<String> uuids = getConfig().getStringList("allowed_uuids");
		
		if (uuids.contains(uuid)) 
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Other 
	 */
	
	private FileConfiguration getMsgConfig() 
	{
		// Returns the messages object typed as FileConfiguration, so addDefault, getString and
		// options work on it as on config.yml.
		return messages;
	}
	
	private void saveMsgConfig() 
	{
		messages.saveConfig();
	}
	
	private void reloadMsgConfig() 
	{
		messages.reloadConfig();
	}
	
	/**
	 * Reference comparison against the sender captured at class load; every other sender counts as
	 * not the console.
	 */
	private boolean isConsole(CommandSender sender) 
	{
		if (sender == console) 
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Decides whether the arguments of /cex would run cexadd or cexremove. With cex_playeronly set
	 * only the first argument is checked; otherwise leading 'cex' words are skipped and the first
	 * other word decides, e.g. 'cex cexadd Bob' gives true and 'cex say hi' gives false. Matching
	 * ignores case.
	 */
	private boolean unwantedInside(CommandSender sender, Command cmd, String label, String[] args) 
	{
		boolean playerOnly = getConfig().getBoolean("cex_playeronly");
		
		if (playerOnly) 
		{
			if (args[0].equalsIgnoreCase("cexadd") || args[0].equalsIgnoreCase("cexremove"))
			{
				return true;
			}
			
			return false;
		}
		else
		{
			for (int i = 0; i < args.length; i++) 
			{
				if (!(args[i].equalsIgnoreCase("cex"))) 
				{
					if (args[i].equalsIgnoreCase("cexadd") || args[i].equalsIgnoreCase("cexremove")) 
					{
						return true;
					}
					else
					{
						if (!(args[i].equalsIgnoreCase("cexadd")) && !(args[i].equalsIgnoreCase("cexremove")))
						{
							return false;
						}
					}
				}
			}
		}
		
		// Reached when every argument is 'cex'.
		return false;
	}
}
