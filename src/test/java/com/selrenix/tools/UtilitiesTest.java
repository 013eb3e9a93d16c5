/*
 * Checks many small utilities by calling them with fixed inputs and comparing exact outputs. These
 * cover width scaling, list moves, joiners, formatting helpers, collections that refuse items,
 * grid positions, reflection, value holders, event-thread helpers, logger settings, message
 * bundles and a default value table. Each test builds its own data, so none depends on another's
 * results or order. Several tests run two or three implementations of one operation on the same
 * input, so the expected values also show where they agree and where they differ.
 */
package com.selrenix.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.b.b.b.ValueProvider;
import com.b.b.d.Values;
import com.mirezo.ui.action.BundleMessageSource;
import com.selrenix.tools.collections.CArrayList;
import com.selrenix.tools.collections.CollectionException;
import com.selrenix.tools.collections.FilteredArrayList;
import com.selrenix.tools.collections.NoDuplicatesList;
import com.selrenix.tools.collections.NotOverWritableTreeSet;
import com.selrenix.tools.collections.NotOverwritableHashMap;
import com.selrenix.tools.concurrent.EdtUtils;
import com.selrenix.tools.concurrent.ThreadSafeHolder;
import com.selrenix.tools.concurrent.ValueHolder;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.ListResourceBundle;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class UtilitiesTest {

    @Test
    public void columnWidthsScaleToTheirTotal() {
        // Weights 1, 1, 2 sum to 4, so each is scaled by 100/4 = 25, giving 25, 25, 50.
        ColumnWidths widths = new ColumnWidths(100);
        widths.add(1);
        widths.add(1);
        widths.add(2);
        assertArrayEquals(new float[] {25, 25, 50}, widths.getScaledWidths(), 0.001f);

        // Same scaling: a total of 10 over the sum 4 gives 2.5 per unit, so 3 and 1 become 7.5 and
        // 2.5.
        FloatCollector collector = new FloatCollector(10);
        collector.add(3);
        collector.add(1);
        assertArrayEquals(new float[] {7.5f, 2.5f}, collector.toArray(), 0.001f);
    }

    @Test
    public void scalingPutsTheRoundingRestOnOneEnd() {
        // 10 over three equal weights gives 3 each with a rest of 1. ArrayUtils2 and
        // CollectionUtils add the rest to the last element in place, while MiscUtils returns a new
        // array with it on the first: 4, 3, 3.
        int[] ints = {1, 1, 1};
        ArrayUtils2.scaleToTotal(ints, 10);
        assertArrayEquals(new int[] {3, 3, 4}, ints);
        int[] same = {1, 1, 1};
        CollectionUtils.scaleToSum(same, 10);
        assertArrayEquals(ints, same);
        assertArrayEquals(new int[] {4, 3, 3}, MiscUtils.scaleToSum(new int[] {1, 1, 1}, 10));
        // An empty float array has no weights to scale and must raise IllegalArgumentException.
        try {
            ArrayUtils2.scaleToTotal(new float[0], 1f);
            fail("empty array accepted");
        } catch (IllegalArgumentException expected) {
        }
        // "a" is taken out and put in front of "c", which sat at index 2, so "a" ends at index 1.
        List<String> list = new ArrayList<>(List.of("a", "b", "c", "d"));
        ArrayUtils2.moveItem(list, 0, 2);
        assertEquals(List.of("b", "a", "c", "d"), list);
        // An item moves in front of the item at the target, also from just below it.
        ArrayUtils2.moveItem(list, 1, 2);
        assertEquals(List.of("b", "a", "c", "d"), list);
        // CollectionUtils.moveItem follows the same rule, so the list again stays unchanged.
        CollectionUtils.moveItem(list, 1, 2);
        assertEquals(List.of("b", "a", "c", "d"), list);
    }

    @Test
    public void joinersSkipEmptyElements() {
        // A null, a blank and a string with a trailing space show what each joiner drops.
        List<String> parts = java.util.Arrays.asList("a", null, " ", "b ");
        // With trimming, null and the blank are skipped and "b " becomes "b".
        assertEquals("a, b", TextJoiner.withSeparator(", ").formatter(s -> (String) s).trimElements().join(parts));
        // Without trimming only the null is dropped; the blank and the space after "b" stay,
        // giving "a, ,b ".
        assertEquals("a, ,b ", TextJoiner.withSeparator(",").formatter(s -> (String) s).join(parts));
        assertEquals("a; b", ItemJoiner.create("; ").setProvider(s -> (String) s).setTrimming().join(parts));
    }

    @Test
    public void miscHelpers() {
        // 3725 s is 1 h 2 min 5 s. Below one hour the hour part is left out, so 125 s gives
        // "2:05".
        assertEquals("1:02:05", MiscUtils.formatDuration(3725));
        assertEquals("2:05", MiscUtils.formatDuration(125));
        assertEquals(3725, MiscUtils.parseDuration("1:02:05"));
        // A non-numeric part makes parseDuration return -1 instead of throwing.
        assertEquals(-1, MiscUtils.parseDuration("x:1"));
        assertEquals("Uryyb", MiscUtils.rot13("Hello"));
        assertEquals("5D41402ABC4B2A76B9719D911017C592", MiscUtils.md5("hello"));
        assertEquals(5, MiscUtils.clamp(9, 0, 5));
        // 0b1011 has both bit 0 and bit 1 set; clearing 0b11 leaves 0b1000.
        assertTrue(MiscUtils.hasAllBits(0b1011, 0b1, 0b10));
        assertEquals(0b1000, MiscUtils.clearBits(0b1011, 0b11));
        assertEquals("abc", MiscUtils.removeSuffix("abc.txt", ".txt"));
    }

    @Test
    public void md5CoversEveryByteOfNonAsciiText() throws Exception {
        String text = "Grüße aus Köln";
        // The expected value is computed here from the same bytes in the platform's default
        // charset, as upper-case hex. So both helpers must hash every encoded byte, including the
        // several that an umlaut may take.
        String expected = HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes()));
        assertEquals(expected, DisplayUtils.md5Hex(text));
        assertEquals(expected, MiscUtils.md5(text));
    }

    @Test
    public void movedItemsKeepTheirOrder() {
        List<String> list = new ArrayList<>(List.of("a", "b", "c", "d", "e"));
        // "b" and "d", at indices 1 and 3, move together to index 0 in their original order,
        // giving b, d, a, c, e.
        CollectionUtils.moveItems(list, new ArrayList<>(List.of(1, 3)), 0);
        assertEquals(List.of("b", "d", "a", "c", "e"), list);
        List<String> other = new ArrayList<>(List.of("a", "b", "c", "d", "e"));
        // A fresh copy run through ArrayUtils2 must end the same way.
        ArrayUtils2.moveItems(other, new ArrayList<>(List.of(1, 3)), 0);
        assertEquals(list, other);
    }

    @Test
    public void notOverWritableTreeSetTakesListsThroughAddAll() {
        // The constructor sorts "b", "a". addAll then inserts "c" and skips the existing "a",
        // although add alone is refused in the test below.
        NotOverWritableTreeSet set = new NotOverWritableTreeSet(Arrays.asList("b", "a"));
        set.addAll(Arrays.asList("c", "a"));
        assertEquals(List.of("a", "b", "c"), new ArrayList<>(set));
    }

    @Test
    public void noDuplicatesListDropsRepeatsWithinAddedCollections() {
        NoDuplicatesList<String> list = new NoDuplicatesList<>();
        // The first addAll keeps one "q". The second inserts "s" at 0 once and drops "r", already
        // present, and the repeated "s", giving s, q, r.
        list.addAll(List.of("q", "r", "q"));
        list.addAll(0, List.of("s", "r", "s"));
        assertEquals(List.of("s", "q", "r"), list);
    }

    @Test
    public void collectionsRefuseWhatTheyMustNotHold() {
        NoDuplicatesList<String> noDup = new NoDuplicatesList<>();
        // A repeat is reported as false and leaves the list as is. addAll and add at an index skip
        // repeats too, so the list ends as a, b.
        assertTrue(noDup.add("a"));
        assertFalse(noDup.add("a"));
        noDup.addAll(List.of("a", "b"));
        noDup.add(0, "b");
        assertEquals(List.of("a", "b"), noDup);

        NotOverwritableHashMap<String, Integer> map = new NotOverwritableHashMap<>();
        map.put("k", 1);
        try {
            // Map.of has no fixed order, so size 1 afterwards shows that "j" is not kept whichever
            // key came first.
            map.putAll(Map.of("j", 2, "k", 3));
            fail("existing key replaced");
        } catch (CollectionException expected) {
        }
        assertEquals(1, map.size());
        // overwrite is the explicit way to replace an existing value.
        map.overwrite("k", 4);
        assertEquals(Integer.valueOf(4), map.get("k"));

        // Built from a set, the contents come out sorted.
        NotOverWritableTreeSet set = new NotOverWritableTreeSet(new TreeSet<>(List.of(2, 1)));
        assertEquals(List.of(1, 2), new ArrayList<>(set));
        try {
            set.add(3);
            fail("add accepted");
        } catch (UnsupportedOperationException expected) {
        }

        List<Object> mixed = List.of("a", 1, "b", 2.0);
        // Filtering by class keeps only the String elements, in their order.
        assertEquals(List.of("a", "b"), new FilteredArrayList<String>(mixed, String.class));
        assertEquals(List.of(2, 3), FilteredArrayList.of(List.of(1, 2, 3), i -> i > 1));
        assertEquals(List.of(1), FilteredArrayList.filter(List.of(1, 2, 3), i -> i < 2));
        assertEquals(List.of("x", "y", "z"), new CArrayList<>("x", "y", "z"));
    }

    @Test
    public void gridPositionsAndCounter() {
        GridPosition p = new GridPosition(1, 2);
        // The hash for (1, 2) is pinned to an exact value, so any change to hashCode fails here.
        assertEquals(3728, p.hashCode());
        GridPosition q = new GridPosition(p);
        // Both calls add their deltas: (1, 2) moves to (2, 0), then to (2, 1).
        q.move(1, -2);
        q.offset(0, 1);
        assertEquals(new GridPosition(2, 1), q);
        // The first coordinate decides before the second: (0, 5) sorts before (1, 0), and with
        // equal firsts (1, 1) sorts after (1, 0).
        assertTrue(new GridPosition(0, 5).compareTo(new GridPosition(1, 0)) < 0);
        assertTrue(new GridPosition(1, 1).compareTo(new GridPosition(1, 0)) > 0);
        Counter c = new Counter();
        c.increment();
        c.increment();
        assertEquals(2, c.getCount());
    }

    static class Base {
        int inherited;
    }

    static class Derived extends Base {
        String own;
    }

    @Test
    public void reflectionFindsInheritedFields() {
        List<String> names = new ArrayList<>();
        for (Field f : ReflectionUtils.getAllFields(Derived.class)) {
            names.add(f.getName());
        }
        // containsAll rather than equality, so extra fields do not fail the test; the names are
        // shown on failure.
        assertTrue(names.toString(), names.containsAll(List.of("own", "inherited")));
    }

    @Test
    public void holdersAndEdtHelpers() throws Exception {
        ThreadSafeHolder<String> holder = new ThreadSafeHolder<>();
        holder.set("x");
        // Setting null is ignored, so the last non-null value stays; ValueHolder behaves the same.
        holder.set(null);
        assertEquals("x", holder.get());
        ValueHolder<Integer> value = new ValueHolder<>();
        value.setValue(3);
        value.setValue(null);
        assertEquals(Integer.valueOf(3), value.getValue());

        AtomicReference<Boolean> onEdt = new AtomicReference<>();
        // The task must run on the event thread, and the call must block until it has.
        EdtUtils.invokeOnEdtAndWait(() -> onEdt.set(SwingUtilities.isEventDispatchThread()));
        assertTrue(onEdt.get());
        try {
            // A RuntimeException from the task reaches the caller with its own type and message,
            // not wrapped.
            EdtUtils.invokeOnEdtAndWait(() -> {
                throw new IllegalStateException("boom");
            });
            fail("exception swallowed");
        } catch (IllegalStateException expected) {
            assertEquals("boom", expected.getMessage());
        }
        // The exception must stay inside runLoggedSevere, so the call returns normally.
        EdtUtils.runLoggedSevere(() -> {
            throw new RuntimeException("logged, not thrown");
        });
        assertEquals(UtilitiesTest.class.getName(), EdtUtils.callerClassName());

        java.util.concurrent.CountDownLatch later = new java.util.concurrent.CountDownLatch(1);
        // A task scheduled 10 ms ahead must run within 5 s; the latch lets this thread wait for
        // it.
        EdtUtils.runLaterAfter(10, later::countDown);
        assertTrue(later.await(5, java.util.concurrent.TimeUnit.SECONDS));

        assertEquals(Level.OFF, LoggerConfig.DEV_TWO_LOGGER.getLevel());
        assertFalse(LoggerConfig.STRINGS_LOGGER.isLoggable(Level.SEVERE));
        assertEquals(Level.WARNING, LogConfig.warningLevel);
        assertEquals("com.selrenix.undo", LogConfig.undoLogger.getName());
    }

    @Test
    public void bundleMessagesFallBackToTheKey() {
        // A bundle holding just one key.
        BundleMessageSource messages = new BundleMessageSource(new ListResourceBundle() {
            protected Object[][] getContents() {
                return new Object[][] {{"hello", "Hallo"}};
            }
        });
        assertEquals("Hallo", messages.getString("hello"));
        // A key missing from the bundle comes back as the text itself.
        assertEquals("unknown", messages.getString("unknown"));
        try {
            // A null bundle is rejected at once, with this exact message.
            new BundleMessageSource(null);
            fail("null bundle accepted");
        } catch (NullPointerException expected) {
            assertEquals("The resource bundle must not be null.", expected.getMessage());
        }
    }

    @Test
    public void defaultValuesComeFromTheValueTable() throws Exception {
        ValueProvider values = ValueProvider.getDefault();
        // assertSame checks identity, so each getter must return the very instance the table
        // holds. The interface type must be the same object as the public type.
        assertSame(Values.of(54), values.getStringValue());
        assertSame(Values.byId(14), values.getNullValue());
        assertSame(Values.NEW_TYPE, values.getObjectType());
        assertSame(values.getPublicType(), values.getInterfaceType());
        assertSame(Values.STRING_SUPER_TYPE, values.getVoidType());
        assertSame(Values.SUPER_SUPER_TYPE, values.getDoType());
    }
}
