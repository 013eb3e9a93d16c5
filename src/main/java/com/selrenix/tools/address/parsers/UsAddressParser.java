/*
 * Parses a trimmed multi-line US address into ADR fields by matching it against a regex of leading
 * lines, street, town line and a digit-free country, then splitting the town line by fixed
 * character offsets from its end. A trailing space and five digits become the postal code, and a
 * two-letter uppercase code before it becomes the region. If the match fails, reading a group
 * throws IllegalStateException, which becomes a ParseException at offset 0.
 */
package com.selrenix.tools.address.parsers;

import com.selrenix.tools.address.AddressParser;

import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.cardme.vcard.features.AdrFeature;

/**
 * Handles the US adress format.
 * The town line may end with an optional two-letter state and a 5-digit ZIP code.
 * The validity of the state is NOT checked.
 *
 */

public class UsAddressParser implements AddressParser {

    /**
     * Parse address assuming that it is in US format
     */
    public AdrFeature parse(AdrFeature ad, String address) throws ParseException {
	String before="([\\s\\w\\W\\d]*?)";
	String street="(.*)";
	String town="(.*)";
	String country="([^0-9\\n]*)";

        Pattern standard=Pattern.compile(before+"\\n?"+street+"\\n?"+town+"\\n?"+country);

        address = address.trim();

        try {
            Matcher m=standard.matcher(address);
            m.matches();
            
            String street_str = m.group(2);
            
            if (!m.group(1).trim().isEmpty())
                street_str = m.group(1).trim() + "\n" + street_str;
                
            ad.setStreetAddress(street_str);
            String townStr = m.group(3).trim();
            if (townStr.matches(".* \\d{5}"))
            {
                ad.setPostalCode(townStr.substring(townStr.length()-5));
                // The offsets assume single spaces, as in "Springfield IL 62704" (length 20): the
                // code is substring(15), the text before the space is substring(0,14), the region
                // is substring(12,14) = "IL" and the locality is substring(0,11) = "Springfield".
                if (townStr.substring(0, townStr.length()-6).matches(".* [A-Z]{2}"))
                {
                    ad.setRegion(townStr.substring(townStr.length()-8, townStr.length()-6));
                    ad.setLocality(townStr.substring(0, townStr.length()-9));
                }
                else
                    ad.setLocality(townStr.substring(0, townStr.length()-6));
            }
            else if (townStr.matches(".* [A-Z]{2}"))
            {
                // With no ZIP code, "Boston MA" (length 9) gives the locality substring(0,6) =
                // "Boston" and the region "MA".
                ad.setLocality(townStr.substring(0, townStr.length()-3));
                ad.setRegion(townStr.substring(townStr.length()-2));
            }
            else
                ad.setLocality(townStr);
	    ad.setCountryName(m.group(4).trim());

            return ad;
        } catch(IllegalStateException ex) {
            throw new ParseException("String '" + address + "' could not be parsed by " + UsAddressParser.class.getName(), 0);
        }
    }

}
