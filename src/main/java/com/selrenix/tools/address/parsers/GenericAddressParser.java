package com.selrenix.tools.address.parsers;

import com.selrenix.tools.address.AddressParser;

import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.cardme.vcard.features.AdrFeature;

/**
 * Handles the adress format typically used in Germany and in Switzerland.
 * Recognizes the address format with zip code + town.
 */
public class GenericAddressParser implements AddressParser {

    /**
     * Parse address assuming that it is in German format (compatible with Switzerland, Liechtenstein, Austria)
     */
    public AdrFeature parse(AdrFeature ad, String address) throws ParseException {
	// before absorbs any leading lines, newlines included. Street and town are one line each, and
	// country is a last line without digits.
	String before="([\\s\\w\\W\\d]*?)";
	String street="(.*)";
	String town="(.*)";
	String country="([^0-9\\n]*)";

	Pattern standard=Pattern.compile(before+"\\n?"+street+"\\n?"+town+"\\n?"+country);

        address = address.trim();

        try {
            Matcher m=standard.matcher(address);
            // If matches() fails, group() throws IllegalStateException, reported as ParseException
            // at offset 0.
            m.matches();
            
            String street_str = m.group(2);
            
            if (!m.group(1).trim().isEmpty())
                street_str = m.group(1).trim() + "\n" + street_str;
                
            ad.setStreetAddress(street_str);

            // the town line is split into a ZIP code of at least 4 digits
            // (with an optional country prefix) and the locality

            String town_str = m.group(3);
            
            // "D-89233 Neu-Ulm" gives postal code "D-89233" and locality "Neu-Ulm". The prefix is
            // at most four punctuation, space or uppercase characters.
            Pattern zipcode_pat = Pattern.compile("([\\p{Punct} A-Z]{0,4}?)([0-9]{4,})(.*)");
            Matcher m2 = zipcode_pat.matcher(town_str);
            
            if (m2.matches() && (m2.group(2).length() >= 4))  {
                ad.setPostalCode((m2.group(1) + m2.group(2)).trim());
                ad.setLocality(m2.group(3).trim());
            } else  {

                // Without a ZIP code, the whole untrimmed town line becomes the locality.
                ad.setPostalCode("");
                ad.setLocality(town_str);
            }

	    ad.setCountryName(m.group(4).trim());
            return ad;
            
        } catch(IllegalStateException ex) {
            throw new ParseException("String '" + address + "' could not be parsed by " + GenericAddressParser.class.getName(), 0);
        }
    }

}
