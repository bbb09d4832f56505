/*
 * Identifies itself as rose and builds a consumer from the inherited wsdlAddress and workingDir.
 * execute roots the Java sources at workingDir/src, derives the package from the WSDL URL under
 * org.meltaro.consumer, and hands both to ConsumerSourceGenerator.
 */
package org.meltaro.consumerfactory_imp.rose;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.log4j.Logger;
import org.meltaro.common.SocketProjectException;
import org.meltaro.consumerfactory.AbstractConsumerFactory;

public class RoseConsumerFactory extends AbstractConsumerFactory {
	
	private static Logger log = 
		Logger.getLogger(RoseConsumerFactory.class);
	
	public void execute() throws SocketProjectException {
		
		JavaPackage java_package = new JavaPackage(
				new File(workingDir, "src"), getPackageName());
		
		ConsumerSourceGenerator consumerGenerator = 
			new ConsumerSourceGenerator(
					wsdlAddress, workingDir, java_package);
		
		consumerGenerator.execute();
	}
	
	private PackageName getPackageName() throws SocketProjectException {
		
		PackageName packageName = null;
		
		try {
			
			packageName = new PackageName(
					"org.meltaro.consumer", new URL(wsdlAddress));
			
		}
		catch (MalformedURLException ex) {
			// A WSDL address that is not a valid URL stops the build here, wrapped in
			// SocketProjectException.
			log.error(ex);
			throw new SocketProjectException(ex);
		}
		
		return packageName;
		
	}
	
	public String getName() {
		return "rose";
	}
	
	public String getNameSpace() {
		return "org.meltaro";
	}
	
	public String getVersion() {
		return "0.7.0";
	}

}
