/*
 * Runs the Ant Expand, Zip and Jar tasks directly from Java, without a build file. Each method
 * defines a local subclass whose constructor gives the task a fresh Project, initialises it and
 * sets its type, name and an empty Target before any attribute is set. The method then configures
 * source and destination and executes the task.
 */
package org.meltaro.consumerfactory_imp.rose;

import java.io.File;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.Target;
import org.apache.tools.ant.taskdefs.Expand;
import org.apache.tools.ant.taskdefs.Jar;
import org.apache.tools.ant.taskdefs.Zip;
import org.apache.tools.ant.types.FileSet;

public class Util {

	public static void unzip(String zipFilepath, String destinationDir){
		final class Expander extends Expand {
			public Expander(){
				setProject(new Project());
				init();
				setTaskType( "unzip" );
				setTaskName( "unzip" );
				target = new Target();
			}
		}
		Expander expander = new Expander();
		expander.setSrc(new File(zipFilepath));
		expander.setDest(new File(destinationDir));
		expander.execute();

	}

	public static void zip(String sourceDir, String zipFilepath){
		final class ZipIT extends Zip {
			public ZipIT(){
				setProject(new Project());
				init();
				setTaskType( "zip" );
				setTaskName( "zip" );
				target = new Target();
			}
		}
		ZipIT zipIT = new ZipIT();
		zipIT.setDestFile(new File(zipFilepath));
		// The file set is rooted at sourceDir, so archive entries are relative to it, e.g.
		// sourceDir/WEB-INF/web.xml is stored as WEB-INF/web.xml.
		FileSet fileSet = new FileSet();
		fileSet.setDir(new File(sourceDir));
		zipIT.addFileset(fileSet);
		zipIT.execute();

	}

	public static void jar(String sourceDir, String jarFilepath){
		final class JarIT extends Jar {
			public JarIT(){
				setProject(new Project());
				init();
				setTaskType( "jar" );
				setTaskName( "jar" );
				target = new Target();
			}
		}
		JarIT jarIT = new JarIT();
		jarIT.setDestFile(new File(jarFilepath));
		// Same layout as zip: paths inside the jar are relative to sourceDir.
		FileSet fileSet = new FileSet();
		fileSet.setDir(new File(sourceDir));
		jarIT.addFileset(fileSet);
		jarIT.execute();
		
	}



}
