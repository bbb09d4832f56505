/*
 * Builds a Java package name from a parent name and a URL: the parent, then the host, then each
 * non-empty path segment.
 */
package org.meltaro.consumerfactory_imp.rose;

import java.net.URISyntaxException;
import java.net.URL;

import org.meltaro.common.util.java.JavaKeywords;

class PackageName {
	
	private PackageName() {
	}
	
	public PackageName(String parent_name, URL url) {
		
		StringBuffer package_name = new StringBuffer(200);
		package_name.append(parent_name);
		package_name.append(".");
		
		String hostName = url.getHost();
		// A host of only digits and dots, as in an IPv4 address, is replaced by unknown_host;
		// otherwise hyphens become underscores.
		if (hostName.matches("[0-9\\.]+")) {
			package_name.append("unknown_host");
		}
		else {
			hostName = hostName.replaceAll("-", "_");
			package_name.append(hostName);
		}
		
		String[] path_Parts = null;
		// If the URL has no valid URI form, name stays null.
		try {
			path_Parts = url.toURI().getPath().split("/");
		}
		catch (URISyntaxException ex) {
			//FIXME Handle exception
			this.name = null;
			return;
		}
		for (String element: path_Parts) {
			if (!element.equals("")) {
				element = element.toLowerCase();
				element = element.replaceAll("-", "_");
				String[] dotSepParts = element.split("\\."); 
				element = "";
				for (String dotPart: dotSepParts) {
					// Parts starting with a digit or equal to a Java keyword get an underscore
					// prefix, so segment Calc-V2.2x becomes .calc_v2._2x and int becomes ._int.
					if (
							Character.isDigit(dotPart.charAt(0)) ||
							JavaKeywords.isKeyword(dotPart)
					) {
						element += "._" + dotPart;
					}
					else {
						element += "." + dotPart;	
					}
				}
				package_name.append(element);
			}
		}
		
		this.name = package_name.toString();
	}
	
	public PackageName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	private String name;
}
