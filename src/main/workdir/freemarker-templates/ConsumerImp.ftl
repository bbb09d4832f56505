<#-- ConsumerImp: calls the port method whose id is the OperationID, with inputs converted from their request parameter text -->
<#-- A JVM type name as source writes it: [I is int[], [Ljava.lang.String; is java.lang.String[] -->
<#function source name>
<#if name?starts_with("[L")><#return name[2..<name?length - 1] + "[]"></#if>
<#if name?starts_with("[")><#return {"I": "int", "Z": "boolean", "B": "byte", "D": "double", "F": "float", "J": "long", "S": "short"}[name[1..]] + "[]"></#if>
<#return name>
</#function>
package ${consumer.packagename};

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Map;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.namespace.QName;

/**
 * Calls the operations of ${consumer.service.class_name} with the inputs named as in ServiceInput.xml.
 */
public class ConsumerImp {
	
	public Object invoke(int operationID, Map parameters) throws Exception {
		${consumer.service.port.class_name} port =
			new ${consumer.service.locator_class_name}().${consumer.service.name_of_port_object_getter}();
		switch (operationID) {
<#list consumer.service.port.methods as method>
		case ${method.id?c}: {
<#list method.args as arg>
<#if arg.isComplexType == "false">
			${arg.type_shortname} ${arg.id} = convert(${arg.type_shortname}.class, (String[]) parameters.get("${arg.id}"));
<#else>
			${arg.type_shortname} ${arg.id} = null;
<#list consumer.service.complex_types as type>
<#if arg.isArray == "false" && type.name == arg.type_longname>
			${arg.id} = new ${type.name}();
<#list type.properties as property>
<#if property.isPropertySimpleType == "true">
			${arg.id}.set${property.name?cap_first}(convert(${source(property.typeName)}.class, (String[]) parameters.get("${arg.id}!${type.id?c}.${property.id?c}")));
</#if>
</#list>
</#if>
</#list>
</#if>
</#list>
<#assign call = "port." + method.name + "(" + method.args?map(arg -> arg.id)?join(", ") + ")">
<#if method.returnType == "void">
			${call};
			return null;
<#else>
			return ${call};
</#if>
		}
</#list>
		}
		throw new IllegalArgumentException("No operation with the ID " + operationID);
	}
	
	/** One value of a parameter, or for an array type each of its values. */
	@SuppressWarnings("unchecked")
	private static <T> T convert(Class<T> type, String[] texts) throws Exception {
		if (texts == null) return null;
		if (!type.isArray()) return (T) valueOf(type, texts[0]);
		Object array = Array.newInstance(type.getComponentType(), texts.length);
		for (int i = 0; i < texts.length; i++) {
			Array.set(array, i, valueOf(type.getComponentType(), texts[i]));
		}
		return (T) array;
	}
	
	private static Object valueOf(Class type, String text) throws Exception {
		if (type == String.class) return text;
		if (type == int.class || type == Integer.class) return Integer.valueOf(text);
		if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(text);
		if (type == BigDecimal.class) return new BigDecimal(text);
		if (type == BigInteger.class) return new BigInteger(text);
		if (type == byte.class || type == Byte.class) return Byte.valueOf(text);
		if (type == Calendar.class) return DatatypeFactory.newInstance().newXMLGregorianCalendar(text).toGregorianCalendar();
		if (type == double.class || type == Double.class) return Double.valueOf(text);
		if (type == float.class || type == Float.class) return Float.valueOf(text);
		if (type == long.class || type == Long.class) return Long.valueOf(text);
		if (type == QName.class) return QName.valueOf(text);
		if (type == short.class || type == Short.class) return Short.valueOf(text);
		throw new IllegalArgumentException("Not a simple type: " + type.getName());
	}
}
