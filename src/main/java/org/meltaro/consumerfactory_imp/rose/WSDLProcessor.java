/*
 * Turns a WSDL address into ServiceMetaData in three steps that must run in order: generate stubs
 * with WSDL2Java, compile them with JavaCompiler, then load and classify the compiled classes.
 * Each failing step ends construction with a SocketProjectException, so a constructed instance
 * always holds valid metadata.
 */
package org.meltaro.consumerfactory_imp.rose;

import org.apache.log4j.Logger;
import org.meltaro.common.SocketProjectException;

class WSDLProcessor {
	private static Logger log = Logger.getLogger(WSDLProcessor.class);

	private ServiceMetaData serviceMetaData;

	WSDLProcessor(String wsdlAddress, JavaPackage java_package) throws SocketProjectException{
		WSDL2Java wsdl2java = null;
		try {
			wsdl2java = new WSDL2Java(wsdlAddress, java_package);
			wsdl2java.run();
		} catch (Exception ex) {
			log.error(ex);
			throw new SocketProjectException(ex);
		}
		
		
		if (!wsdl2java.isSuccessful()) throw new SocketProjectException("The WSDLProcessor could not create the STUBS.");

		JavaCompiler compiler = new JavaCompiler(java_package);

		if (!compiler.execute())throw new SocketProjectException("The WSDLProcessor could not compile the STUBS.");
		
		serviceMetaData = new ServiceMetaData(java_package);

		if (!serviceMetaData.isValid()) throw new SocketProjectException("The WSDLProcessor could not create service metadata.");
	}
	
	ServiceMetaData getMetaData(){
		return serviceMetaData;
	}

}
