/*
 * Fills a vCard address from free text whose city line may end in a two-letter region and a
 * five-digit postal code. A line pattern yields the street, city and country lines. The city line
 * is then cut at fixed offsets from its end, and a failed match surfaces as a ParseException.
 */
package com.selrenix.tools.address2;

import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.selrenix.tools.address.AddressParser;

import net.sourceforge.cardme.vcard.features.AdrFeature;

public class CityRegionAddressParser implements AddressParser {
  
	@Override
	public AdrFeature parse(AdrFeature adr, String addr) throws ParseException {
    // Group 1 is lazy and takes lines only when the rest cannot fit, so "A\nB\nC\nD" gives groups
    // "A", "B", "C" and "D", and the street becomes "A\nB".
    Pattern pattern = Pattern.compile(
          "([\\s\\w\\W\\d]*?)"
        + "\\n?" + "(.*)"
        + "\\n?" + "(.*)"
        + "\\n?" + "([^0-9\\n]*)");
	  String trimmed = addr.trim();
	  try {
      Matcher matcher = pattern.matcher(trimmed);
		  matcher.matches();
      String street = matcher.group(2);
      if (!matcher.group(1).trim().isEmpty())
        street = matcher.group(1).trim() + "\n" + street;
      adr.setStreetAddress(street);
      String city = matcher.group(3).trim();
      if (city.matches(".* \\d{5}")) {
        adr.setPostalCode(city.substring(city.length() - 5));
        // Example: "Austin TX 73301" gives postal code "73301", region "TX" and locality "Austin".
        if (city.substring(0, city.length() - 6).matches(".* [A-Z]{2}")) {
          adr.setRegion(city.substring(city.length() - 8, city.length() - 6));
          adr.setLocality(city.substring(0, city.length() - 9));
        }
        else {
          adr.setLocality(city.substring(0, city.length() - 6));
        }
      }
      else {
        // Check if there are two upper-case letters indicating the state
        if (city.matches(".* [A-Z]{2}")) {
          adr.setLocality(city.substring(0, city.length() - 3));
          adr.setRegion(city.substring(city.length() - 2));
        }
        else {
          adr.setLocality(city);
        }
      }
      adr.setCountryName(matcher.group(4).trim());
      return adr;
	  }
	  catch(IllegalStateException e) {
	    throw new ParseException("String '" + trimmed + "' could not be parsed by " 
	          + CityRegionAddressParser.class.getName(), 0);
	  }
	}
}
