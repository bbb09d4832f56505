/*
 * Captures from a reflected Method its name, a caller-given ID, its return type's class name and
 * whether that type is an array, and its parameter classes keyed arg0, arg1 and so on in
 * declaration order.
 */
package org.meltaro.consumerfactory_imp.rose;

import java.lang.reflect.Method;
import java.util.HashMap;

class PortMethodMetaData {
	
	private PortMethodMetaData() {
	}
	
	@SuppressWarnings("unchecked")
	public PortMethodMetaData(Method method, int methodID) {
		
		this.name = method.getName();
		
		this.methodID = methodID;
		
		this.returnType = method.getReturnType().getName();
		this.returnTypeIsArray = method.getReturnType().isArray();
		
		Class[] parameterTypes = method.getParameterTypes();
		
		this.parameters = new HashMap(parameterTypes.length);
		
		// ConsumerDataModel reads the keys arg0..argN-1 back by index, and a method with no
		// parameters gets an empty map.
		for (int i=0; i<parameterTypes.length; i++) {
			this.parameters.put("arg" + i, parameterTypes[i]);
		}
	}
	
	public HashMap getParameters() {
		return this.parameters;
	}
	
	public String getName() {
		return this.name;
	}
	
	public String getReturnType() {
		return this.returnType;
	}
	
	public int getMethodID() {
		return this.methodID;
	}
	
	public boolean returnTypeIsArray() {
		return this.returnTypeIsArray;
	}
	
	@SuppressWarnings("unchecked")
	private HashMap parameters;
	
	private String returnType;
	
	private String name;
	
	private int methodID;
	
	private boolean returnTypeIsArray;
}
