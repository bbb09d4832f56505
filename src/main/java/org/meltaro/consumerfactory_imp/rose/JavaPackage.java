/*
 * Pairs a source root directory with a package name and derives the package's directory from them.
 * The Java and class file listings cover only that one directory, not subpackages.
 */
package org.meltaro.consumerfactory_imp.rose;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.log4j.Logger;

class JavaPackage {
	
	private static Logger log = 
		Logger.getLogger(JavaPackage.class);
	
	private JavaPackage() {
	}
	
	public JavaPackage(File root_dir, PackageName package_name) {
		this.packageName = package_name;
		this.rootDir = root_dir;
	}
	
	public PackageName getPackageName() {
		return packageName;
	}
	
	/**
	 * Each dotted part becomes a directory level: name a.b.c under root r gives r/a/b/c, using the
	 * platform separator.
	 */
	public File getPackageFile() {
		String[] fileNameParts = packageName.getName().split("\\.");
		StringBuffer fileName = new StringBuffer(200);
		for (String element: fileNameParts) {
			if (fileName.length() > 0) {
				fileName.append(File.separatorChar);
			}
			fileName.append(element);
		}
		
		log.debug("FileName : " + fileName.toString());
		log.debug("PackageName : " + packageName.getName());
		
		return new File(rootDir, fileName.toString());
	}
	
	public String getRootDirAbsolutePath() {
		return rootDir.getAbsolutePath();
	}
	
	public File getRootDir() {
		return rootDir;
	}
	
	public File[] getJavaFiles() {
		File packageDir = getPackageFile();
		
		// listFiles returns null if the directory does not exist or cannot be read.
		return packageDir.listFiles(new JavaFileFilter());
		
	}
	
	public File[] getClassFiles() {
		File packageDir = getPackageFile();
		return packageDir.listFiles(new ClassFileFilter());
	}
	
	public URL getURL() {
		File packageDir = getPackageFile();
		URL url = null;
		try {
			// On a MalformedURLException both URL getters return null rather than throwing.
			url = packageDir.toURL();
		} catch (MalformedURLException ex) {
			//FIXME Handle exception
			url = null;
		}
		return url;
	}
	
	public URL getRootDirURL() {
		URL url = null;
		try {
			url = rootDir.toURL();
		} catch (MalformedURLException ex) {
			//FIXME Handle exception
			url = null;
		}
		return url;
	}
	
	private PackageName packageName;
	private File rootDir;
}
