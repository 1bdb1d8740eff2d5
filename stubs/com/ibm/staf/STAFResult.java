/*
 * Stand-in for STAF's request result, part of the plain STAF stand-in in stubs/.
 */
package com.ibm.staf;

public class STAFResult {

	public int rc;
	public String result;

	public STAFResult(int rc, String result) {
		this.rc = rc;
		this.result = result;
	}
}
