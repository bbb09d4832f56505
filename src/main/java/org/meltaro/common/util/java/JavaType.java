package org.meltaro.common.util.java;

import java.util.HashSet;
import java.util.Set;

/**
 * Classifies type names in the form Class.getName() gives: primitives by keyword, arrays in
 * descriptor form such as "[I" or "[Ljava.lang.String;".
 */
public final class JavaType {
	
	private static Set SIMPLE_TYPES = new HashSet();
	
	static{
		// String and Arrays of String
		SIMPLE_TYPES.add("java.lang.String");
		// Only one-dimensional arrays are listed, so a name like "[[I" counts as complex.
		SIMPLE_TYPES.add("[Ljava.lang.String;");
		// int Integer and Arrays of int
		SIMPLE_TYPES.add("int");
		SIMPLE_TYPES.add("[I");
		SIMPLE_TYPES.add("java.lang.Integer");
		SIMPLE_TYPES.add("[Ljava.lang.Integer;");
		// Boolean and Arrays of Boolean
		SIMPLE_TYPES.add("boolean");
		SIMPLE_TYPES.add("[Z");
		SIMPLE_TYPES.add("java.lang.Boolean");
		SIMPLE_TYPES.add("[Ljava.lang.Boolean;");
		// BigDecimal and Arrays of BigDecimal
		SIMPLE_TYPES.add("java.math.BigDecimal");
		SIMPLE_TYPES.add("[Ljava.math.BigDecimal;");
		// BigInteger and Arrays of BigInteger
		SIMPLE_TYPES.add("java.math.BigInteger");
		SIMPLE_TYPES.add("[Ljava.math.BigInteger;");
		// byte, Byte and Arrays of byte
		SIMPLE_TYPES.add("byte");
		SIMPLE_TYPES.add("[B");
		SIMPLE_TYPES.add("java.lang.Byte");
		SIMPLE_TYPES.add("[Ljava.lang.Byte;");
		// Calendar and Arrays of Calendar
		SIMPLE_TYPES.add("java.util.Calendar");
		SIMPLE_TYPES.add("[Ljava.util.Calendar;");
		// double, Double and Arrays of double
		SIMPLE_TYPES.add("double");
		SIMPLE_TYPES.add("[D");
		SIMPLE_TYPES.add("java.lang.Double");
		SIMPLE_TYPES.add("[Ljava.lang.Double;");		
		// float, Float and Arrays of float
		SIMPLE_TYPES.add("float");
		SIMPLE_TYPES.add("[F");
		SIMPLE_TYPES.add("java.lang.Float");
		SIMPLE_TYPES.add("[Ljava.lang.Float;");
		// long, Long and Arrays of long
		SIMPLE_TYPES.add("long");
		SIMPLE_TYPES.add("[J");
		SIMPLE_TYPES.add("java.lang.Long");
		SIMPLE_TYPES.add("[Ljava.lang.Long;");		
		// QName and Arrays of QName
		SIMPLE_TYPES.add("javax.xml.namespace.QName");		
		SIMPLE_TYPES.add("[Ljavax.xml.namespace.QName;");
		// short, Short and Arrays of short
		SIMPLE_TYPES.add("short");
		SIMPLE_TYPES.add("[S");
		SIMPLE_TYPES.add("java.lang.Short");
		SIMPLE_TYPES.add("[Ljava.lang.Short;");
		
	}
	
	/**
	 * Match is exact and case-sensitive; "Integer" without its package is not simple.
	 */
	public static boolean isSimple(String type){
		return SIMPLE_TYPES.contains(type);
	}
	
	/**
	 * Any name not in the set is complex, including null and unlisted types.
	 */
	public static boolean isComplex(String type){
		return !isSimple(type);
	}
	

}
