/*
 * Runs the Axis WSDL2Java generator on one WSDL address, writing stubs for the given package under
 * the package root directory. It records the outcome in a flag rather than letting failures
 * propagate.
 */
package org.meltaro.consumerfactory_imp.rose;

import java.util.List;

import org.apache.axis.utils.CLArgsParser;
import org.apache.axis.utils.CLOption;
import org.apache.axis.utils.Messages;

class WSDL2Java extends org.apache.axis.wsdl.WSDL2Java {
	
	private boolean successful = false;
	/**
	 * Holds the WSDL address, then -o followed by the output root, then -p followed directly by
	 * the package name.
	 */
	private String[] options = new String[3];

	public WSDL2Java(String wsdl_address, JavaPackage javaPackage) {
		options[0] = wsdl_address;
		options[1] = "-o" + javaPackage.getRootDirAbsolutePath();
		options[2] = "-p" + javaPackage.getPackageName().getName();
	}

	public boolean isSuccessful() {
		return successful;
	}

	void run() {
		run(options);
	}

	protected void run(String[] args) {
		CLArgsParser argsParser = new CLArgsParser(args, org.apache.axis.wsdl.WSDL2Java.options);
		// A parse error is only printed; the remaining steps still run, and if they fail that is
		// caught below.
		if (null != argsParser.getErrorString()) {
			System.err.println(Messages.getMessage("error01", argsParser.getErrorString()));
		}
		List clOptions = argsParser.getArguments();
		int size = clOptions.size();
		try {
			for (int i = 0; i < size; i++) {
				parseOption((CLOption) clOptions.get(i));
			}

			validateOptions();
			parser.run(wsdlURI);
			successful = true;
		} catch (Throwable t) {
			t.printStackTrace();
			successful = false;
		}
	}

}
