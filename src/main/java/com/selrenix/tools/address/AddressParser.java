package com.selrenix.tools.address;

import java.text.ParseException;

import net.sourceforge.cardme.vcard.features.AdrFeature;

/**
 * Parses an address text, whose lines are separated by new line,
 * into the fields of an ADR vcard element.
 */

public interface AddressParser {
    /**
     * Implementations fill and return ad, or throw ParseException when the text cannot be parsed.
     */
    public AdrFeature parse(AdrFeature ad, String address) throws ParseException;
}
