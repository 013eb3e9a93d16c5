/*
 * Checks the README example end to end: a three-line German address is parsed into a vCard
 * address, its postal code and locality come back as written, and formatting it gives back the
 * same three lines.
 */
package com.selrenix.tools;

import static org.junit.Assert.assertEquals;

import com.selrenix.tools.address.AddressFormatter;

import net.sourceforge.cardme.vcard.types.AdrType;

import org.junit.Test;

/** The README's example, line for line. */
public class ReadmeExampleTest {

    @Test
    public void parsesAndPrintsAnAddress() {
        AdrType adr = new AdrType();
        AddressFormatter.parseAddress(adr, "Hauptstraße 5\nD-89233 Neu-Ulm\nDeutschland");
        assertEquals("D-89233 / Neu-Ulm", adr.getPostalCode() + " / " + adr.getLocality());
        assertEquals("Hauptstraße 5\nD-89233 Neu-Ulm\nDeutschland", AddressFormatter.format(adr));
    }
}
