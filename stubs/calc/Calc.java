/*
 * Stub: the Calc web service, a stand-in for the web service a user would point Rose at, which can't be
 * reached here. CalcServer serves it with Axis 1.4's SimpleAxisServer. Axis reads the parameter names
 * from this class's bytecode and can't read invokedynamic: keep string concatenation out of it.
 */
package calc;

public class Calc {
	
	public int add(int a, int b) {
		return a + b;
	}
	
	public String[] reverse(String[] words) {
		String[] reversed = new String[words.length];
		for (int i = 0; i < words.length; i++) {
			reversed[words.length - 1 - i] = words[i];
		}
		return reversed;
	}
	
	public int area(Size size) {
		return size.getWidth() * size.getHeight();
	}
	
	public Size size(int width, int height) {
		Size size = new Size();
		size.setWidth(width);
		size.setHeight(height);
		return size;
	}
}
