/*
 * Tests DataCenterService under the LogRecorder rule, which gathers root-logger messages and
 * clears the sc log before each test. It checks the settings text that getDataCenterInfo logs,
 * what each command runner answers and logs, and the order of sc calls that runPoolServer makes.
 */
package com.syvovia.digital.qa.automation.connected.archiveHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;

import com.syvovia.digital.qa.automation.connected.LogRecorder;

public class DataCenterServiceTest {

	@Rule
	public LogRecorder log = new LogRecorder();

	@Test
	public void getDataCenterInfoLogsStandAloneAndMirroredSettings() {
		DataCenter dc = new DataCenter();
		dc.setDataCenterHostName("dc01");
		dc.setDataCenterCustomersDrive("E:");
		new DataCenterService(dc).getDataCenterInfo();
		assertTrue(log.text().contains("The DataCenter host name is: dc01"));
		assertTrue(log.text().contains("Customers folder is located on Drive E:"));
		assertTrue(log.text().contains("The DataCenter is stand-alone."));
		assertFalse(log.text().contains("mirrored"));

		dc.setISMirrored(true);
		dc.setMirroredDataCenterHostName("dc02");
		new DataCenterService(dc).getDataCenterInfo();
		// The recorder still holds the first call's lines, so only the added mirrored line is
		// checked.
		assertTrue(log.text().contains("The DataCenter is mirrored and the mirrored DataCenter host name is dc02"));
	}

	@Test(timeout = 30000)
	public void runWindowsCmdLineAnswersTheExitAndLogsTheOutput() {
		assertTrue(DataCenterService.runWindowsCmdLine("cmd.exe /C echo compacted"));
		assertTrue(log.text().contains("compacted"));
		// more output than a pipe holds must not stop the command from exiting
		assertTrue(DataCenterService.runWindowsCmdLine("cmd.exe /C head -c 100000 /dev/zero | tr '\\0' x"));
		assertTrue(log.text().contains("x".repeat(100000)));
		// A nonzero exit must answer false while its stderr text still reaches the log; a command
		// that cannot start must also answer false.
		assertFalse(DataCenterService.runWindowsCmdLine("cmd.exe /C echo refused 1>&2 && exit 3"));
		assertTrue(log.text().contains("refused"));
		assertFalse(DataCenterService.runWindowsCmdLine("no-such-command"));
	}

	@Test
	public void runWindowsCmdLineWithArguementKeepsEachArgumentWhole() throws InterruptedException {
		assertTrue(DataCenterService.runWindowsCmdLineWithArguement(new String[] { "printf", "[%s]\\n", "one two" }));
		// The brackets show that "one two" reached printf as one argument; await gives the line up
		// to about five seconds to be logged.
		assertTrue(log.await("[one two]"));
		assertFalse(DataCenterService.runWindowsCmdLineWithArguement(new String[] { "cmd.exe", "/C", "exit", "3" }));
		assertFalse(DataCenterService.runWindowsCmdLineWithArguement(new String[] { "no-such-command" }));
	}

	@Test
	public void runPoolServerStopsThenStartsPoolserver() throws Exception {
		new DataCenterService(new DataCenter()).runPoolServer();
		// Stop must come before start.
		assertEquals(List.of("stop poolserver", "start poolserver"), LogRecorder.scCalls());
	}
}
