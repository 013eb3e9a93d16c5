package com.selrenix.tools.collections;

import java.util.HashMap;
import java.util.Map;

/**
 * This class behaves like a HashMap, but instead of overwriting existing keys, a CollectionException will be thrown<br>
 * Thus, new entries can only be added, but never replaced
 * @param <K> The Type of Keys
 * @param <V> The Type of Values to store in this class
 */
public class NotOverwritableHashMap<K,V> extends HashMap<K,V> {

    @Override
    public V put(K key, V value) {
        // containsKey is true even for a key mapped to null, so such a key still cannot be
        // replaced.
        if (this.containsKey(key)) {
            throw new CollectionException("Key '" + key + "' already exists in " + NotOverwritableHashMap.class.getName());
        }
        return super.put(key, value);
    }
    
    /**
     * Overrides previous entry - only use this if you REALLY know what you're doing
     * @param key The key
     * @param value The value to store under the key
     * @return The previous value stored under the key, or null
     */
    public V overwrite(K key, V value) {
        return super.put(key, value);
    }
    
    @Override 
    public void putAll(Map <? extends K, ? extends V> map){
        // Every key is checked before anything is inserted, so a conflict leaves this map
        // unchanged: all entries go in or none do.
        for(K key : map.keySet()){
            if (this.containsKey(key)) {
                throw new CollectionException("Key " + key + " already exists in " + NotOverwritableHashMap.class.getName());
            }
        }
        super.putAll(map);
    }
    
    /**
     * Replaces existing keys without any check, like HashMap.putAll.
     */
    public void overwriteAll(Map <? extends K, ? extends V> map){
        super.putAll(map);
    }
}
