/**
 * Stand-in for the Minecraft server that hosts the plug-in (not rebuilt here): it loads the plug-in
 * that plugin.yml names, runs console lines until "stop" or the end of input, and stands in for
 * players' clients with "join NAME" and "as NAME <command line>".
 **/
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer
{
	/** The console: one sender for the whole JVM, as on a real server; it holds every permission **/
	public static final ConsoleCommandSender CONSOLE = new ConsoleCommandSender()
	{
		@Override
		public void sendMessage(String message)
		{
			current.out.println(message);
		}

		@Override
		public boolean hasPermission(String name)
		{
			return true;
		}
	};

	private static StandInServer current;

	private final BufferedReader in;
	private final PrintStream out;
	private final File folder;
	private final Map<String, Player> players = new HashMap<>();
	private final Set<UUID> ops = new HashSet<>();
	private PluginDescriptionFile description;
	private JavaPlugin plugin;

	public StandInServer(Reader in, PrintStream out, File folder)
	{
		this.in = new BufferedReader(in);
		this.out = out;
		this.folder = folder;
	}

	public static void main(String[] args) throws Exception
	{
		new StandInServer(new InputStreamReader(System.in, StandardCharsets.UTF_8), System.out, new File(".")).run();
	}

	public static StandInServer current()
	{
		return current;
	}

	public void run() throws Exception
	{
		current = this;
		try (InputStream stream = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml"))
		{
			description = new PluginDescriptionFile(stream);
		}
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.initialize(description, new File(folder, "plugins/" + description.getName()));
		plugin.onEnable();
		
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop"))
		{
			String[] words = line.trim().split(" +", 3);
			if (words[0].equals("join") && words.length == 2)
			{
				players.put(words[1].toLowerCase(), new OnlinePlayer(words[1]));
			}
			else if (words[0].equals("as") && words.length == 3)
			{
				Player player = getPlayer(words[1]);
				if (player == null)
				{
					out.println("No player named " + words[1] + " is online.");
				}
				else
				{
					dispatchCommand(player, words[2]);
				}
			}
			else if (!line.isBlank())
			{
				dispatchCommand(CONSOLE, line);
			}
		}
		plugin.onDisable();
	}

	public Player getPlayer(String name)
	{
		return players.get(name.toLowerCase());
	}

	/** Runs a command line as the sender: a command of plugin.yml, or the server's own op command **/
	public boolean dispatchCommand(CommandSender sender, String commandLine)
	{
		String[] words = commandLine.trim().replaceFirst("^/", "").split(" +");
		String label = words[0].toLowerCase();
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		
		if (description.getCommands().containsKey(label))
		{
			return plugin.onCommand(sender, new Command(label) {}, words[0], args);
		}
		if (!label.equals("op"))
		{
			sender.sendMessage("Unknown command: " + words[0]);
			return false;
		}
		if (!sender.hasPermission("minecraft.command.op"))
		{
			sender.sendMessage("You don't have permission to use op.");
			return false;
		}
		Player player = args.length == 1 ? getPlayer(args[0]) : null;
		if (player == null)
		{
			sender.sendMessage("Usage: op <online player>");
			return false;
		}
		ops.add(player.getUniqueId());
		sender.sendMessage("Made " + args[0] + " a server operator.");
		return true;
	}

	/** A player's client, with an offline-mode UUID derived from the name **/
	private class OnlinePlayer implements Player
	{
		private final String name;
		private final UUID uuid;

		OnlinePlayer(String name)
		{
			this.name = name;
			uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		}

		@Override
		public String getName()
		{
			return name;
		}

		@Override
		public UUID getUniqueId()
		{
			return uuid;
		}

		@Override
		public void sendMessage(String message)
		{
			out.println("[" + name + "] " + message);
		}

		@Override
		public boolean hasPermission(String permission)
		{
			return ops.contains(uuid);
		}
	}
}
