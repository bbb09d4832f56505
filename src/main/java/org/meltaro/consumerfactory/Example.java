package org.meltaro.consumerfactory;

import java.io.File;

import org.meltaro.common.SocketProjectException;
import org.meltaro.consumerfactory_imp.rose.RoseConsumerFactory;

/**
 * An example host: generates the consumer of a web service with the Rose plug-in.
 * Usage: Example <wsdl address> <working directory>
 */
public class Example {
	
	public static void main(String[] args) {
		// With fewer than two arguments this throws before any work is done.
		File workingDir = new File(args[1]);
		// This folder must exist before execute(). The test shows that execute() fails with
		// FileNotFoundException once it is removed.
		new File(workingDir, "webapp/view-metadata").mkdirs();
		
		AbstractConsumerFactory factory = new RoseConsumerFactory();
		factory.setWsdlAddress(args[0]);
		factory.setWorkingDir(workingDir);
		System.out.println(factory.getNameSpace() + " " + factory.getName() + " " + factory.getVersion());
		
		try {
			factory.execute();
		} catch (SocketProjectException ex) {
			System.err.println(ex.getMessage());
			// Exits the JVM, so a caller in the same process ends here as well.
			System.exit(1);
		}
		System.out.println("Consumer: " + new File(workingDir, "dist/consumer.war").getAbsolutePath());
	}
}
