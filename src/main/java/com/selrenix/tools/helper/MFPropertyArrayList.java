/*
 * Observable list backed by an ArrayList, either a new empty one or the one passed in.
 */
package com.selrenix.tools.helper;

import java.util.ArrayList;

public class MFPropertyArrayList<T> extends MFProperyList<T, ArrayList<T> >
{
    public MFPropertyArrayList() {
        super(new ArrayList<T>());
    }
    
    public MFPropertyArrayList(ArrayList<T> l) {
        super(l);
    }
    
}
