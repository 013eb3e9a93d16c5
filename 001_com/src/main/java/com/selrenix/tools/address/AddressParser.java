package com.selrenix.tools.address;

import java.text.ParseException;

import net.sourceforge.cardme.vcard.features.AdrFeature;

/**
 * Interface of all AddressParsers
 */
public interface AddressParser {
    /**
     * Returns the filled feature. A ParseException makes AddressFormatter clear every field and
     * store the whole input text as the street address.
     */
    AdrFeature parse(AdrFeature address, String string) throws ParseException;
}
