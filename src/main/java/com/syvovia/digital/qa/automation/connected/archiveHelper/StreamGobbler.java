package com.syvovia.digital.qa.automation.connected.archiveHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

/**
 * a thread that drains a process stream to its end, logging each line with the type as its prefix.
 */
public class StreamGobbler extends Thread {

	private static Logger logger = Logger.getLogger(StreamGobbler.class);
	private InputStream is;
	private String type;

	public StreamGobbler(InputStream is, String type) {
		this.is = is;
		this.type = type;
	}

	/**
	 * Must keep reading while the process runs: an undrained pipe fills up and blocks the process
	 * from exiting.
	 */
	public void run() {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line = null;
			while ((line = reader.readLine()) != null) {
				// The type is joined with no separator, so it has to carry its own.
				logger.info(type + line);
			}
		} catch (IOException e) {
			logger.error("Error reading the " + type + " stream: " + e);
		}
	}
}
