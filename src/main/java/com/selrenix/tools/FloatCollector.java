package com.selrenix.tools;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class FloatCollector {
	private final float initialValue;
	private final List<Float> values = new ArrayList<>();

	public FloatCollector(final float initialValue) {
		this.initialValue = initialValue;
	}

	public void add(final float f) {
		values.add(f);
	}

	/** Converts the collected values to a primitive array before handing it on. */
	public float[] toArray() {
		// Elements come only from add(float), so none is null and unboxing in toPrimitive cannot
		// fail.
		final float[] res = ArrayUtils.toPrimitive(values.toArray(new Float[values.size()]));
		ArrayUtils2.scaleToTotal(res, initialValue);
		return res;
	}
}
