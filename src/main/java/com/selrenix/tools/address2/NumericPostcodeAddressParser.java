/*
 * Fills a vCard address from free text whose city line starts with a numeric postal code, which
 * may have a short letter or punctuation prefix. It uses the same street, city and country line
 * split as the other parsers, then applies a second pattern to separate the postcode from the
 * city.
 */
package com.selrenix.tools.address2;

import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.selrenix.tools.address.AddressParser;

import net.sourceforge.cardme.vcard.features.AdrFeature;

public class NumericPostcodeAddressParser implements AddressParser {
  
	@Override
	public AdrFeature parse(AdrFeature adr, String addr) throws ParseException {
    Pattern pattern = Pattern.compile(
          "([\\s\\w\\W\\d]*?)"
        + "\\n?"   + "(.*)"
        + "\\n?"   + "(.*)"
        + "\\n?"   + "([^0-9\\n]*)");
	  String trimmed = addr.trim();
  	try {
  		Matcher matcher = pattern.matcher(trimmed);
  		matcher.matches();
      String street = matcher.group(2);
      if (!matcher.group(1).trim().isEmpty())
        street = matcher.group(1).trim() + "\n" + street;
      adr.setStreetAddress(street);
      String cityPlusPostcode = matcher.group(3);
      
      // Matches up to four capitals, spaces or punctuation, then at least four digits, then the
      // city, so "D-10115 Berlin" gives postal code "D-10115" and locality "Berlin".
      Pattern regexCityZip = Pattern.compile("([\\p{Punct} A-Z]{0,4}?)([0-9]{4,})(.*)");
      Matcher matchCityZip = regexCityZip.matcher(cityPlusPostcode);
      if (matchCityZip.matches() && matchCityZip.group(2).length() >= 4) {
        adr.setPostalCode((matchCityZip.group(1) + matchCityZip.group(2)).trim());
        adr.setLocality(matchCityZip.group(3).trim());
      }
      else {
        // Assume it's the city only
        adr.setPostalCode("");
        // Unlike the matched branch, this value is left untrimmed.
        adr.setLocality(cityPlusPostcode);
      }
      adr.setCountryName(matcher.group(4).trim());      
      return adr;
	  }
	  catch(IllegalStateException e) {
      throw new ParseException("String '" + trimmed + "' could not be parsed by " 
          + NumericPostcodeAddressParser.class.getName(), 0);
  	}
	}
}
