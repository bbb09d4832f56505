package org.meltaro.consumerfactory_imp.rose;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts only names ending in ".java"; the directory argument is ignored.
 */
class JavaFileFilter implements FilenameFilter {
	
	public boolean accept(File dir, String name) {
		return name.endsWith(".java");
	}

}
