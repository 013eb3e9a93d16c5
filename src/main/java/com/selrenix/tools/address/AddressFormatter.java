package com.selrenix.tools.address;

import com.selrenix.tools.address2.CityRegionAddressParser;
import com.selrenix.tools.address2.NumericPostcodeAddressParser;
import com.selrenix.tools.address2.PostcodeAddressParser;
import com.selrenix.tools.address2.RegionSuffixAddressParser;

import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.cardme.vcard.features.AdrFeature;

/**
 * AddressFormatter unifies and provides all basic address format stuff.
 *
 */
public class AddressFormatter {
    /**
     * The bunch of supported countries
     */
    static final ArrayList<CountryLabel> countries = new ArrayList<CountryLabel>();
    /**
     * The Address Parsers for extracting the address fields from a given text document
     */
    static final HashMap<String,AddressParser> parsers = new HashMap<String, AddressParser>();
    /**
     * The Address Formats maps the address field setting to the country specific locality addressing form
     */
    static final ResourceBundle formats = ResourceBundle.getBundle("com.selrenix.tools.resources.addressformats");

    static final ArrayList<CountryLabel> countryLabels = countries;
    static final HashMap<String, AddressParser> parsersByCountry = parsers;
    static final ResourceBundle formatStrings = formats;

    static {
        // Each bundle value is a semicolon-separated list of aliases for one country key. Every
        // alias becomes its own label.
        ResourceBundle bundle = ResourceBundle.getBundle("com.selrenix.tools.resources.addresscountries");
        Enumeration<String> keys = bundle.getKeys();
        while (keys.hasMoreElements()) {
            String key = keys.nextElement();
            String[] aliases = bundle.getString(key).split(";");
            for (String alias : aliases) {
                CountryLabel lbl = new CountryLabel();
                // Lower-casing both fields lets detectCountry and countryKeyFromName compare them
                // against lower-cased input.
                lbl.countryKey = key.trim().toLowerCase();
                lbl.countryName = alias.trim().toLowerCase();
                countries.add(lbl);
            }
        }
        // Labels are sorted by ascending alias length, so shorter aliases are tried first and the
        // first match wins. Aliases of equal length keep the bundle's enumeration order.
        Collections.sort(countries, new Comparator<CountryLabel>() {
            @Override
            public int compare(CountryLabel o1, CountryLabel o2) {
                return new Integer(o1.countryName.length()).compareTo(o2.countryName.length());
            }
        });
        // Lookups use lower-cased keys, either from the countries bundle or from the default
        // locale's country.
        parsers.put("de", new NumericPostcodeAddressParser());
        parsers.put("fr", new NumericPostcodeAddressParser());
        parsers.put("ch", new NumericPostcodeAddressParser());
        parsers.put("at", new NumericPostcodeAddressParser());
        parsers.put("pl", new NumericPostcodeAddressParser());
        parsers.put("it",new RegionSuffixAddressParser());
        parsers.put("uk",new PostcodeAddressParser());
        parsers.put("us",new CityRegionAddressParser());
    }

    /**
     * Parses free formatted address and maps extracted address fields to a given {@link AdrFeature}
     *
     * @param feature the given {@link AdrFeature}
     * @param address the free formatted address
     * @return the updated given {@link AdrFeature}
     */
    public static AdrFeature parseAddress(AdrFeature feature, String address) {
        String countryKey = detectCountry(address);
        return parseAddress(feature,address, countryKey);
    }

    /**
     * Parses free formatted address and maps extracted address fields to a given {@link AdrFeature}
     *
     * @param feature the given {@link AdrFeature}
     * @param address the free formatted address
     * @param countryKey the country key which identifies the address format
     * @return the updated given {@link AdrFeature}
     */
    public static AdrFeature parseAddress(AdrFeature feature, String address, String countryKey) {
        // A key with no parser falls back to whichever parser the HashMap iterates first. This
        // relies on the map never being empty.
        AddressParser parser = parsers.get(countryKey);
        if (parser == null) {
            parser = parsers.values().iterator().next();
        }
        try {
            // The returned instance is used, not necessarily the one passed in.
            feature = parser.parse(feature, address);
        } catch (ParseException e) {
            // On failure no input is lost: fields are cleared and the raw text is kept in the
            // street address.
            clearFields(feature);
            feature.setStreetAddress(address);
        }
        return feature;
    }

