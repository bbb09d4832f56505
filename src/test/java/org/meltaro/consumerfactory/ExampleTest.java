/*
 * End-to-end test of Example with the Rose factory. It copies a prepared working directory into a
 * temporary folder, serves the Calc web service on a free loopback port and runs Example against
 * its WSDL. It then checks the generated ServiceInput.xml and deploys the generated consumer.war
 * in Jetty to call each operation over HTTP. Finally it deletes the metadata folder and expects a
 * second execute to fail, with both servers stopped in finally.
 */
package org.meltaro.consumerfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.meltaro.common.SocketProjectException;
import org.meltaro.consumerfactory_imp.rose.RoseConsumerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import calc.CalcServer;

public class ExampleTest {
	
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	
	@Test
	public void generatesAConsumerThatCallsEachKindOfOperation() throws Exception {
		File workingDir = new File(tmp.getRoot(), "workdir");
		// The relative path resolves against the process working directory, so the test must run
		// from the project root; Files.walk throws if target/workdir is missing.
		Path template = Paths.get("target/workdir");
		try (Stream<Path> paths = Files.walk(template)) {
			// Files.walk lists the root first and each parent before its children, so every
			// directory is created before the files copied into it; the root relativizes to "" and
			// so copies onto workingDir itself.
			for (Path path: (Iterable<Path>) paths::iterator) {
				Files.copy(path, workingDir.toPath().resolve(template.relativize(path).toString()));
			}
		}
		// Port 0 lets the system pick a free port; the second argument is passed to the server's
		// start as its daemon flag.
		SimpleAxisServer calc = CalcServer.start(0, true);
		Server jetty = new Server(new InetSocketAddress("localhost", 0));
		try {
			// The port actually bound is read back from the server socket, as 0 was only a
			// request.
			String wsdlAddress = "http://localhost:" + calc.getServerSocket().getLocalPort() + "/axis/services/Calc?wsdl";
			// On failure Example.main calls System.exit(1), which ends the test JVM instead of
			// failing this test.
			Example.main(new String[] {wsdlAddress, workingDir.getPath()});
			
			File inputsFile = new File(workingDir, "webapp/view-metadata/ServiceInput.xml");
			Document inputs = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputsFile);
			XPath xpath = XPathFactory.newInstance().newXPath();
			// Maps each operationName to its operationID; the IDs are sent later as the
			// OperationID parameter.
			Map<String, String> ids = new HashMap<String, String>();
			NodeList operations = (NodeList) xpath.evaluate("//operation", inputs, XPathConstants.NODESET);
			for (int i = 0; i < operations.getLength(); i++) {
				ids.put(xpath.evaluate("operationName", operations.item(i)), xpath.evaluate("operationID", operations.item(i)));
			}
			// Four entries mean four distinct operation names: add, reverse, area and size.
			assertEquals(4, ids.size());
			assertEquals("arg0 arg1", inputIDs(xpath, inputs, "add"));
			assertEquals("arg0", inputIDs(xpath, inputs, "reverse"));
			assertEquals("true", xpath.evaluate("//operation[operationName='reverse']//isArray", inputs));
			// area takes a Size, so its inputs are the bean's properties, IDs arg0!0.0 and
			// arg0!0.1, rather than one arg0.
			assertEquals("arg0!0.0 arg0!0.1", inputIDs(xpath, inputs, "area"));
			assertEquals("height", xpath.evaluate("//inputElement[inputElementID='arg0!0.0']/label", inputs));
			
			WebAppContext consumer = new WebAppContext();
			consumer.setWar(new File(workingDir, "dist/consumer.war").getPath());
			jetty.setHandler(consumer);
			jetty.start();
			// The connector was opened on port 0, so the port is taken from Jetty once it has
			// started.
			String address = "http://localhost:" + jetty.getURI().getPort() + "/consumer";
			assertEquals("5\n", call(address, "OperationID=" + ids.get("add") + "&arg0=2&arg1=3"));
			// Repeating arg0 sends the array a, b, c; the answer lists the elements reversed, one
			// per line.
			assertEquals("c\nb\na\n", call(address, "OperationID=" + ids.get("reverse") + "&arg0=a&arg0=b&arg0=c"));
			assertEquals("20\n", call(address, "OperationID=" + ids.get("area") + "&arg0!0.0=4&arg0!0.1=5"));
			// size returns a Size, shown as one name=value line per property, height before width.
			assertEquals("height=3\nwidth=2\n", call(address, "OperationID=" + ids.get("size") + "&arg0=2&arg1=3"));
			
			// The folder can only be deleted once the file is gone, since Files.delete refuses a
			// non-empty directory; execute then runs without view-metadata and the failure's cause
			// must be FileNotFoundException.
			Files.delete(inputsFile.toPath());
			Files.delete(inputsFile.getParentFile().toPath());
			AbstractConsumerFactory factory = new RoseConsumerFactory();
			factory.setWsdlAddress(wsdlAddress);
			factory.setWorkingDir(workingDir);
			try {
				factory.execute();
				fail("execute() passed without writing ServiceInput.xml");
			} catch (SocketProjectException ex) {
				assertTrue(ex.getCause() instanceof FileNotFoundException);
			}
		}
		finally {
			// Runs even when an assertion fails, so neither server outlives the test.
			jetty.stop();
			calc.stop();
		}
	}
	
	/**
	 * Joins with single spaces the inputElementID texts under the named operation in document
	 * order; for add this gives "arg0 arg1".
	 */
	private static String inputIDs(XPath xpath, Document inputs, String operation) throws Exception {
		NodeList ids = (NodeList) xpath.evaluate("//operation[operationName='" + operation + "']//inputElementID",
				inputs, XPathConstants.NODESET);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < ids.getLength(); i++) {
			text.append(i == 0 ? "" : " ").append(ids.item(i).getTextContent());
		}
		return text.toString();
	}
	
	/** POSTs the parameters to the consumer and answers its text. */
	private static String call(String address, String parameters) throws Exception {
		// With doOutput set, writing the body turns the request into a POST carrying the form
		// parameters.
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(parameters.getBytes(StandardCharsets.UTF_8));
		}
		// An error status makes getInputStream throw, which fails the test.
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
