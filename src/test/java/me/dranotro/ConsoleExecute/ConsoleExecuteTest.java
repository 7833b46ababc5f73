/*
 * Exercises the plug-in's commands end to end. run feeds scripted lines to a StandInServer, makes
 * file edits between them, and returns all that the console and players were sent. Each test then
 * looks for expected fragments in that output, or in the YAML files left in the data folder. Every
 * edit is followed by a cexreload line. Expected texts use § colour codes where the files hold &.
 */
package me.dranotro.ConsoleExecute;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Iterator;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Each test starts the plug-in on the stand-in server and types what the console and players would **/
class ConsoleExecuteTest
{
	private static final String PREFIX = "§3[§6ConsoleExecute§3] ";
	private static final String NO_PERM = PREFIX + "§cYou don't have enough permissions";
	private static final String EXECUTED = PREFIX + "§aThe command was successfully executed";
	
	/**
	 * JUnit gives each test a new empty folder; all run calls within one test share it, so files
	 * persist from one run to the next.
	 */
	@TempDir
	Path folder;
	
	/** Runs the server until the lines end; an edit among them is made between the lines around it **/
	private String run(Object... lines) throws Exception
	{
		// The server reads this lazily, one element per read call, so each line or edit takes
		// effect only when the server asks for more input.
		Iterator<Object> typed = Arrays.asList(lines).iterator();
		Reader in = new Reader()
		{
			@Override
			public int read(char[] buffer, int offset, int length)
			{
				if (!typed.hasNext())
				{
					return -1;
				}
				Object line = typed.next();
				// The edit runs only after the previous line's command has finished, because the
				// server dispatches each line before reading the next; the blank line handed over
				// instead is skipped by the server.
				if (line instanceof Runnable edit)
				{
					edit.run();
					line = "";
				}
				String text = line + "\n";
				text.getChars(0, text.length(), buffer, offset);
				return text.length();
			}
			
			@Override
			public void close()
			{
			}
		};
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new StandInServer(in, new PrintStream(out, true, StandardCharsets.UTF_8), folder.toFile()).run();
		return out.toString(StandardCharsets.UTF_8);
	}
	
	private Path file(String name)
	{
		return folder.resolve("plugins/ConsoleExecute/" + name);
	}
	
