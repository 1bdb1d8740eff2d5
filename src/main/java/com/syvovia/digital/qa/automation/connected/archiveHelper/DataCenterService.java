package com.syvovia.digital.qa.automation.connected.archiveHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import org.apache.log4j.Logger;

public class DataCenterService {

	private DataCenter dc;
	private static Logger logger = Logger.getLogger("com.imd.connected.dc.compactor.DataCenterService");
	
	public DataCenterService(DataCenter dc){
		this.dc = dc;
	}
	
	public void getDataCenterInfo(){
		
		logger.info("The DataCenter host name is: " + dc.getDataCenterHostName());
		logger.info("The DataCenter domain is: " + dc.getDataCenterDomain());
		logger.info("The DataCenter is installed on Drive " + dc.getDataCenterDrive());
		logger.info("The DataCenter Customers folder is located on Drive " + dc.getDataCenterCustomersDrive());
		logger.info("The DataCenter Database server name is  " + dc.getDataCenterDBServerName());
		// getISMirrored returns a Boolean, so a null flag throws NullPointerException here.
		if(!dc.getISMirrored()){logger.info("The DataCenter is stand-alone.");}
		else{
			logger.info("The DataCenter is mirrored and the mirrored DataCenter host name is " + dc.getMirroredDataCenterHostName());
		}	
	}

	/**
	 * an utility static method: run a command line on a Windows OS
	 * 
	 * @return: true if succeeded,false if failed
	 */
	public static boolean runWindowsCmdLine(String cmdLine) {
		int returnValue = 0;

		try {

			System.out.println("Running command: " + cmdLine);
			// A single string is split on whitespace by exec, so quoted arguments with spaces are
			// not kept together.
			Process p = Runtime.getRuntime().exec(cmdLine);

			BufferedReader stdInput = new BufferedReader(new InputStreamReader(
					p.getInputStream()));

			BufferedReader stdError = new BufferedReader(new InputStreamReader(
					p.getErrorStream()));

			// Both streams are read while the command runs (the error stream on another thread),
			// so a command writing more than the pipe buffer can still exit.
			CompletableFuture<List<String>> errorReader = CompletableFuture.supplyAsync(
					() -> stdError.lines().collect(Collectors.toList()));
			List<String> outputLines = stdInput.lines().collect(Collectors.toList());
			List<String> errorLines = errorReader.join();
			p.waitFor();
			returnValue = p.exitValue();

			// Read the output from the command
			// read the input stream,which is the standard output stream from
			// runtime.getRuntime
			if (returnValue == 0) {
				for (String s : outputLines) {
					 logger.info(s);
				}
			} else {
				System.out.println("Here is the standard error of the command (if any):\n");
				for (String s : errorLines) {
					logger.error(s);
				}
			}
			stdInput.close();
			stdError.close();

		} catch (Exception e) {
			logger.error("Error: running the commandline!" + cmdLine);
			logger.error(e.toString());
			e.printStackTrace();
			returnValue = -1;
		}
		if (returnValue == 0)
			return true;
		else
			return false;
	} // runWindowsCmdLine

	/**
	 * Each array element is passed as one argument, avoiding the whitespace splitting of the
	 * single-string form.
	 */
	public static boolean runWindowsCmdLineWithArguement(String[] cmdLines) {
		int exitValue = 0;
		try {
			Process p = Runtime.getRuntime().exec(cmdLines);
			// any error message?
			StreamGobbler errorGobbler = new StreamGobbler(p.getErrorStream(),
			" ");

			// any output?
			StreamGobbler outputGobbler = new StreamGobbler(p.getInputStream(),
			" ");

			// kick them off
			errorGobbler.start();
			outputGobbler.start();

			// any error???
			exitValue = p.waitFor();
			if (exitValue != 0)
				logger.error("ERROR: the cmd has been failed.");
		} catch (Throwable t) {
			t.printStackTrace();
			exitValue = -1;
		}

		if (exitValue == 0)
			return true;
		else
			return false;
	} // runWindowsCmdLineWithArguement

	/** run poolserver service */
	public void runPoolServer() {

		// The redirect tokens reach cmd.exe as arguments, and cmd /C applies them, so stop output
		// goes to cmd.log in the working directory.
		String[] command = new String[] { "cmd.exe", "/C", "sc", "stop",
				"poolserver", ">", "cmd.log" };

		runWindowsCmdLineWithArguement(command);

		// Stop is run before start so the service is restarted rather than started twice; the
		// result of either call is ignored.
		command = new String[] { "cmd.exe", "/C", "sc", "start", "poolserver" };
		runWindowsCmdLineWithArguement(command);

		try {
			// Fixed one-minute pause after the restart; there is no check that the service is
			// actually running.
			Thread.sleep(60000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/** get the host name on which this class is running. */
	public String getHostName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			// Callers must handle null when the local host name cannot be resolved.
			return null;
		}

	}
	
	public DataCenter getDataCenter(){
		return this.dc;
	}
	
	
}
