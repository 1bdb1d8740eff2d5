/*
 * Holds the settings of one datacenter as plain mutable properties with no validation: host,
 * domain, install and customers drives, database server, two registry servers, an optional mirror
 * and a server login. DataCenterService takes an instance in its constructor and reads these
 * getters, for example to log a summary of the values.
 */
package com.syvovia.digital.qa.automation.connected.archiveHelper;

/**
 * a class to represent a datacenter.
 * 
 */
public class DataCenter {
	/**
	 * Every String property stays null until its setter runs, and each setter stores whatever it
	 * is given, including null or empty strings.
	 */
	private String dataCenterDomain;
	private String dataCenterHostName;

	private String dataCenterDrive;
	private String dataCenterCustomersDrive;
	private String dataCenterDBServerName;
	
	/**
	 * Read and written through getDataCenterprimaryRegistryServerName and its setter; the
	 * secondary server below follows the same pattern with its own pair of methods.
	 */
	private String primaryRegistryServer;
	private String secondaryRegistryServer;

	/**
	 * Defaults to false, so an instance that never had setISMirrored called counts as stand-alone;
	 * DataCenterService.getDataCenterInfo unboxes it with !, so it must not be set to null.
	 */
	private Boolean iSMirrored = false;
	/**
	 * The two mirrored fields matter only when iSMirrored is true, and getDataCenterInfo logs the
	 * mirrored host name only in that case.
	 */
	private String mirroredDataCenterHostName;
	private String mirroredDataCenterCustomersDrive;
	
	private String protoversion;

	//connected to datacenter
	private String strServerUser;
	private String strServerPassword;
	
	public void setProtoversion(String protoversion){
		this.protoversion = protoversion;
	}
	
	public String getDataCenterDomain() {
		return this.dataCenterDomain;
	}
	public void setDataCenterDomain(String domain) {
		this.dataCenterDomain = domain;
	}
	public String getDataCenterHostName() {
		return this.dataCenterHostName;
	}
	
	public String getProtoversion(){
		return this.protoversion;
	}
	
	public void setDataCenterHostName(String hn) {
		this.dataCenterHostName = hn;
	}
	
	public String getDataCenterDrive() {
		return this.dataCenterDrive;
	}
	public void setDataCenterDrive(String dl) {
		this.dataCenterDrive = dl;
	}
	
	public String getDataCenterCustomersDrive() {
		return this.dataCenterCustomersDrive;
	}
	public void setDataCenterCustomersDrive(String dl) {
		this.dataCenterCustomersDrive = dl;
	}
	
	public String getDataCenterDBServerName() {
		return this.dataCenterDBServerName;
	}
	public void setDataCenterDBServerName(String sn) {
		this.dataCenterDBServerName = sn;
	}
	
	public String getDataCenterprimaryRegistryServerName() {
		return this.primaryRegistryServer;
	}
	public void setDataCenterprimaryRegistryServerName(String sn) {
		this.primaryRegistryServer = sn;
	}
	public String getDataCentersecondaryRegistryServerName() {
		return this.secondaryRegistryServer;
	}
	public void setDataCentersecondaryRegistryServerName(String sn) {
		this.secondaryRegistryServer = sn;
	}
	
	
	public Boolean getISMirrored(){
		return this.iSMirrored;
	}
	public void setISMirrored(Boolean mirrored){this.iSMirrored = mirrored;}
	
	public String getMirroredDataCenterHostName() {
		return this.mirroredDataCenterHostName;
	}
	public void setMirroredDataCenterHostName(String hn) {
		this.mirroredDataCenterHostName = hn;
	}
	
	public String getMirroredDataCenterCustomersDrive() {
		return this.mirroredDataCenterCustomersDrive;
	}
	public void setMirroredDataCenterCustomersDrive(String dl) {
		this.mirroredDataCenterCustomersDrive = dl;
	}
	
//connected to datacenter
	
	public void setStrServeUser(String user){
		this.strServerUser = user;
	}
	public String getStrServerUser(){
		return this.strServerUser;
	}
	public void	setStrServePassword(String password){
		this.strServerPassword = password;
	}
	public String getStrServerPassword(){
		return this.strServerPassword;
	}
	
}
