/*
 * Checks that RoseConsumerFactory.execute wraps failures in SocketProjectException: a malformed
 * address keeps MalformedURLException as cause, an unreachable WSDL gives a fixed message.
 */
package org.meltaro.consumerfactory_imp.rose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.MalformedURLException;
import java.net.ServerSocket;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.meltaro.common.SocketProjectException;
import org.meltaro.consumerfactory.AbstractConsumerFactory;

public class RoseConsumerFactoryTest {
	
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	
	/**
	 * Runs execute on the address in the temporary folder and returns what it throws; fail throws
	 * AssertionError, so the trailing return null is never reached.
	 */
	private SocketProjectException failure(String wsdlAddress) throws Exception {
		AbstractConsumerFactory factory = new RoseConsumerFactory();
		factory.setWsdlAddress(wsdlAddress);
		factory.setWorkingDir(tmp.getRoot());
		try {
			factory.execute();
		} catch (SocketProjectException ex) {
			return ex;
		}
		fail("execute() passed with " + wsdlAddress);
		return null;
	}
	
	@Test
	public void aMalformedOrUnreadableWsdlEndsInSocketProjectException() throws Exception {
		assertTrue(failure("not an address").getCause() instanceof MalformedURLException);
		
		int closedPort;
		// Binding port 0 and closing the socket at once yields a local port with no listener, so
		// fetching the WSDL from it is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		assertEquals("The WSDLProcessor could not create the STUBS.",
				failure("http://localhost:" + closedPort + "/axis/services/Calc?wsdl").getMessage());
	}
}
