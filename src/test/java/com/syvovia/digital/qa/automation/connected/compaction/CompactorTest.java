/*
 * Tests how Compactor controls the compactor service, judged by the sc log that LogRecorder clears
 * before each test. It covers starting on this host and on an unreachable machine, stopping with
 * output written to cmd.log, and compacting accounts.
 */
package com.syvovia.digital.qa.automation.connected.compaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

import com.syvovia.digital.qa.automation.connected.LogRecorder;
import com.syvovia.digital.qa.automation.connected.archiveHelper.DataCenter;
import com.syvovia.digital.qa.automation.connected.archiveHelper.DataCenterService;

public class CompactorTest {

	@Rule
	public LogRecorder log = new LogRecorder();

	@Test
	public void startCompactorServiceStartsItOnlyOnAReachableMachine() throws Exception {
		Compactor.startCompactorService(new DataCenterService(new DataCenter()).getHostName());
		assertEquals(List.of("start compactor"), LogRecorder.scCalls());

		// The sc log is cleared here so the second call is checked alone: an unreachable machine
		// must add no sc call and must log a STAF error.
		LogRecorder.scLog().delete();
		Compactor.startCompactorService("unreachable-machine");
		assertEquals(List.of(), LogRecorder.scCalls());
		assertTrue(log.text().contains("ERROR: STAF unreachable-machine PROCESS"));
	}

	@Test
	public void stopCompactorServiceStopsItAndRedirectsToCmdLog() throws Exception {
		File cmdLog = new File("cmd.log");
		cmdLog.delete();
		Compactor.stopCompactorService("local");
		assertEquals(List.of("stop compactor"), LogRecorder.scCalls());
		assertTrue(Files.readString(cmdLog.toPath()).contains("STOPPED"));
	}

	@Test
	public void compactAccountsStopsStartsForTheAccountsThenRestarts() throws Exception {
		// The expected order is a stop, then a start limited to the accounts joined by commas,
		// then a plain start.
		Compactor.compactAccounts("local", "1001", "1002");
		assertEquals(List.of("stop compactor", "start compactor /account 1001,1002", "start compactor"),
				LogRecorder.scCalls());
	}
}
