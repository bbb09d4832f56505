/*
 * Renders FreeMarker templates from one directory against the data model of a ConsumerDataModel,
 * writing each result to a file.
 */
package org.meltaro.consumerfactory_imp.rose;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.apache.log4j.Logger;
import org.meltaro.common.SocketProjectException;

class TemplateProcessor {
	private static Logger log = Logger.getLogger(TemplateProcessor.class);
	private Configuration config;
	private ConsumerDataModel dataModel;

	/**
	 * An IOException while binding template loading to templateDir is logged and rethrown as
	 * SocketProjectException, so a bad directory fails here rather than in execute.
	 */
	TemplateProcessor(File templateDir, ConsumerDataModel dataModel) throws SocketProjectException{
		this.dataModel = dataModel;
		config = new Configuration();
		try {
			config.setDirectoryForTemplateLoading(templateDir);
		} catch (IOException ex) {
			log.error(ex);
			throw new SocketProjectException(ex);
		}
		config .setObjectWrapper(new DefaultObjectWrapper());

	}

	/**
	 * Looks up templateName relative to the template directory, processes it with the current data
	 * model and writes to outputFile in the platform default encoding. Template or I/O errors are
	 * logged and rethrown as SocketProjectException.
	 */
	void execute(String templateName, File outputFile) throws SocketProjectException{
		try {
			Template template = config.getTemplate(templateName);
			Writer out = new OutputStreamWriter(new FileOutputStream(outputFile));
			template.process(dataModel.getDataModel(), out);
			out.flush();
		} catch (TemplateException ex) {
			log.error(ex);
			throw new SocketProjectException(ex);
		} catch (IOException ex) {
			log.error(ex);
			throw new SocketProjectException(ex);
		}

	}
}
