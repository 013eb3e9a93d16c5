package com.selrenix.tools.address.parsers;

import java.text.ParseException;

import net.sourceforge.cardme.vcard.features.AdrFeature;

/**
 * Handles the Italian adress format.
 * It uses the same basis as the generic address format but the locality may end
 * with a two-letter province code, which is taken as the region.
 *
 */

public class ItalyAddressParser extends GenericAddressParser {

    @Override
    public AdrFeature parse(AdrFeature ad, String address) throws ParseException {
        // super.parse fills ad in place.
        super.parse(ad, address);

        String loc=ad.getLocality();
        // "Roma RM" gives locality "Roma" and region "RM". The three characters cut off are the
        // separator and the code.
        if ( !loc.isEmpty() && loc.matches(".*[ ,][A-Z]{2}"))
        {
            ad.setLocality(loc.substring(0, loc.length()-3));
            ad.setRegion(loc.substring(loc.length()-2));
        }

        return ad;
    }

}
