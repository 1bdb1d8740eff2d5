/*
 * Stand-in for STAF's utilities, part of the plain STAF stand-in in stubs/.
 */
package com.ibm.staf;

public class STAFUtil {

	/** STAF's colon-length-colon form of a value: ":<length>:<value>". */
	public static String wrapData(String data) {
		return ":" + data.length() + ":" + data;
	}
}
