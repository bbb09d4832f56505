/*
 * Compiles each .java file of one package with the in-process javac Main, one file per call,
 * stopping at the first failure. The constructor builds a classpath from every entry in
 * webapp/WEB-INF/lib and lib beside the package root; compile then passes it, with the root as
 * both source path and output directory. Each compile writes its flags and javac's messages to a
 * per-file .error.txt, falling back to javac's default output if that file can't be opened.
 */
package org.meltaro.consumerfactory_imp.rose;

import com.sun.tools.javac.Main;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.apache.log4j.Logger;

class JavaCompiler {
	
	private static Logger log = Logger.getLogger(JavaCompiler.class);
	
	private JavaCompiler() {
	}
	
	public JavaCompiler(JavaPackage javaPackage) {
		
		javac = new com.sun.tools.javac.Main();
		
		this.javaPackage = javaPackage;
		
		File libDir = 
			new File(this.javaPackage.getRootDir().getParentFile(),
					"webapp/WEB-INF/lib");
		
		File javaclibDir = 
			new File(this.javaPackage.getRootDir().getParentFile(),"lib");
		
		File[] libJars = libDir.listFiles();
		
		File[] javacLibJars	= javaclibDir.listFiles();
		
		File[] jarFiles = 
			new File[libJars.length + javacLibJars.length];
		
		System.arraycopy(
				libJars, 0, jarFiles, 0, libJars.length);
		
		System.arraycopy(
				javacLibJars, 0, jarFiles, libJars.length, javacLibJars.length);
		
		// Joins the absolute paths with File.pathSeparator, the first without a leading separator;
		// on Unix, entries x and y give x:y.
		for (int i=0; i<jarFiles.length; i++) {
			File jarFile = jarFiles[i]; 
			if (i==0) {
				classPath = jarFile.getAbsolutePath();
			}
			else {
				classPath = classPath + File.pathSeparator + 
				jarFile.getAbsolutePath();
			}
		}
		
	}
	
	public boolean execute() {
		
		boolean compiled_ok = false;
		
		File[] sourceFiles = this.javaPackage.getJavaFiles();
		
		// Returns false at the first file that fails, leaving any later files uncompiled.
		for (File sourceFile: sourceFiles) {
			log.debug(sourceFile.getAbsolutePath());
			compiled_ok = compile(sourceFile);
			if (!compiled_ok) return false;
		}
		
		return true;
	}
	
	private boolean compile(File sourceFile) {
		
		
		
		String[] args = new String[] {
				"-classpath", this.classPath, 
				"-sourcepath", this.javaPackage.getRootDirAbsolutePath(), 
				"-d", this.javaPackage.getRootDirAbsolutePath(),
				sourceFile.getAbsolutePath()
		};
		
		
		
		boolean errorWriterSetup = true;
		String error_file_name = getErrorFileName(sourceFile);
		try {	
			this.error_writer = 
				new PrintWriter(new FileWriter(error_file_name));
			error_writer.println("Compilation messages...");
			error_writer.println(
					"-sourcepath " + this.javaPackage.getRootDirAbsolutePath());
			error_writer.println("-classpath " + this.classPath);
			error_writer.println(
					"-d " + this.javaPackage.getRootDirAbsolutePath());
			error_writer.println(
					"Java Source File: " + sourceFile.getAbsolutePath());
			
		} catch (IOException ex) {
			errorWriterSetup = false;
			log.error("Error creating " + error_file_name + " file: " + ex);
		}
		
		// javac writes to the .error.txt file only when it opened; the exit code is appended after
		// javac returns.
		int compile_status = errorWriterSetup ?
				javac.compile(args, this.error_writer) :
					javac.compile(args);
		
		if (errorWriterSetup) {
			error_writer.println("Compilation exit code: " + compile_status);
			error_writer.close();
		}

		return (compile_status == JAVA_COMPILE_SUCCESS) ;
	}
	
	private String getErrorFileName(File sourceFile) {
		// Swaps .java for .error.txt, so Foo.java gets Foo.error.txt beside it.
		return sourceFile.getAbsolutePath().replace(".java", ".error.txt");
	}
	
	private String classPath;
	private JavaPackage javaPackage;
	private PrintWriter error_writer = null;
	private com.sun.tools.javac.Main javac;
	
	public static final int JAVA_COMPILE_SUCCESS = 0;
}
