package com.selrenix.tools.helper;

import java.util.ArrayList;

public class MFPropertyArrayList<T> extends MFProperyList<T, ArrayList<T>>
{
	public MFPropertyArrayList()
	{
		super(new ArrayList<T>());
	}

	/**
	 * The given list is used directly rather than copied, so changes made on it reach no
	 * listeners.
	 */
	public MFPropertyArrayList(ArrayList<T> list)
	{
		super(list);
	}
}
