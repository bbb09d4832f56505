/*
 * Holds, for one complex type, its numeric ID, its name and those bean properties from an Axis
 * TypeDesc that can be both read and written. Those properties are numbered 0 to n-1 in descriptor
 * order and looked up by that number, so the property queries and dump all work on the index range
 * that getPropertyCount gives.
 */
package org.meltaro.consumerfactory_imp.rose;

import java.util.HashMap;
import java.util.Map;

import org.apache.axis.description.TypeDesc;
import org.apache.axis.utils.BeanPropertyDescriptor;
import org.apache.log4j.Logger;
import org.meltaro.common.util.java.JavaType;

class ComplexTypeMetaData {
	
	private static Logger log = 
		Logger.getLogger(ComplexTypeMetaData.class);
	
	/**
	 * Keys are Integer positions 0..n-1 in insertion order; the int lookups below autobox to match
	 * them.
	 */
	private Map beanPropertyDescriptors = new HashMap();
	private int typeID;
	private String typeName;
	
	ComplexTypeMetaData(
			int typeID, String typeName, TypeDesc typeDesc) {
		
		this.typeID = typeID;
		this.typeName = typeName;
		
		BeanPropertyDescriptor[] beanPropertyDescriptors = 
			typeDesc.getPropertyDescriptors();
		
		// A property that is read-only or write-only is skipped and gets no ID, so with
		// descriptors [a read-write, b read-only, c read-write], a gets 0 and c gets 1.
		for (int i=0; i<beanPropertyDescriptors.length; i++) {
			if (beanPropertyDescriptors[i].isReadable() && 
				beanPropertyDescriptors[i].isWriteable()
			) {
				this.beanPropertyDescriptors.put(
						Integer.valueOf(this.beanPropertyDescriptors.size()),
						beanPropertyDescriptors[i]);
			}
		}
		
	}
	
	Map getPropertyDescriptors() {
		return this.beanPropertyDescriptors;
	}
	
	boolean isPropertyArray(int propertyID) { 
		BeanPropertyDescriptor property = 
			(BeanPropertyDescriptor) 
				beanPropertyDescriptors.get(propertyID);
		
		return property.isArray();
	}
	
	int getPropertyCount() {
		return beanPropertyDescriptors.size();
	}
	
	String getPropertyName(int propertyID) {
		
		BeanPropertyDescriptor property = 
			(BeanPropertyDescriptor)
				beanPropertyDescriptors.get(propertyID);
		
		return property.getName();
	}
	
	String getPropertyTypeName(int propertyID) {
		
		BeanPropertyDescriptor property = 
			(BeanPropertyDescriptor)
				beanPropertyDescriptors.get(propertyID);
		
		return property.getType().getName();
	}

	/**
	 * Simple versus complex is decided by JavaType.isSimple on the property's class name, and
	 * complex is always its negation.
	 */
	boolean isPropertySimpleType(int propertyID) {
		
		return JavaType.isSimple(getPropertyTypeName(propertyID));
	}
	
	boolean isPropertyComplexType(int propertyID) {
		return !isPropertySimpleType(propertyID);
	}
	
	int getTypeID() {
		return this.typeID;
	}
	
	String getTypeName() {
		return this.typeName;
	}
	
	void dump() {
			
		log.debug("***** START : DUMP OF METADATA FOR TYPE: " + 
				this.typeName + " *****"); 
			log.debug("TypeID : " + this.typeID);
			log.debug("PropertyCount : " + this.getPropertyCount());
			// Walks IDs 0..count-1, the same range the constructor assigned.
			for (int i=0; i<this.getPropertyCount(); i++) {
				log.debug("PropertyID : " + i);
				log.debug("PropertyName : " + this.getPropertyName(i));
				log.debug("PropertyTypeName : " + this.getPropertyTypeName(i));
				log.debug("isPropertyArray : " + this.isPropertyArray(i));
				log.debug("isPropertySimpleType : " + 
						this.isPropertySimpleType(i));
				log.debug("isPropertyComplexType : " + 
						this.isPropertyComplexType(i));
			}
		log.debug("***** END : DUMP OF METADATA FOR TYPE: " + 
				this.typeName + " *****"); 
	}
	
}
