/*
 * Independent tests of helpers: ObservableValue binding and notification, MFPropertyArrayList
 * feeding two kinds of listener, ErrorDialogs skipping the dialog for silent or suppressible
 * exceptions, and PlatformInfo flags that must agree with each other and with system properties.
 */
package com.selrenix.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrenix.tools.errors.ErrorDialogs;
import com.selrenix.tools.errors.SilentIOException;
import com.selrenix.tools.errors.Suppressible;
import com.selrenix.tools.errors.SuppressibleError;
import com.selrenix.tools.helper.ListListener;
import com.selrenix.tools.helper.ListPropertyListener;
import com.selrenix.tools.helper.MFPropertyArrayList;
import com.selrenix.tools.helper.ObservableValue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Rules the merge of the two parts could break. */
public class MergedHelpersTest {

    @Test
    public void boundValueFollowsItsSource() {
        ObservableValue<String> source = new ObservableValue<>("a");
        ObservableValue<String> follower = new ObservableValue<>("x");
        List<Object> seen = new ArrayList<>();
        follower.addListener(o -> seen.add(o.getValue()));
        // Once bound, the follower must take the source's value.
        follower.bind(source);
        source.setValue("b");
        assertEquals("b", follower.getValue());
        // Setting the same value again must not notify, and the expected one-entry list also shows
        // that binding itself produced no notification.
        source.setValue("b");
        assertEquals(List.of("b"), seen);
    }

    @Test
    public void listListenersOfBothKindsHearAddsAndRemoves() {
        MFPropertyArrayList<String> list = new MFPropertyArrayList<>();
        List<String> log = new ArrayList<>();
        list.addListener(new ListListener<String>() {
            public void added(List<String> added) { log.add("added " + added); }
            public void removed(List<String> removed) { log.add("removed " + removed); }
        });
        list.addMFListPropertyListener(new ListPropertyListener<String>() {
            public void onAdded(List<String> items) { log.add("onAdded " + items); }
            public void onRemoved(List<String> items) { log.add("onRemoved " + items); }
        });
        list.add("x");
        list.remove("x");
        list.remove("missing");
        // For each change the onAdded or onRemoved listener hears first, then added or removed;
        // removing an absent element reaches neither.
        assertEquals(List.of("onAdded [x]", "added [x]", "onRemoved [x]", "removed [x]"), log);
        list.addAll(List.of("a", "b", "a"));
        // The log is cleared after addAll so that only the removal events are checked.
        log.clear();
        list.removeAll(List.of("a", "missing"));
        // Both copies of a are reported as one batch to each listener, and the absent element is
        // left out of the batch.
        assertEquals(List.of("onRemoved [a, a]", "removed [a, a]"), log);
    }

    /**
     * Implements both suppression interfaces, while OnlySuppressible implements one, so the test
     * shows that Suppressible alone is enough to skip the dialog.
     */
    static class Marked extends Exception implements Suppressible, SuppressibleError {
        public boolean shouldSuppress() { return true; }
        public boolean isSuppressed() { return true; }
    }

    static class OnlySuppressible extends Exception implements Suppressible {
        public boolean shouldSuppress() { return true; }
    }

    /** A dialog would block this thread, so the time limit fails the test. */
    @Test(timeout = 10000)
    public void silentAndSuppressedErrorsShowNoDialog() {
        // Each call passes a null parent and must return without opening a dialog.
        ErrorDialogs.showError(null, new SilentIOException("quiet"), "x", "t");
        ErrorDialogs.showError(null, new Marked(), "x", "t");
        ErrorDialogs.showError(null, new OnlySuppressible(), "x", "t");
    }

    @Test
    public void platformFlagsAgree() {
        assertEquals(PlatformInfo.isWindows(), PlatformInfo.isWindowsOs());
        assertEquals(PlatformInfo.isApple(), PlatformInfo.isMacLike());
        // Every Mac OS must also count as Mac-like.
        assertTrue(!PlatformInfo.isMacOs() || PlatformInfo.isMacLike());
        String os = System.getProperty("os.name");
        // isMacOs must equal a case-insensitive test that os.name starts with mac os x, and
        // isLinuxOs a case-sensitive test for Linux in it.
        assertEquals(os.toLowerCase().startsWith("mac os x"), PlatformInfo.isMacOs());
        assertEquals(os.contains("Linux"), PlatformInfo.isLinuxOs());
        // A path built by string concatenation from a null value would start with null.
        assertFalse(PlatformInfo.getUserPrefsDir().startsWith("null"));
        assertEquals(PlatformInfo.getUserHome(), System.getProperty("user.home"));
        assertEquals(-1, PlatformInfo.javaVersionIndex());
    }
}
