package com.selrenix.tools.caret;

/**
 * Generic class to hold an object with a label to be displayed when inserted in a list
 *
 */
public class LabeledValue<T> {
	private T value;
	private String label;
	
	public LabeledValue(T pValue, String pLabel) {
		value = pValue;
		label = pLabel;
	}
	
	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}
	
	@Override
	public String toString() {
		// List and combo renderers show this label, not the value.
		return label;
	}

}
