/*
 * Parses a trimmed multi-line British address into ADR fields with a single regex whose groups
 * hold the leading lines, street, town, a postcode of 5 to 9 uppercase letters, digits or spaces,
 * and a country without digits. Any leading lines are prepended to the street. If the match fails,
 * reading a group throws IllegalStateException, which becomes a ParseException at offset 0.
 */
package com.selrenix.tools.address.parsers;

import com.selrenix.tools.address.AddressParser;

import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.cardme.vcard.features.AdrFeature;

/**
 * Handles the British adress format.
 * The ZIP code follows the town instead of preceding it.
 *
 */

public class UkAddressParser implements AddressParser {

    /**
     * Parse address assuming that it is in British format
     */
    public AdrFeature parse(AdrFeature ad, String address) throws ParseException {
	String before="([\\s\\w\\W\\d]*?)";
	String street="(.*)";
	String town="(.*)";
        // Lowercase letters are not accepted, so a postcode written in lowercase does not fit this
        // group.
        String zipcode="([A-Z0-9 ]{5,9})";
	String country="([^0-9\\n]*)";

        Pattern standard=Pattern.compile(before+"\\n?"+street+"\\n?"+town+"\\n?"+zipcode+"\\n?"+country);

        address = address.trim();

        try {
            Matcher m=standard.matcher(address);
            m.matches();
            
            String street_str = m.group(2);
            
            if (!m.group(1).trim().isEmpty())
                street_str = m.group(1).trim() + "\n" + street_str;
                
            ad.setStreetAddress(street_str);
            ad.setLocality(m.group(3).trim());
            ad.setPostalCode(m.group(4).trim());
	    ad.setCountryName(m.group(5).trim());

            return ad;
        } catch(IllegalStateException ex) {
            throw new ParseException("String '" + address + "' could not be parsed by " + UkAddressParser.class.getName(), 0);
        }
    }
}
