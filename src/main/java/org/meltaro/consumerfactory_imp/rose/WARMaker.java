/*
 * Packages the WAR source directory into the WAR file with Util.zip, passing the absolute paths of
 * both.
 */
package org.meltaro.consumerfactory_imp.rose;

import java.io.File;

import org.meltaro.common.SocketProjectException;

class WARMaker {
	
	private File distWAR;
	private File warSource;
	
	WARMaker(File distWAR, File warSource){
		this.distWAR = distWAR;
		this.warSource = warSource;
	}


	void execute() throws SocketProjectException{
		Util.zip(this.warSource.getAbsolutePath(), this.distWAR.getAbsolutePath());
	}

}
