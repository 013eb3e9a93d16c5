package com.selrenix.tools.caret;

/**
 * A component with small client property (JComponent.sizeVariant)
 *
 * @param <T>
 */
public class SmallSizeComponent<T> extends ValueCheckBox {

	public SmallSizeComponent(Object value) {
		super(value);
		setSmallSize();
	}
	
	private void setSmallSize() {
		// Set after super(value) builds the checkbox; look and feels honouring this key render it
		// small.
		putClientProperty("JComponent.sizeVariant", "small");
	}
}
