/*
 * Holds Java's reserved words plus the literals true, false and null in a static set that is
 * filled once when the class loads, so isKeyword answers with a single hash lookup.
 */
package org.meltaro.common.util.java;

import java.util.HashSet;
import java.util.Set;

/**
 * Java's reserved words and the literals true, false and null: none of them may name a package.
 */
public final class JavaKeywords {
	
	/**
	 * Raw set of strings, written only by the static block below.
	 */
	private static Set KEYWORDS = new HashSet();
	
	static{
		String[] keywords = {
			"abstract", "assert", "boolean", "break", "byte", "case", "catch",
			"char", "class", "const", "continue", "default", "do", "double",
			"else", "enum", "extends", "final", "finally", "float", "for",
			"goto", "if", "implements", "import", "instanceof", "int",
			"interface", "long", "native", "new", "package", "private",
			"protected", "public", "return", "short", "static", "strictfp",
			"super", "switch", "synchronized", "this", "throw", "throws",
			"transient", "try", "void", "volatile", "while", "_",
			"true", "false", "null"
		};
		for (String keyword: keywords) {
			KEYWORDS.add(keyword);
		}
	}
	
	/**
	 * Matching is exact and case-sensitive: "new" is a keyword, "New" is not, and null gives
	 * false.
	 */
	public static boolean isKeyword(String word){
		return KEYWORDS.contains(word);
	}

}