	/** A change by hand to a file of the data folder: each match of the pattern is replaced **/
	private Runnable edit(String name, String pattern, String replacement)
	{
		return () ->
		{
			try
			{
				// The pattern is a regular expression: prefix: .* takes the rest of that line, and
				// - [0-9a-f-]{36}\n deletes one list entry shaped like a UUID.
				Files.writeString(file(name), Files.readString(file(name)).replaceAll(pattern, replacement));
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		};
	}
	
	private static void assertInOrder(String output, String... texts)
	{
		// at keeps the start of the last match, and each text is searched for from there, so the
		// fragments must occur in the given order; a missing one fails with the whole output in
		// the message.
		int at = 0;
		for (String text : texts)
		{
			at = output.indexOf(text, at);
			assertTrue(at >= 0, "'" + text + "' in order in:\n" + output);
		}
	}
	
	@Test
	void enableAndDisableKeepTheSettings() throws Exception
	{
		assertInOrder(run("cexstate Off"), PREFIX + "§aThe Plugin ist now enabled.", PREFIX + "§aThe Plugin is now disabled.");
		assertInOrder(Files.readString(file("messages.yml")), "state:\n  'on': '&9Status: &a&lOn'", "added:\n  added: '%prefix%");
		assertInOrder(Files.readString(file("config.yml")), "prefix: '&3[&6ConsoleExecute&3]'", "enabled: false", "allowed_uuids:\n- ExampleUUID");
		// This second run reuses the folder, so the status shown depends on the Off that the first
		// run saved.
		assertInOrder(run("cexinfo"), "§9Status: §c§lOff");
	}
	
	@Test
	void cexinfoAndCexreloadNeedTheirPermissions() throws Exception
	{
		// Bob is not an operator, and a player here gets permissions only from op, while the
		// console holds all of them.
		String output = run("join Bob", "as Bob cexinfo", "cexinfo", "as Bob cexreload");
		assertInOrder(output, "[Bob] " + NO_PERM, "§eVersion: §61.0\n§9Status: §a§lOn\n", "[Bob] " + NO_PERM);
	}
	
	@Test
	void cexreloadReadsFilesChangedByHand() throws Exception
	{
		String output = run(edit("config.yml", "prefix: .*", "prefix: '&4<CE>'"), edit("messages.yml", "reload: .*", "reload: '%prefix% &bReloaded'"), "cexreload");
		assertInOrder(output, "§4<CE> §bReloaded");
	}
	
	@Test
	void cexstateSwitchesCexOffAndOn() throws Exception
	{
		// A bare cexstate and an unknown value both give the syntax line, and lower-case off is
		// accepted; after cexreload, Bob's cex still gets the disabled notice.
		String output = run("join Bob", "as Bob cexstate Off", "cexstate", "cexstate Maybe", "cexstate off", "cexreload", "as Bob cex list", "cexstate On");
		String syntax = PREFIX + "§eSyntax: §b/cexstate <On/Off>";
		assertInOrder(output, "[Bob] " + NO_PERM, syntax, syntax, PREFIX + "§aThe Plugin is now §c§lOff.",
				"[Bob] " + PREFIX + "§eThe Plugin is disabled!", PREFIX + "§aThe Plugin is now §a§lOn.");
	}
	
	@Test
	void cexaddAddsWhatIsMissing() throws Exception
	{
		// Bob is first added by name and UUID; each edit then deletes one of his two entries, so
		// the next cexadd reports that only the missing one is added.
		String output = run("join Bob", "cexadd", "cexadd Ann", "cexadd Bob", "cexadd Bob",
				edit("config.yml", "- Bob\n", ""), "cexreload", "cexadd Bob",
				edit("config.yml", "- [0-9a-f-]{36}\n", ""), "cexreload", "cexadd Bob");
		assertInOrder(output, "Syntax: §b/cexadd <Player>", "This Player was not found.", "The Player '§cBob§a' with the UUID '§6",
				"This Player already exists.", "Only the Playername (§cBob§a) will be added.", "Only the UUID (§6");
		assertInOrder(Files.readString(file("config.yml")), "- Bob\n", "- ExampleUUID\n-");
	}
	
	@Test
	void cexremoveRemovesWhatIsThere() throws Exception
	{
		String output = run("join Bob", "cexremove", "cexremove Ann", "cexremove Bob", "cexadd Bob", "cexremove Bob",
				"cexadd Bob", edit("config.yml", "- Bob\n", ""), "cexreload", "cexremove Bob",
				"cexadd Bob", edit("config.yml", "- [0-9a-f-]{36}\n", ""), "cexreload", "cexremove Bob");
		assertInOrder(output, "Syntax: §b/cexremove <Player>", "This Player was not found.", "This Player doesn't exist.",
				"' was removed.", "Only the UUID (§6", "Only the Playername (§cBob§a) will be removed.");
		assertTrue(Files.readString(file("config.yml")).endsWith("allowed_uuids:\n- ExampleUUID\n"));
	}
	
	@Test
	void cexaddAndCexremoveAreForTheConsoleOrAllowedPlayers() throws Exception
	{
		// While the console-only switch is on, Bob is refused although he is listed; once it is
		// off, listed Bob may remove himself and unlisted Al may not.
		String output = run("join Bob", "join Al", "cexadd Bob", "as Bob cexadd Al",
				edit("config.yml", "cexadd-remove_consoleonly: true", "cexadd-remove_consoleonly: false"), "cexreload",
				"as Al cexremove Bob", "as Bob cexremove Bob");
		assertInOrder(output, "[Bob] " + NO_PERM, "[Al] " + NO_PERM, "[Bob] " + PREFIX + "§aThe Player '§cBob§a'");
	}
	
	@Test
	void cexlistShowsNamesOrUuidsFirst() throws Exception
	{
		String[] lists = run("cexlist", edit("messages.yml", "liststart_usernames: true", "liststart_usernames: false"), "cexreload", "cexlist")
				.split("Players, who can use the");
		assertInOrder(lists[1], PREFIX + "§5Playernames:", PREFIX + "§a- §6ExampleUsername", "§5UUID's:", "§a- §6ExampleUUID");
		assertInOrder(lists[2], PREFIX + "§5UUID's:", PREFIX + "§a- §6ExampleUUID", "§5Playernames:", "§a- §6ExampleUsername");
	}
	
	@Test
	void cexlistIsForAllowedPlayersOrByPermission() throws Exception
	{
		// With the config-only switch on, being listed lets Bob list and Al is refused; with it
		// off, only permission counts, so operator Al may list and Bob may not.
		String output = run("join Bob", "join Al", "cexadd Bob", "as Bob cexlist", "as Al cexlist",
				edit("config.yml", "cexlist_configonly: true", "cexlist_configonly: false"), "cexreload", "op Al", "as Al cexlist", "as Bob cexlist");
		String bob = "§a- §6Bob";
		assertInOrder(output, "[Bob] " + PREFIX + bob, "[Al] " + NO_PERM, "[Al] " + PREFIX + bob, "[Bob] " + NO_PERM);
	}
	
	@Test
	void cexRunsCommandsInTheConsole() throws Exception
	{
		String output = run("join Bob", "join Al", "cexadd Bob", "as Bob cex op Al", "as Al cexinfo", "as Bob /cex cexlist");
		// The list line follows a bare newline with no [Bob] prefix, so the cexlist run through
		// cex answered the console; the server drops the leading slash of /cex.
		assertInOrder(output, "Made Al a server operator.", "[Bob] " + EXECUTED, "[Al] §eVersion: §61.0", "\n" + PREFIX + "§a- §6Bob", "[Bob] " + EXECUTED);
	}
	
	@Test
	void cexRefusals() throws Exception
	{
		// Refused in turn: cex from the console, from unlisted Al, from a player named like the
		// example entry, a plug-in command through cex, and cex alone; Bob with only his UUID
		// listed still succeeds.
		String output = run("join Bob", "join Al", "cexadd Bob", "cex say hi", "as Al cex say hi", "join ExampleUsername", "as ExampleUsername cex say hi",
				"as Bob cex cexadd Al", "as Bob cex",
				edit("config.yml", "- Bob\n", ""), "cexreload", "as Bob cex cexinfo",
				edit("config.yml", "cex_playeronly: true", "cex_playeronly: false"), "cexreload", "cex op Al");
		assertInOrder(output, PREFIX + "§eThis command can only be executed by a player!", "[Al] " + NO_PERM, "[ExampleUsername] " + NO_PERM,
				"[Bob] " + NO_PERM, "[Bob] " + PREFIX + "§eSyntax: §b/cex <Command>", "[Bob] " + EXECUTED, "Made Al a server operator.\n" + EXECUTED);
	}
}
