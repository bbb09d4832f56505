/*
 * Compiles the package's sources and, only if every file compiles, jars the package's root
 * directory, where the classes were written, into the given file.
 */
package org.meltaro.consumerfactory_imp.rose;

import java.io.File;

import org.meltaro.common.SocketProjectException;

class JARMaker {
	
	private JavaPackage javaSource;
	
	private File jarDist;
	
	JARMaker(JavaPackage javaSource, File jarDist) {
		this.javaSource = javaSource;
		this.jarDist = jarDist;
	}
	
	void execute() throws SocketProjectException {
	
		JavaCompiler javac = new JavaCompiler(this.javaSource);
		
		if (!javac.execute()) {
			throw new SocketProjectException(
					"Could not compile the consumer classes.");
		}
		
		Util.jar(this.javaSource.getRootDirAbsolutePath(), 
				this.jarDist.getAbsolutePath());
		
	}


}
