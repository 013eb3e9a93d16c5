package com.selrenix.tools.address;

/**
 * One lowercase country name. Several labels may share one countryKey.
 */
class CountryLabel {
    public String countryKey;
    public String countryName;

    @Override
    public String toString() {
        return "CountryLabel{" + "countryKey=" + countryKey + ", countryName=" + countryName + '}';
    }
    
}