    /**
     * Detects the address format of a given free format address
     *
     * @param address the given free formatted address
     * @return the country key which identifies the address format
     */
    public static String detectCountry(String address) {
        // Only the last line can name a country. A single-line address goes straight to the
        // default locale's country.
        String[] parts = address.split("\\n");
        if (parts.length < 2) return Locale.getDefault().getCountry().toLowerCase();
        // trim also drops a trailing '\r' left by "\r\n" line endings.
        String lastLine = parts[parts.length - 1].trim().toLowerCase();
        for (CountryLabel country : countries) {
            //simple search for country name
            if (lastLine.equals(country.countryName)) {
                return country.countryKey;
            }
            //match the country prefix in front of the postcode
            Pattern p = Pattern.compile("([A-Z]{1,3})[\\s\\p{Punct}]{0,3}(\\d{4,5})(.{4,})", Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(lastLine);

            if (m.matches()) {
                String countryPrefix = m.group(1);
                if (countryPrefix.equals(country.countryName)) {
                    return country.countryKey;
                }
            }
        }
        // Neither an alias nor a prefix matched, so the default locale's country is used.
        return Locale.getDefault().getCountry().toLowerCase();
    }

    /**
     * Get the country key from the {@link AdrFeature}
     *
     * @param feature the given {@link AdrFeature}
     * @return the country key
     */
    public static String countryKeyFromName(AdrFeature feature) {
        // A null country name skips the alias search. A non-null name is trimmed and lower-cased
        // before comparing.
        if (feature.getCountryName()!=null) { //if we have a country already. if not, we use the current locale for country
            for (CountryLabel label : countries) {
                if (feature.getCountryName().toLowerCase().trim().equals(label.countryName)) {
                    return label.countryKey;
                }
            }
        }
        return Locale.getDefault().getCountry().toLowerCase(); //fallback current locale
    }


    /**
     * Creates locality addressing format from given {@link AdrFeature}
     *
     * @param feature the address feature
     * @return the  country specific locality form
     */
    public static String format(AdrFeature feature) {
        String iso = countryKeyFromName(feature);
        // If neither key has an entry, getString throws MissingResourceException.
        if (!formats.containsKey(iso)) {
            iso = Locale.getDefault().getCountry().toLowerCase(); //lets first use current locale for formatting
        }
        // Pattern arguments {0}-{6} are: post office box, extended address, street, locality,
        // region, postal code, country. Nulls become "" so MessageFormat does not print "null".
        String result = MessageFormat.format(formats.getString(iso),
                feature.getPostOfficeBox()==null?"":feature.getPostOfficeBox(),
                feature.getExtendedAddress()==null?"":feature.getExtendedAddress(),
                feature.getStreetAddress()==null?"":feature.getStreetAddress(),
                feature.getLocality()==null?"":feature.getLocality(),
                feature.getRegion()==null?"":feature.getRegion(),
                feature.getPostalCode()==null?"":feature.getPostalCode(),
                feature.getCountryName()==null?"":feature.getCountryName()
        );
        while (result.contains("\n\n")) result = result.replaceAll("\\n\\n", "\n");
        // Blank fields leave empty lines, which are collapsed first. Leading and trailing spaces
        // and newlines are then stripped. For example, "\n\nMain St 1\n12345 Town\n" becomes "Main
        // St 1\n12345 Town".
        while (result.startsWith("\n") || result.startsWith(" ")) {
            result = result.substring(1);
        }
        while (result.endsWith("\n") || result.endsWith(" ")) {
            result = result.substring(0, result.length() - 1);
        }
        // Removes spaces at line starts and ends left by empty arguments, for example "12345
        // \nTown" becomes "12345\nTown".
        while (result.contains("\n ")) {
            result = result.replaceAll("\n ", "\n");
        }
        while (result.contains(" \n")) {
            result = result.replaceAll(" \n", "\n");
        }
        return result;
    }

    /**
     * Creates plain text from address feature
     *
     * @param feature the feature
     * @return the plain text representation of the address feature, seperated with new lines
     */
    public static String toPlainText(AdrFeature feature) {
        // Each non-null field gets its own line, in fixed order, followed by a trailing newline.
        // An empty string still yields an empty line. All nulls give "".
        StringBuilder b = new StringBuilder();
        if (feature.getPostOfficeBox()!=null) {
            b.append(feature.getPostOfficeBox());
            b.append("\n");
        }
        if (feature.getExtendedAddress()!=null) {
            b.append(feature.getExtendedAddress());
            b.append("\n");
        }
        if (feature.getStreetAddress()!=null) {
            b.append(feature.getStreetAddress());
            b.append("\n");
        }
        if (feature.getLocality() !=null) {
            b.append(feature.getLocality());
            b.append("\n");
        }
        if (feature.getRegion()!=null) {
            b.append(feature.getRegion());
            b.append("\n");
        }
        if (feature.getPostalCode()!=null) {
            b.append(feature.getPostalCode());
            b.append("\n");
        }
        if (feature.getCountryName()!=null) {
            b.append(feature.getCountryName());
            b.append("\n");
        }
        return b.toString();
    }

    /**
     * Creates html code from the address feature
     *
     * @param feature the feature
     * @return the html representation of the address feature like it would be used in a user interface
     */
    public static String toHtml(AdrFeature feature) {
        // Every row is always written; a null field leaves its value cell empty.
        StringBuilder b = new StringBuilder();
        b.append("<html><table>");
        b.append("<tr><td align=right>Postfach:</td><td>");
        if (feature.getPostOfficeBox()!=null) {
            b.append(feature.getPostOfficeBox());
        }
        b.append("<td/></tr>");
        b.append("<tr><td align=right>Adresszusatz:</td><td>");
        if (feature.getExtendedAddress()!=null) {
            b.append(feature.getExtendedAddress());
        }
        b.append("<td/></tr>");
        b.append("<tr><td align=right>Straße:</td><td>");
        if (feature.getStreetAddress()!=null) {
            b.append(feature.getStreetAddress());
        }
        b.append("<td/></tr>");
        b.append("<tr><td align=right>Ort:</td><td>");
        if (feature.getLocality() !=null) {
            b.append(feature.getLocality());
        }
        b.append("<td/></tr>");
        b.append("<tr><td align=right>Region:</td><td>");
        if (feature.getRegion()!=null) {
            b.append(feature.getRegion());
        }
        b.append("<td/></tr>");
        b.append("<tr><td align=right>PLZ:</td><td>");
        if (feature.getPostalCode()!=null) {
            b.append(feature.getPostalCode());
        }
        b.append("<td/></tr>");
        b.append("<tr><td align=right>Land:</td><td>");
        if (feature.getCountryName()!=null) {
            b.append(feature.getCountryName());
        }
        b.append("<td/></tr></table></html>");

        return b.toString();
    }

    /**
     * Resets all address fields of the given {@link AdrFeature} to null
     *
     * @param feature the feature
     */
    public static void clearFields(AdrFeature feature) {
        // All seven fields are nulled, so no value from a failed parse remains.
        feature.setStreetAddress(null);
        feature.setRegion(null);
        feature.setLocality(null);
        feature.setCountryName(null);
        feature.setExtendedAddress(null);
        feature.setPostOfficeBox(null);
        feature.setPostalCode(null);
    }

    public static AdrFeature parseAddressWithCountry(AdrFeature af, String address, String country)
    {
        // An unmapped country gets the first parser the HashMap yields. Its iteration order is
        // unspecified, so which parser that is isn't fixed.
        AddressParser parser=parsersByCountry.get(country);
        if (parser==null)
            parser=parsersByCountry.values().iterator().next();

        try {
            af=parser.parse(af, address);
        } catch(ParseException ex) {
            // could not be parsed: show as-is, but without separated values
            clearAddress(af);
            // Clearing drops every value af held on entry, so the raw text stays as the only
            // field.
            af.setStreetAddress(address);
        }

        return af;
    }

    /**
     * Detects the country by looking at the last line of the address text
     */
    public static String detectCountryFromText(String addressString) {
        // String.split drops trailing empty strings, so "...\nGermany\n" still ends with the line
        // "germany".
        String[] splittedStr=addressString.split("\\n");
        
        // A one-line text has no country line. The default locale's country is returned
        // lowercased, e.g. "de".
        if(splittedStr.length<2)
        //no country found -> returns default country
            return (Locale.getDefault()).getCountry().toLowerCase();
        
        else{
          String lastLine=(splittedStr[splittedStr.length-1]).trim().toLowerCase();

          for (CountryLabel label:countryLabels) {
              if (lastLine.equals(label.countryName))
                  return label.countryKey;
              
          //check for short country signs in front of the ZIP code, e.g. D-89233 Neu-Ulm
              Pattern shortCountryPattern = Pattern.compile("([A-Z]{1,3})[\\s\\p{Punct}]{0,3}(\\d{4,5})(.{4,})", Pattern.CASE_INSENSITIVE);
              Matcher m = shortCountryPattern.matcher(lastLine);
              if(m.matches() && m.group(1).equals(label.countryName))
                  return label.countryKey;
          
          }
        return (Locale.getDefault()).getCountry().toLowerCase();
        }
    }

    /**
     * Detects the country key from the country name of the address,
     * falling back to the country of the default locale.
     */
    public static String detectCountry(AdrFeature address) {
        // Names must match exactly after lowercasing and trimming. A null or unknown name gives
        // the default locale's country, lowercased.
        if (address.getCountryName()!=null) {
            for (CountryLabel label:countryLabels)
               if (address.getCountryName().toLowerCase().trim().equals(label.countryName))
                   return label.countryKey;
        }

        return (Locale.getDefault()).getCountry().toLowerCase();
    }

    public static String formatAddress(AdrFeature address) {
        String country = AddressFormatter.detectCountry(address);
        // Falls back to the default locale's format. If that key is missing too, getString throws
        // MissingResourceException.
        if (!formatStrings.containsKey(country))
            country = Locale.getDefault().getCountry().toLowerCase();
        String formatString = formatStrings.getString(country);

        String s;
        // Placeholders follow this order: {0} PO box, {1} extended, {2} street, {3} locality, {4}
        // region, {5} postal code, {6} country. Null becomes empty.
        s = MessageFormat.format(formatString,
                ((address.getPostOfficeBox() == null) ? "" : address.getPostOfficeBox()),
                ((address.getExtendedAddress() == null) ? "" : address.getExtendedAddress()),
                ((address.getStreetAddress() == null) ? "" : address.getStreetAddress()),
                ((address.getLocality() == null) ? "" : address.getLocality()),
                ((address.getRegion() == null) ? "" : address.getRegion()),
                ((address.getPostalCode() == null) ? "" : address.getPostalCode()),
                ((address.getCountryName() == null) ? "" : address.getCountryName())
                );

        // Empty fields leave blank lines. Looping collapses any run, e.g. "a\n\n\nb" to "a\nb".
        while(s.contains("\n\n")) {
            s=s.replaceAll("\\n\\n", "\n");
        }

        while (s.startsWith("\n") || s.startsWith(" ")) {
            s=s.substring(1);
        }

        while (s.endsWith("\n") || s.endsWith(" ")) {
            s=s.substring(0, s.length()-1);
        }

        while (s.contains("\n ")) {
            s=s.replaceAll("\n ", "\n");
        }

        // Each pass removes one space per line break, so "a  \nb" needs two passes to become
        // "a\nb".
        while (s.contains(" \n")) {
            s=s.replaceAll(" \n", "\n");
        }

	return s;

    }

    /**
     * Sets all seven ADR fields to null.
     */
    public static void clearAddress(AdrFeature af) {
        af.setStreetAddress(null);
        af.setRegion(null);
        af.setLocality(null);
        af.setCountryName(null);
        af.setExtendedAddress(null);
        af.setPostOfficeBox(null);
        af.setPostalCode(null);
    }
}
