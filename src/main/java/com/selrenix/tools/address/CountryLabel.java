package com.selrenix.tools.address;

/**
 * A Country Labels identifies an Address to his country key and name
 *
 */
class CountryLabel {
    /**
     * Both fields are trimmed and lower-cased. There is one label per alias, so a key can appear
     * several times.
     */
    public String countryKey;
    public String countryName;

    @Override
    public String toString() {
        return "CountryLabel{" + "countryKey=" + countryKey + ", countryName=" + countryName + '}';
    }



}
