/*
 * Stand-in for a STAF handle, part of the plain STAF stand-in in stubs/. STAF is a server that
 * commands other machines; these machines lack it. Only the PROCESS service's
 * "START COMMAND <command> WAIT RETURNSTDOUT RETURNSTDERR" is understood, for the machine "local"
 * or this machine's host name: the command runs here, and submit2 waits for it and answers its
 * exit code and output.
 */
package com.ibm.staf;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class STAFHandle {

	private static final int INVALID_REQUEST = 1;
	private static final int CANNOT_START = 2;
	private static final int NO_PATH = 3;

	/** a double-quoted string, or one word */
	private static final Pattern WORD = Pattern.compile("\"([^\"]*)\"|(\\S+)");
	private static final Set<String> OPTIONS = Set.of("WAIT", "RETURNSTDOUT", "RETURNSTDERR");

	private final String name;
	private boolean registered = true;

	/**
	 * Never throws here, unlike STAF, which throws when no STAF server is running.
	 */
	public STAFHandle(String name) throws STAFException {
		this.name = name;
	}

	public void unRegister() throws STAFException {
		if (!registered) {
			throw new STAFException("Handle " + name + " is not registered");
		}
		registered = false;
	}

	public STAFResult submit2(String machine, String service, String request) {
		if (!machine.equalsIgnoreCase("local") && !machine.equalsIgnoreCase(localHostName())) {
			return new STAFResult(NO_PATH, "No path to machine " + machine);
		}
		List<String> words = new ArrayList<String>();
		Matcher m = WORD.matcher(request);
		while (m.find()) {
			words.add(m.group(1) != null ? m.group(1) : m.group(2));
		}
		Set<String> options = new HashSet<String>();
		for (String word : words.subList(Math.min(3, words.size()), words.size())) {
			options.add(word.toUpperCase());
		}
		if (!service.equalsIgnoreCase("PROCESS") || !options.equals(OPTIONS) || !words.get(0).equalsIgnoreCase("START")
				|| !words.get(1).equalsIgnoreCase("COMMAND")) {
			return new STAFResult(INVALID_REQUEST, "Cannot read " + service + " request: " + request);
		}
		try {
			Process p = new ProcessBuilder(words.get(2).trim().split("\\s+")).redirectErrorStream(true).start();
			String output = new String(p.getInputStream().readAllBytes());
			return new STAFResult(0, "Return code: " + p.waitFor() + "\n" + output);
		} catch (IOException | InterruptedException e) {
			return new STAFResult(CANNOT_START, "Cannot start " + words.get(2) + ": " + e.getMessage());
		}
	}

	private static String localHostName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			return "local";
		}
	}
}
