package com.syvovia.digital.qa.automation.connected;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/** Test rule: records what reaches the log4j root logger during a test, and reads the sc stand-in's log. */
public class LogRecorder extends AppenderSkeleton implements TestRule {

	/**
	 * Synchronized because StreamGobbler threads append while the test thread reads.
	 */
	private final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

	public Statement apply(final Statement test, Description description) {
		return new Statement() {
			public void evaluate() throws Throwable {
				// Cleared first so that scCalls shows only this test's calls.
				scLog().delete();
				Logger.getRootLogger().addAppender(LogRecorder.this);
				try {
					test.evaluate();
				} finally {
					// Runs even when the test fails, so no later test's logging lands in this
					// list.
					close();
				}
			}
		};
	}

	public String text() {
		// String.join iterates, and a synchronized list needs the lock held for that.
		synchronized (messages) {
			return String.join("\n", messages);
		}
	}

	/** true once some logged line holds the text; StreamGobbler threads may log after the call returns */
	public boolean await(String text) throws InterruptedException {
		// Polls at most 50 times, 100 ms apart, which is about 5 seconds.
		for (int i = 0; i < 50 && !text().contains(text); i++) {
			Thread.sleep(100);
		}
		return text().contains(text);
	}

	public static File scLog() {
		return new File(System.getenv().getOrDefault("SC_LOG", "sc.log"));
	}

	public static List<String> scCalls() throws IOException {
		// No log file means no calls, which gives an empty list.
		return scLog().exists() ? Files.readAllLines(scLog().toPath()) : List.of();
	}

	protected void append(LoggingEvent event) {
		messages.add(event.getRenderedMessage());
	}

	public void close() {
		Logger.getRootLogger().removeAppender(this);
	}

	public boolean requiresLayout() {
		return false;
	}
}
