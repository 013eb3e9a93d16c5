/*
 * Checks how AddressFormatter splits free-text addresses into vCard address fields, detects the
 * country, and writes addresses back as lines, plain text and HTML. Parsing picks a country's rule
 * from a country name, a postcode form, or a key given by the caller. Without any of these it
 * falls back to the default locale. The default locale is set to Germany before all tests and
 * restored after them, so each fallback here gives "de".
 */
package com.selrenix.tools.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import net.sourceforge.cardme.vcard.types.AdrType;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class AddressFormatterTest {

    /**
     * The locale in effect before this class ran, put back afterwards so other test classes see it
     * unchanged.
     */
    private static Locale saved;

    @BeforeClass
    public static void germanLocale() {
        saved = Locale.getDefault();
        // setDefault changes the locale for the whole JVM, which is why restoreLocale undoes it.
        Locale.setDefault(Locale.GERMANY);
    }

    @AfterClass
    public static void restoreLocale() {
        Locale.setDefault(saved);
    }

    private static AdrType parse(String text) {
        // A fresh AdrType is filled on each call; the cast is needed because parseAddress returns
        // a broader type.
        return (AdrType) AddressFormatter.parseAddress(new AdrType(), text);
    }

    @Test
    public void germanAndSwissAddressesGoToThePostcodeParser() {
        // German layout: street line, then postcode and town on one line, then the country.
        AdrType de = parse("Hauptstraße 5\n89233 Neu-Ulm\nDeutschland");
        assertEquals("Hauptstraße 5", de.getStreetAddress());
        assertEquals("89233", de.getPostalCode());
        assertEquals("Neu-Ulm", de.getLocality());
        assertEquals("Deutschland", de.getCountryName());

        // Every line above the postcode line is street, joined with a newline.
        AdrType ch = parse("c/o Muster\nBahnhofstrasse 1\n8001 Zürich\nSchweiz");
        assertEquals("c/o Muster\nBahnhofstrasse 1", ch.getStreetAddress());
        assertEquals("8001", ch.getPostalCode());
        assertEquals("Zürich", ch.getLocality());
    }

    @Test
    public void italianAddressSplitsTheProvince() {
        // The last token on the postcode line becomes the region, and the word before it the
        // locality.
        AdrType it = parse("Via Roma 10\n00184 Roma RM\nItalia");
        assertEquals("Roma", it.getLocality());
        assertEquals("RM", it.getRegion());
        assertEquals("00184", it.getPostalCode());
    }

    @Test
    public void ukAddressKeepsItsPostcodeLine() {
        // The town and the postcode stand on separate lines here.
        AdrType uk = parse("10 Downing Street\nLondon\nSW1A 2AA\nUnited Kingdom");
        assertEquals("10 Downing Street", uk.getStreetAddress());
        assertEquals("London", uk.getLocality());
        assertEquals("SW1A 2AA", uk.getPostalCode());
        assertEquals("United Kingdom", uk.getCountryName());
    }

    @Test
    public void usAddressSplitsStateAndZip() {
        // formatAddress writes the same three lines back, so parsing and formatting round-trip for
        // this input.
        AdrType us = parse("1600 Pennsylvania Ave\nWashington DC 20500\nUSA");
        assertEquals("Washington", us.getLocality());
        assertEquals("DC", us.getRegion());
        assertEquals("20500", us.getPostalCode());
        assertEquals("1600 Pennsylvania Ave\nWashington DC 20500\nUSA", AddressFormatter.formatAddress(us));
    }

    @Test
    public void countryIsDetectedFromNameOrPostcodePrefix() {
        // Name matching ignores case ("ITALY"), and "A-" before the postcode yields "at".
        assertEquals("it", AddressFormatter.detectCountry("Via Roma 10\n00184 Roma\nITALY"));
        assertEquals("at", AddressFormatter.detectCountry("Ring 1\nA-1010 Wien"));
        assertEquals("at", AddressFormatter.detectCountryFromText("Ring 1\nA-1010 Wien"));
        assertEquals("pl", AddressFormatter.detectCountryFromText("ul. Długa 1\n00-238 Warszawa\nPolska"));
    }

    @Test
    public void withoutACountryTheDefaultLocaleDecidesInLowerCase() {
        // With no country line and no recognised postcode form, the German default locale decides,
        // in lower case.
        assertEquals("de", AddressFormatter.detectCountry("Hauptstraße 5"));
        assertEquals("de", AddressFormatter.detectCountryFromText("Hauptstraße 5"));
        // An unknown country name falls back to the locale as well.
        assertEquals("de", AddressFormatter.detectCountryFromText("Main Street\n12345 Nowhere\nAtlantis"));
        AdrType unknown = new AdrType();
        unknown.setCountryName("Atlantis");
        assertEquals("de", AddressFormatter.countryKeyFromName(unknown));
        // Spaces around the stored country name are ignored.
        unknown.setCountryName(" USA ");
        assertEquals("us", AddressFormatter.detectCountry(unknown));
    }

    @Test
    public void aGivenCountryChoosesTheParser() {
        // Given "it", "RM" is split off as region. Given "de", the same text keeps "Roma RM" as
        // locality with no region.
        AdrType it = (AdrType) AddressFormatter.parseAddressWithCountry(new AdrType(), "Via Roma 10\n00184 Roma RM", "it");
        assertEquals("RM", it.getRegion());
        AdrType de = (AdrType) AddressFormatter.parseAddress(new AdrType(), "Via Roma 10\n00184 Roma RM", "de");
        assertEquals("Roma RM", de.getLocality());
        assertNull(de.getRegion());
    }

    @Test
    public void unparsableTextIsKeptAsStreet() {
        String text = "just one line";
        // When the chosen rule does not match, the whole text stays as street and the other fields
        // remain null.
        AdrType uk = (AdrType) AddressFormatter.parseAddress(new AdrType(), text, "uk");
        assertEquals(text, uk.getStreetAddress());
        assertNull(uk.getLocality());
        assertNull(uk.getPostalCode());
    }

    @Test
    public void formatsDropEmptyFieldsAndFollowTheCountry() {
        AdrType adr = new AdrType();
        adr.setStreetAddress("Hauptstraße 5");
        adr.setPostalCode("89233");
        adr.setLocality("Neu-Ulm");
        adr.setCountryName("Germany");
        // German order puts postcode and locality on one line.
        assertEquals("Hauptstraße 5\n89233 Neu-Ulm\nGermany", AddressFormatter.format(adr));

        adr.setCountryName("United Kingdom");
        // UK order puts locality and postcode on lines of their own.
        assertEquals("Hauptstraße 5\nNeu-Ulm\n89233\nUnited Kingdom", AddressFormatter.format(adr));

        adr.setCountryName(null);
        // With no country, its line is left out and no newline trails.
        assertEquals("Hauptstraße 5\n89233 Neu-Ulm", AddressFormatter.formatAddress(adr));
    }

    @Test
    public void plainTextHtmlAndClearing() {
        AdrType adr = parse("Hauptstraße 5\n89233 Neu-Ulm\nDeutschland");
        // Field order is fixed (street, locality, postcode, country), each line ending in a
        // newline, whatever the country.
        assertEquals("Hauptstraße 5\nNeu-Ulm\n89233\nDeutschland\n", AddressFormatter.toPlainText(adr));
        String html = AddressFormatter.toHtml(adr);
        assertTrue(html, html.startsWith("<html><table>"));
        // Rows carry German labels, and an empty field such as region still gets a row with an
        // empty cell.
        assertTrue(html, html.contains("<tr><td align=right>PLZ:</td><td>89233<td/></tr>"));
        assertTrue(html, html.contains("<tr><td align=right>Region:</td><td><td/></tr>"));

        AddressFormatter.clearFields(adr);
        // After clearFields no field prints a line, so the text is empty.
        assertEquals("", AddressFormatter.toPlainText(adr));
        adr.setRegion("X");
        // clearAddress also resets a field set after the earlier clearing.
        AddressFormatter.clearAddress(adr);
        assertNull(adr.getRegion());
    }
}
