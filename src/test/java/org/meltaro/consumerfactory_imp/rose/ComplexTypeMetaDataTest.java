/*
 * Checks that ComplexTypeMetaData, built from Axis's TypeDesc of a bean, drops the read-only area
 * property and gives the remaining height property index 0.
 */
package org.meltaro.consumerfactory_imp.rose;

import static org.junit.Assert.assertEquals;

import org.apache.axis.description.TypeDesc;
import org.junit.Test;

public class ComplexTypeMetaDataTest {
	
	/** A bean whose read-only property comes before its read-write one. */
	public static class Box {
		private int height;
		public int getArea() {
			return height;
		}
		public int getHeight() {
			return height;
		}
		public void setHeight(int height) {
			this.height = height;
		}
	}
	
	@Test
	public void aSkippedPropertyLeavesNoGapInThePropertyIDs() {
		// If skipped properties kept their slots, height would sit at index 1 and the count would
		// be 2.
		ComplexTypeMetaData metaData = new ComplexTypeMetaData(0, Box.class.getName(), new TypeDesc(Box.class));
		assertEquals(1, metaData.getPropertyCount());
		assertEquals("height", metaData.getPropertyName(0));
	}
}
