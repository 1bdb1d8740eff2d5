/*
 * Stand-in for STAF's exception, part of the plain STAF stand-in in stubs/ (STAF is a server that
 * commands other machines, and these machines lack it).
 */
package com.ibm.staf;

public class STAFException extends Exception {

	public STAFException(String message) {
		super(message);
	}
}
