/*
 * Turns a ServiceMetaData into a tree of nested Maps and Lists that the template step reads, built
 * once in the constructor and then handed out by getDataModel. The root holds a single consumer
 * map with the package name and a service map. The service holds its class names, the port getter
 * name, a port map with one entry per port method and its arguments, and a list of complex types
 * with their properties. Boolean facts are stored as the strings "true" or "false" rather than as
 * Boolean objects.
 */
package org.meltaro.consumerfactory_imp.rose;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.meltaro.common.util.java.JavaType;

class ConsumerDataModel {

	/**
	 * Built once in the constructor, so later changes to serviceMetaData are not reflected here.
	 */
	Map dataModel;
	
	ServiceMetaData serviceMetaData;
	
	ConsumerDataModel(ServiceMetaData serviceMetaData) {
		this.serviceMetaData = serviceMetaData;
		
		this.dataModel = createConsumerDataModel();		
	}
	
	private Map createConsumerDataModel() {
		
		Map root = new HashMap();
		
		Map consumer = new HashMap();
		root.put("consumer", consumer);
		
		consumer.put(
				"packagename", this.serviceMetaData.getPackageName().getName());
		
		consumer.put("service", createServiceDataModel());
		
		return root;
	}
	
	private Map createServiceDataModel() {
		
		Map service = new HashMap();
		service.put("class_name", 
				this.serviceMetaData.getServiceClassName());
		
		service.put("locator_class_name", 
				this.serviceMetaData.getLocatorClassName());
		
		service.put("name_of_port_object_getter", 
				this.serviceMetaData.getMethodNameForGettingPortObject());
		
		service.put("port", createPortDataModel());
		
		service.put("complex_types", createComplexTypesDataModel());
		
		return service;
	}
	
	private List createComplexTypesDataModel() {
		
		List complexTypes = new ArrayList();
		
		Map complexTypesMetaData = 
			this.serviceMetaData.getComplexTypeMetaData(); 
						
		// One entry per key of the metadata map, so the list order follows that map's iteration
		// order.
		for (Iterator i=complexTypesMetaData.keySet().iterator(); i.hasNext();) {
			String strTypeName = (String) i.next(); 
			complexTypes.add(
					createComplexTypeDataModel(
							(ComplexTypeMetaData) complexTypesMetaData.get(
									strTypeName)));
		}
		
		return complexTypes;
	}
	
	private Map createComplexTypeDataModel(ComplexTypeMetaData metaData) {
		
		Map complexType = new HashMap();
				
		complexType.put("id", metaData.getTypeID());
		complexType.put("name", metaData.getTypeName());
		complexType.put("properties", createPropertiesDataModel(metaData));
		
		return complexType;
	}
	
	private List createPropertiesDataModel(ComplexTypeMetaData metaData) {
		
		List properties = new ArrayList();
		
		for (int i=0; i<metaData.getPropertyCount(); i++) {
			Map property = new HashMap();
			// Property id is the index assigned in ComplexTypeMetaData, counting from 0.
			property.put("id", i);
			property.put("name", metaData.getPropertyName(i));
			property.put("typeName", metaData.getPropertyTypeName(i));
			property.put("isPropertyArray", 
					String.valueOf(metaData.isPropertyArray(i)));
			property.put(
					"isPropertyComplexType", 
					String.valueOf(metaData.isPropertyComplexType(i)));
			property.put("isPropertySimpleType", 
					String.valueOf(metaData.isPropertySimpleType(i)));
			properties.add(property);
		}
		
		return properties;
	}
	
	private Map createPortDataModel() {
		
		Map port = new HashMap();
		port.put("class_name", this.serviceMetaData.getPortClassName());
		port.put("methods", createPortMethodsDataModel());
				
		return port;
	}

	private List createPortMethodsDataModel() {
		
		List portMethods = new ArrayList();
		
		PortMethodMetaData[] portMethodMetaDataList =
			this.serviceMetaData.getPortMethodMetaData();
		
		for (PortMethodMetaData metaData: portMethodMetaDataList) {
			portMethods.add(createPortMethodDataModel(metaData));
		}
		
		return portMethods;
	}

	private Map createPortMethodDataModel(PortMethodMetaData metaData) {
		
		Map portMethod = new HashMap();
		portMethod.put("id", metaData.getMethodID());
		portMethod.put("name", metaData.getName());	
		portMethod.put("returnType", metaData.getReturnType());
		portMethod.put(
				"returnTypeIsArray", String.valueOf(
						metaData.returnTypeIsArray()));
		// Whether the return type is complex is judged by JavaType.isComplex on its class name,
		// not taken from the metadata.
		portMethod.put(
				"returnTypeIsComplex", String.valueOf(
						JavaType.isComplex(metaData.getReturnType())));
		portMethod.put("args", createPortMethodArgsDataModel(metaData));

		
		return portMethod;
	}
	
	private List createPortMethodArgsDataModel(PortMethodMetaData metaData) {
	
		List portMethodArgs = new ArrayList();
		
		HashMap parameters = metaData.getParameters();
		
		// Relies on the parameter map holding exactly the keys arg0..argN-1 that
		// PortMethodMetaData puts there, so the arguments come out in declaration order.
		for (int i=0; i<parameters.size(); i++) {
			Class arg = (Class) parameters.get("arg" + i);
			portMethodArgs.add(createPortMethodArgDataModel(arg, "arg" + i));
		}
		
		return portMethodArgs;
	}
	
	private Map createPortMethodArgDataModel(Class arg, String id) {
		Map portMethodArg = new HashMap();
		portMethodArg.put("id", id);
		portMethodArg.put("type_shortname", arg.getSimpleName());
		String longName = arg.getName();
		if (longName.startsWith("[L")) {
			longName = longName.substring(2, longName.length()-1);
		}
		portMethodArg.put("type_longname", longName);
		portMethodArg.put("isArray", String.valueOf(arg.isArray()));
		// Uses the raw getName, so for an object array the check sees the [L form, not the
		// stripped name.
		portMethodArg.put("isComplexType", String.valueOf(JavaType.isComplex(arg.getName())));
		
		return portMethodArg;
	}
	
	Map getDataModel() {
		return this.dataModel;
	}
}
