/*
 * Runs the numeric-postcode parse, then splits a trailing two-capital region off the locality.
 */
package com.selrenix.tools.address2;

import java.text.ParseException;

import net.sourceforge.cardme.vcard.features.AdrFeature;

public class RegionSuffixAddressParser extends NumericPostcodeAddressParser {
  
	@Override
	public AdrFeature parse(AdrFeature adr, String addr) throws ParseException {
	  super.parse(adr, addr);
    String city = adr.getLocality();
    if (!city.isEmpty()) {
      // The last three characters are the separator and the region, so "Portland OR" becomes
      // locality "Portland" and region "OR".
      if (city.matches(".*[ ,][A-Z]{2}")) {
        adr.setLocality(city.substring(0, city.length() - 3));
        adr.setRegion(city.substring(city.length() - 2));
      }
    }
    return adr;
	}
}
