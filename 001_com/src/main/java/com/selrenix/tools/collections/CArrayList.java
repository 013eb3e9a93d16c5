package com.selrenix.tools.collections;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * An ArrayList for easy/quick construction, containing one or more elements<br>
 * Similar to Arrays.asList(...), but without the unmodifyability
 * @param <T> The Type of elements to be stored in this list
 */
public class CArrayList<T> extends ArrayList<T>{
    public CArrayList(){
        
    }
    
    /**
     * A null argument is stored as an element; it is not read as an empty list.
     */
    public CArrayList(T element){
        add(element);
    }
    
    public CArrayList(T e1, T e2){
        add(e1); add(e2);
    }
    
    public CArrayList(T e1, T e2, T e3){
        add(e1); add(e2); add(e3);
    }
    
    /**
     * A null array throws NullPointerException from Arrays.asList. The list stays resizable
     * because its elements are copied in.
     */
    public CArrayList(T[] elements){
        this.addAll(Arrays.asList(elements));
    }

}
