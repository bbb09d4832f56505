/*
 * Stub: serves the Calc web service (see Calc) with Axis 1.4's own SimpleAxisServer on a loopback port,
 * deployed from deploy.wsdd. Its WSDL is at http://localhost:PORT/axis/services/Calc?wsdl
 * Usage: CalcServer <port>
 */
package calc;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.apache.axis.WSDDEngineConfiguration;
import org.apache.axis.deployment.wsdd.WSDDDocument;
import org.apache.axis.server.AxisServer;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.apache.axis.utils.XMLUtils;

public class CalcServer {
	
	public static SimpleAxisServer start(int port, boolean daemon) throws Exception {
		SimpleAxisServer server = new SimpleAxisServer();
		server.setServerSocket(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
		AxisServer engine = server.getAxisServer();
		// the deployment lives in memory only: no server-config.wsdd is written
		engine.setShouldSaveConfig(false);
		WSDDDocument deployment = new WSDDDocument(
				XMLUtils.newDocument(CalcServer.class.getResourceAsStream("deploy.wsdd")));
		deployment.deploy(((WSDDEngineConfiguration) engine.getConfig()).getDeployment());
		engine.refreshGlobalOptions();
		server.start(daemon);
		return server;
	}
	
	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]), false);
	}
}
