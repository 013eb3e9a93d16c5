package com.selrenix.tools.address;

import com.selrenix.tools.address.parsers.GenericAddressParser;
import com.selrenix.tools.address.parsers.ItalyAddressParser;
import com.selrenix.tools.address.parsers.UkAddressParser;
import com.selrenix.tools.address.parsers.UsAddressParser;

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

public class AddressFormatter {
    
    /**
     * Holds one entry per name in addresscountries, with key and name trimmed and lowercased.
     * Sorted shortest name first, and detection returns the first match.
     */
    static final ArrayList<CountryLabel> countryLabels;
    
    static final HashMap<String, AddressParser> parsersByCountry;
    
    static final ResourceBundle formatStrings;
    
    static {
        countryLabels = new ArrayList<CountryLabel>();
        parsersByCountry = new HashMap<String, AddressParser>();
        formatStrings = ResourceBundle.getBundle("com.selrenix.tools.resources.addressformats");
        
        ResourceBundle countries = ResourceBundle.getBundle("com.selrenix.tools.resources.addresscountries");
        Enumeration<String> enumeration = countries.getKeys();
        
        while (enumeration.hasMoreElements()) {
            String country_key = enumeration.nextElement();
            // A bundle value may list several names separated by ';', each becoming its own label
            // with the same key.
            String[] country_labels = countries.getString(country_key).split(";");
            
            for (String country_label:country_labels) {
                CountryLabel label = new CountryLabel();
                label.countryKey = country_key.trim().toLowerCase();
                label.countryName = country_label.trim().toLowerCase();
                countryLabels.add(label);
            }
            
        }
        
        // sort country labels by length, shortest first
        Collections.sort(countryLabels, new Comparator<CountryLabel>() {
            public int compare(CountryLabel o1, CountryLabel o2) {
                return new Integer(o1.countryName.length()).compareTo(o2.countryName.length());
            }
        });
        
        // Keys are lowercase, so a lookup in any other case misses and takes the fallback parser.
        parsersByCountry.put("de", new GenericAddressParser());
        parsersByCountry.put("fr", new GenericAddressParser());
        parsersByCountry.put("ch", new GenericAddressParser());
        parsersByCountry.put("at", new GenericAddressParser());
        parsersByCountry.put("pl", new GenericAddressParser());
        parsersByCountry.put("it", new ItalyAddressParser());
        parsersByCountry.put("uk", new UkAddressParser());
        parsersByCountry.put("us", new UsAddressParser());
    }

    public static AdrFeature parseAddress(AdrFeature af, String address)
    {
        String country=detectCountryFromText(address);
        return parseAddressWithCountry(af, address, country);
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
        
        // A one-line text has no country line. The default locale's country is returned as is,
        // e.g. "DE", not lowercased.
        if(splittedStr.length<2)
        //no country found -> returns default country
            return (Locale.getDefault()).getCountry();
        
        else{
          String lastLine=(splittedStr[splittedStr.length-1]).trim().toLowerCase();

          for (CountryLabel label:countryLabels) {
              if (lastLine.equals(label.countryName))
                  return label.countryKey;
              
          //check for short country signs in front of the ZIP code, e.g. D-89233 Neu-Ulm
              Pattern shortCountryPattern = Pattern.compile("([A-Z]{1,3})[\\s\\p{Punct}]{0,3}(\\d{4,5})(.{4,})");
              Matcher m = shortCountryPattern.matcher(lastLine);
              if(m.matches() && m.group(1).equals(label.countryName))
                  return label.countryKey;
          
          }
        return (Locale.getDefault()).getCountry();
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

    public static String toPlainText(AdrFeature af)
    {
       // Every non-null field is followed by "\n", so the output ends with a newline. All-null
       // gives an empty string.
       StringBuilder sb = new StringBuilder();

        if (af.getPostOfficeBox() != null) {
            sb.append(af.getPostOfficeBox());
            sb.append("\n");
        }

        if (af.getExtendedAddress() != null) {
            sb.append(af.getExtendedAddress());
            sb.append("\n");
        }

        if (af.getStreetAddress() != null) {
            sb.append(af.getStreetAddress());
            sb.append("\n");
        }

        if (af.getLocality() != null) {
            sb.append(af.getLocality());
            sb.append("\n");
        }

        if (af.getRegion() != null) {
            sb.append(af.getRegion());
            sb.append("\n");
        }

        if (af.getPostalCode() != null) {
            sb.append(af.getPostalCode());
            sb.append("\n");
        }

        if (af.getCountryName() != null) {
            sb.append(af.getCountryName());
            sb.append("\n");
        }

        return sb.toString();
    }

    public static String toHtml(AdrFeature af) {
        StringBuilder sb = new StringBuilder();

        // Always emits all seven rows with German labels. A null field leaves its cell empty.
        sb.append("<html><table>");
        sb.append("<tr><td align=right>Postfach:</td><td>");
        if (af.getPostOfficeBox() != null) {
            sb.append(af.getPostOfficeBox());
        }
        sb.append("<td/></tr>");

        sb.append("<tr><td align=right>Adresszusatz:</td><td>");
        if (af.getExtendedAddress() != null) {
            sb.append(af.getExtendedAddress());
        }
        sb.append("<td/></tr>");

        sb.append("<tr><td align=right>Straße:</td><td>");
        if (af.getStreetAddress() != null) {
            sb.append(af.getStreetAddress());
        }
        sb.append("<td/></tr>");

        sb.append("<tr><td align=right>Ort:</td><td>");
        if (af.getLocality() != null) {
            sb.append(af.getLocality());
        }
        sb.append("<td/></tr>");

        sb.append("<tr><td align=right>Region:</td><td>");
        if (af.getRegion() != null) {
            sb.append(af.getRegion());
        }
        sb.append("<td/></tr>");

        sb.append("<tr><td align=right>PLZ:</td><td>");
        if (af.getPostalCode() != null) {
            sb.append(af.getPostalCode());
        }
        sb.append("<td/></tr>");

        sb.append("<tr><td align=right>Land:</td><td>");
        if (af.getCountryName() != null) {
            sb.append(af.getCountryName());
        }
        sb.append("<td/></tr></table></html>");

        return sb.toString();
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
