/*
 * Fills a vCard address from text that holds an alphanumeric postcode between the city and the
 * country. Groups map one to one onto locality, postal code and country, and any extra leading
 * lines are joined into the street.
 */
package com.selrenix.tools.address2;

import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.selrenix.tools.address.AddressParser;

import net.sourceforge.cardme.vcard.features.AdrFeature;

public class PostcodeAddressParser implements AddressParser {
  
	@Override
	public AdrFeature parse(AdrFeature adr, String addr) throws ParseException {
    Pattern pattern = Pattern.compile(
          "([\\s\\w\\W\\d]*?)"
        + "\\n?" + "(.*)"
        + "\\n?" + "(.*)"
        + "\\n?" + "([A-Z0-9 ]{5,9})"
        + "\\n?" + "([^0-9\\n]*)");
	  String trimmed = addr.trim();
  	try {
  		Matcher matcher = pattern.matcher(trimmed);
  		matcher.matches();
      String street = matcher.group(2);
      if (!matcher.group(1).trim().isEmpty())
        street = matcher.group(1).trim() + "\n" + street;
      adr.setStreetAddress(street);
      adr.setLocality(matcher.group(3).trim());      
      adr.setPostalCode(matcher.group(4).trim());      
      adr.setCountryName(matcher.group(5).trim());      
      return adr;
	  }
	  catch(IllegalStateException e) {
      throw new ParseException("String '" + trimmed + "' could not be parsed by " 
          + PostcodeAddressParser.class.getName(), 0);
  	}
	}
}
