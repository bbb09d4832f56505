/*
 * Runs the whole build of a consumer web application from one WSDL address inside a working
 * directory. execute parses the WSDL, turns its metadata into a template data model, writes
 * ConsumerServlet.java and ConsumerImp.java into the package directory plus web.xml, writes the
 * view metadata XML, compiles and jars the package into webapp/WEB-INF/lib, and finally packs the
 * webapp directory into dist/consumer.war. The order matters: sources must exist before JARMaker
 * compiles them, and the jar must be in place before the WAR is packed.
 */
package org.meltaro.consumerfactory_imp.rose;

import java.io.File;

import org.apache.log4j.Logger;
import org.meltaro.common.SocketProjectException;

class ConsumerSourceGenerator {
	
	private static Logger log = 
		Logger.getLogger(ConsumerSourceGenerator.class);
	
	private File workingDir;
	
	private JavaPackage javaPackage;
	
	private String wsdlAddress;
	
	private WSDLProcessor wsdlProcessor;
	
	private TemplateProcessor templateProcessor;
	
	ConsumerSourceGenerator(String wsdlAddress, 
			File workingDir, JavaPackage javaPackage) {
		this.workingDir = workingDir;
		this.javaPackage = javaPackage;
		this.wsdlAddress = wsdlAddress;
	}
	
	void execute() throws SocketProjectException {
		
		wsdlProcessor = new WSDLProcessor(
				this.wsdlAddress, this.javaPackage);
		
		log.debug("WSDL processed ... " + this.wsdlAddress);
		
		ConsumerDataModel dataModel = new ConsumerDataModel(
				wsdlProcessor.getMetaData());
		
		templateProcessor = new TemplateProcessor(
				new File(workingDir, "freemarker-templates"), dataModel);
		
		templateProcessor.execute(
				"ConsumerServlet.ftl", 
				new File(this.javaPackage.getPackageFile(), 
						"ConsumerServlet.java"));
		
		templateProcessor.execute(
				"ConsumerImp.ftl", 
				new File(this.javaPackage.getPackageFile(), 
						"ConsumerImp.java"));
						
		templateProcessor.execute("web.ftl",
				new File(workingDir, "webapp/WEB-INF/web.xml"));
		
		ViewMetaDataProcessor viewMetaDataProcessor = 
			new ViewMetaDataProcessor(wsdlProcessor.getMetaData());
		
		viewMetaDataProcessor.execute(
				new File(workingDir, "webapp/view-metadata/ServiceInput.xml"));
		
		JARMaker jarMaker = new JARMaker(this.javaPackage, new File(workingDir, 
				"webapp/WEB-INF/lib/socket-consumer.jar"));
		jarMaker.execute();
		
		WARMaker warMaker = new WARMaker(new File(workingDir, 
				"dist/consumer.war"), new File(workingDir, "webapp"));
		warMaker.execute();
	}
}
