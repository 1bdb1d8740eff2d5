/*
 * Runs from the command line: builds a DataCenter with fixed host, domain, drives and database
 * server, has DataCenterService log those settings, then passes the first argument as the machine
 * and the rest as accounts to Compactor.compactAccounts.
 */
package com.syvovia.digital.qa.automation.connected;

import java.util.Arrays;

import com.syvovia.digital.qa.automation.connected.archiveHelper.DataCenter;
import com.syvovia.digital.qa.automation.connected.archiveHelper.DataCenterService;
import com.syvovia.digital.qa.automation.connected.compaction.Compactor;

/** Example: logs a datacenter's settings, then compacts the given accounts on the given machine. */
public class CompactionExample {

	public static void main(String[] args) {
		if (args.length < 2) {
			System.err.println("usage: CompactionExample <machine> <account>...");
			System.exit(1);
		}
		DataCenter dc = new DataCenter();
		dc.setDataCenterHostName("dc01");
		dc.setDataCenterDomain("qa.example");
		dc.setDataCenterDrive("C:");
		dc.setDataCenterCustomersDrive("E:");
		dc.setDataCenterDBServerName("dcdb01");
		new DataCenterService(dc).getDataCenterInfo();

		// Arguments "m1 1001 1002" give machine m1 and the accounts 1001 and 1002.
		Compactor.compactAccounts(args[0], Arrays.copyOfRange(args, 1, args.length));
	}
}
