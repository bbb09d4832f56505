/*
 * Checks how PackageName turns a WSDL URL into a package under a prefix: host, then path segments
 * lowercased, with the query and port dropped.
 */
package org.meltaro.consumerfactory_imp.rose;

import static org.junit.Assert.assertEquals;

import java.net.URL;

import org.junit.Test;

public class PackageNameTest {
	
	private static String packageOf(String address) throws Exception {
		return new PackageName("org.meltaro.consumer", new URL(address)).getName();
	}
	
	@Test
	public void hostAndPathBecomeThePackage() throws Exception {
		assertEquals("org.meltaro.consumer.localhost.axis.services.calc",
				packageOf("http://localhost:8080/axis/services/Calc?wsdl"));
		// An IP address host becomes unknown_host, and hyphens become underscores, as in my_host.
		assertEquals("org.meltaro.consumer.unknown_host.axis.calc",
				packageOf("http://127.0.0.1:8080/axis/Calc?wsdl"));
		assertEquals("org.meltaro.consumer.my_host.web_services.calc",
				packageOf("http://my-host/Web-Services/Calc?wsdl"));
	}
	
	@Test
	public void pathPartsThatAreKeywordsOrStartWithADigitGetAnUnderscore() throws Exception {
		// "new" is a keyword, so it becomes _new; "2.0" splits at the dot into 2 and 0, each
		// starting with a digit, giving _2 and _0.
		assertEquals("org.meltaro.consumer.localhost._new._2._0.calc",
				packageOf("http://localhost/new/2.0/Calc?wsdl"));
		assertEquals("org.meltaro.consumer.localhost._true.services",
				packageOf("http://localhost/true/services"));
	}
}
