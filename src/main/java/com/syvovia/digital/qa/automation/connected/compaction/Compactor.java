/*
 * Controls a Windows service named compactor on a remote machine by submitting sc commands to that
 * machine's STAF PROCESS service. Each start or stop method registers a STAF handle, submits one
 * command with WAIT, logs the outcome and unregisters the handle. compactAccounts chains these
 * calls: stop, start for the given accounts, a fixed wait, then a plain start. Failures are only
 * logged or printed and never reach the caller.
 */
package com.syvovia.digital.qa.automation.connected.compaction;

import com.ibm.staf.STAFException;
import com.ibm.staf.STAFHandle;
import com.ibm.staf.STAFResult;
import com.ibm.staf.STAFUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;

public class Compactor {

	private static Logger logger = Logger.getLogger("com.syvovia.digital.qa.automation.connected.compaction.Compactor");
	//for STAF operation
	private static String startCommand = "cmd.exe /C sc start compactor";
	private static String stopCommand = "cmd.exe /C sc stop compactor > cmd.log";
	/**
	 * The comma-joined account list is appended right after the trailing space, giving for example
	 * cmd.exe /C sc start compactor /account 101,202.
	 */
	private static String startCommandWithAccount = "cmd.exe /C sc start compactor /account ";
	/**
	 * Shared by all methods and overwritten by each call with this machine's host name; it only
	 * appears in log messages.
	 */
	private static String localhost = null;

	//start compactor
		public static void startCompactorService(String machine){
			localhost = getLocalHostName();
			
			STAFHandle handle = null;
			try {
				// A failure to register here, or to unregister in the finally block, raises
				// STAFException, which the outer catch logs.
				handle = new STAFHandle("launch");
	
			try {
			final String service = "PROCESS";
			final String cmd="\""+startCommand+"\"";
			STAFUtil.wrapData(cmd); 
			
			// WAIT makes submit2 block until the remote command finishes, and RETURNSTDOUT
			// RETURNSTDERR ask STAF to return that command's output in the result.
			final String stafCommand = "START COMMAND " + cmd + 
			" WAIT " + " RETURNSTDOUT RETURNSTDERR" ;
			logger.info("Spawning job " + stafCommand  +
			" on " + machine + " from machine " + localhost);

			final STAFResult result = handle.submit2(machine, service, stafCommand);
			if (result.rc != 0) {
			logger.info("ERROR: STAF " + machine + " " + service + " " +
			stafCommand + " RC: " + result.rc +
			", Result: " + result.result);
			// This exception is caught a few lines below and only its stack trace is printed, so
			// the method returns normally whether or not the start succeeded.
			throw new Exception("Unable to launch from STAF. Error: " + result.rc);
			}
			logger.info("The Start Compactor action is executed with the return code " + result.rc + " Output: ...Compactor Service Start action has completed");
			} catch (Exception e) {
			e.printStackTrace();
			} finally {
				handle.unRegister();
			}
			}catch (STAFException e1){
				logger.info("Error (un)registering with STAF, RC:"+e1.getMessage());
			}
			
		}//start

		//start compactor with accounts
		private static void startCompactorWithAccounts(String machine, String... accountNumbers){
			localhost = getLocalHostName();
			
			// At least one account is required: an empty array throws
			// ArrayIndexOutOfBoundsException here, before any STAF call. For accounts 101 and 202
			// the loop builds 101,202.
			String accounts = accountNumbers[0];
			if(accountNumbers.length > 1){
				for(int i = 1; i < accountNumbers.length; i++){
					accounts = accounts +"," + accountNumbers[i];
				}
			}
			logger.info("Accounts listed for compaction are: " + accounts);
			STAFHandle handle = null;
			try {
				handle = new STAFHandle("launch");
	
			try {
			final String service = "PROCESS";
			final String cmd="\""+startCommandWithAccount + accounts +"\"";
			STAFUtil.wrapData(cmd); 
			
			final String stafCommand = "START COMMAND " + cmd + 
			" WAIT " + " RETURNSTDOUT RETURNSTDERR" ;
			logger.info("Spawning job " + stafCommand  +
			" on " + machine + " from machine " + localhost);

			final STAFResult result = handle.submit2(machine, service, stafCommand);
			if (result.rc != 0) {
			logger.info("ERROR: STAF " + machine + " " + service + " " +
			stafCommand + " RC: " + result.rc + ", Result: " + result.result);
			throw new Exception("Unable to launch from STAF. Error: " + result.rc);
			}
			logger.info("The Start Compactor action is executed with the return code " + result.rc + " Output: ...Compactor Service Start action has completed");
			} catch (Exception e) {
			e.printStackTrace();
			} finally {
				handle.unRegister();
				
			}
			}catch (STAFException e1){
				logger.info("Error (un)registering with STAF, RC:"+e1.getMessage());
			}
			
		}
		
		public static void stopCompactorService(String machine){
			localhost = getLocalHostName();
			STAFHandle handle = null;
			try {
				handle = new STAFHandle("launch");
	
			try {
			final String service = "PROCESS";
			final String stafCommand = "START COMMAND \"" + stopCommand + "\"" + 
			" WAIT " + " RETURNSTDOUT RETURNSTDERR" ;
			logger.info("Spawning job " + stafCommand  +
			" on = " + machine + " from machine " + localhost);

			final STAFResult result = handle.submit2(machine, service, stafCommand);
			if (result.rc != 0) {
			logger.info("ERROR: STAF " + machine + " " + service + " " +
			stafCommand + " RC: " + result.rc +
			", Result: " + result.result);
			throw new Exception("Unable to launch from STAF. Error: " + result.rc);
			}
			logger.info("The Stop Compactor action is executed with the return code " + result.rc + " Output: ...Compactor Service Stop action has completed");
			} catch (Exception e) {
			e.printStackTrace();
			} finally {
				handle.unRegister();
				
			}
			}catch (STAFException e1){
				logger.info("Error (un)registering with STAF, RC:"+e1.getMessage());
			}
			
		}//stop
		
		public static void compactAccounts(String machine, String... accountNumbers){
			localhost = getLocalHostName();
			// The service is stopped before the account-specific start, and after the fixed wait
			// it is started again without accounts.
			stopCompactorService(machine);
			startCompactorWithAccounts(machine, accountNumbers);
			waitForCompactorToStop();
			startCompactorService(machine);
		}
		
		public static void waitForCompactorToStop(){
			try {
				// A fixed 60000 ms pause that never checks whether the compactor has actually
				// stopped; an interruption ends it early with only a stack trace.
				Thread.sleep(60000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		private static String getLocalHostName(){
			try{
				return InetAddress.getLocalHost().getHostName();
				
			}catch (UnknownHostException e){
				e.printStackTrace();
				// The name is used only in log text, so a failed lookup yields this placeholder
				// instead of aborting the STAF call.
				return "not found";
			}
		}
}
