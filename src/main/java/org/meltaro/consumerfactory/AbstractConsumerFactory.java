/*
 * Base of the consumer factories: a host such as Example sets the WSDL address and working
 * directory through these setters before calling execute, which subclasses implement and which
 * reports failures as SocketProjectException.
 */
package org.meltaro.consumerfactory;

import java.io.File;

import org.meltaro.common.SocketProjectException;

/**
 * What a host sets up and calls on any consumer factory.
 */
public abstract class AbstractConsumerFactory {
	
	protected String wsdlAddress;
	
	protected File workingDir;
	
	public void setWsdlAddress(String wsdlAddress) {
		this.wsdlAddress = wsdlAddress;
	}
	
	public void setWorkingDir(File workingDir) {
		this.workingDir = workingDir;
	}
	
	public abstract void execute() throws SocketProjectException;
	
	public abstract String getName();
	
	public abstract String getNameSpace();
	
	public abstract String getVersion();

}
