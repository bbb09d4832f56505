/*
 * Loads the compiled stub classes of one Java package and sorts them by shape. An interface whose
 * first superinterface is java.rmi.Remote is the port, and one whose first superinterface is
 * javax.xml.rpc.Service is the service. A subclass of org.apache.axis.client.Service is the
 * locator, and a class whose first interface is java.io.Serializable is a complex type, whose Axis
 * TypeDesc is read into ComplexTypeMetaData. All of this happens in the constructor; only when
 * port, service and locator are all found is each declared port method wrapped in
 * PortMethodMetaData. The getters read classes from the store map, so they need an instance for
 * which isValid is true.
 */
package org.meltaro.consumerfactory_imp.rose;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import org.apache.axis.description.TypeDesc;
import org.apache.log4j.Logger;

/**
 * This class keeps track of the name of the service class, the service interface, the service port interface, the service locator and
 * and the methods in the service port. This class also creates an array of PortMethodMetaData for the operations
 * in the web service as well as ComplexTypeMetaData for the complex types passed to the web service. 
 */

class ServiceMetaData {
	
	private static Logger log = Logger.getLogger(ServiceMetaData.class);

	private JavaPackage javaPackage;
	/**
	 * Holds at most the keys "port", "service" and "locator", each mapped to a Class; a later
	 * class of the same kind replaces the earlier one.
	 */
	private HashMap store = new HashMap(3);
	private boolean foundNeededClasses;
	private PortMethodMetaData[] portMethodMetaData;
	/**
	 * Complex type metadata keyed by the type name that ComplexTypeMetaData reports.
	 */
	private HashMap complexTypeMetaData =  new HashMap();
	
	
	private ServiceMetaData(){
	}

	ServiceMetaData(JavaPackage javaPackage){
		this.javaPackage = javaPackage;
		foundNeededClasses = findNeededClasses();
		if (foundNeededClasses){
			Class c = (Class) store.get("port");
			Method[] methods = c.getDeclaredMethods();
			portMethodMetaData = new PortMethodMetaData[methods.length];
			int current = 0;
			for (Method method: methods){
				// The slot index is taken before current is incremented, so the method in slot 0
				// gets ID 1, slot 1 gets ID 2, and so on.
				portMethodMetaData[current++] = new PortMethodMetaData(method, current);
			}
		}
	}

	PackageName getPackageName(){
		return javaPackage.getPackageName();
	}


	private boolean findNeededClasses(){
		URL[] urls = new URL[1];
		urls[0] = javaPackage.getRootDirURL();
		// The parent is this class's own loader, so the stubs can resolve the Axis and JAX-RPC
		// types that loader already sees.
		URLClassLoader loader = new URLClassLoader (urls, getClass().getClassLoader());
		Class c = null;
		String classname = null;
		int currentTypeID = 0;
		for (File classFile: javaPackage.getClassFiles()){
			// Class names come from file names, e.g. package a.b and file Foo.class give a.b.Foo.
			classname = javaPackage.getPackageName().getName() + "." + classFile.getName().replace(".class","");

			try {
				c = loader.loadClass(classname);
			} catch (ClassNotFoundException ex) {
				log.error(ex);
			}
			if (c != null){
				Class superClass = c.getSuperclass();
				// An interface has no superclass, and only its first superinterface is examined.
				if (c.isInterface() && superClass == null){
					Class[] interfaces = c.getInterfaces();
					if (interfaces[0].getName().equals("java.rmi.Remote")){
						log.debug("Found Port class..." + c.getName());
						store.put("port",c);
					}
					else if (interfaces[0].getName().equals("javax.xml.rpc.Service")){
						log.debug("Found Service class..." + c.getName());
						store.put("service",c);
					}
				}
				else if (superClass.getName().equals("org.apache.axis.client.Service")) {
					log.debug("Found Service Locator class..." + c.getName());
					store.put("locator",c);
				}
				else {
					Class[] interfaces = c.getInterfaces();
					if (interfaces != null && interfaces.length > 0 && interfaces[0].getName().equals("java.io.Serializable")){
						log.info("Found complex type ... " + c.getName());
						log.debug("Creating complex type metadata ... " + c.getName());
						try {
							Method typeDescGetterMethod = c.getMethod("getTypeDesc", null);
							// getTypeDesc is invoked as a static method with a null receiver. Type
							// IDs count up from 0 only over types whose metadata was built, so a
							// type that fails does not use up an ID.
							ComplexTypeMetaData typeMetaData = new ComplexTypeMetaData(currentTypeID, c.getName(), (TypeDesc) typeDescGetterMethod.invoke(null, null));
							complexTypeMetaData.put(typeMetaData.getTypeName(), typeMetaData);
							++currentTypeID;
							typeMetaData.dump();
						} catch (SecurityException ex) {
							log.error(ex);
							ex.printStackTrace();
						} catch (IllegalArgumentException ex) {
							log.error(ex);
							ex.printStackTrace();
						} catch (NoSuchMethodException ex) {
							log.error(ex);
							ex.printStackTrace();
						} catch (IllegalAccessException ex) {
							log.error(ex);
							ex.printStackTrace();
						} catch (InvocationTargetException ex) {
							log.error(ex);
							ex.printStackTrace();
						}
					}
				}
			}
		}
		// True only when port, service and locator were each found.
		return store.size() == 3;
	}

	String getLocatorClassName(){
		Class c = (Class) store.get("locator");
		return c.getName();
	}
	
	String getServiceClassName(){
		Class c = (Class) store.get("service");
		return c.getName();
	}
	
	String getPortClassName(){
		Class c = (Class) store.get("port");
		return c.getName();
	}

	/**
	 * Returns the name of the first declared service method whose return type is the port class,
	 * or an empty string if none matches.
	 */
	String getMethodNameForGettingPortObject(){
		Class c = (Class) store.get("service");
		Method[] methods = c.getDeclaredMethods();
		for (Method method: methods){
			Class returnType = method.getReturnType();
			if (returnType.getName().equals(getPortClassName()))return method.getName();
		}
		return "";
	}
	

	PortMethodMetaData[] getPortMethodMetaData() {
		return portMethodMetaData;
	}
	
	boolean isValid(){
		return foundNeededClasses;
	}


	ComplexTypeMetaData getComplexTypeMetaData(String typeName) {
		return (ComplexTypeMetaData) complexTypeMetaData.get(typeName);
	}

	Map getComplexTypeMetaData() {
		return complexTypeMetaData;
	}
	

}
