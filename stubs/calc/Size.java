/*
 * Stub: the complex type of the Calc web service (see Calc), a bean with two properties.
 */
package calc;

public class Size {
	
	private int width;
	
	private int height;
	
	public int getWidth() {
		return width;
	}
	
	public void setWidth(int width) {
		this.width = width;
	}
	
	public int getHeight() {
		return height;
	}
	
	public void setHeight(int height) {
		this.height = height;
	}
}
