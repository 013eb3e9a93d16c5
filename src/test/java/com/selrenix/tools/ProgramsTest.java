/*
 * Runs the two XML field serializers on plain and component classes, and FileDigest both in
 * process and in a child JVM. Lists, copies and caches resources from the class folder and from a
 * jar built on the fly, then hands a file from a second single-instance launcher to the first.
 * Feeds a file list to both folder watchers and checks the line totals of DisplayUtils. start
 * launches a headless child JVM with this test's java binary and class path, run waits for exit
 * code 0 and returns the output, and waitFor scans a live child's output. The TemporaryFolder rule
 * gives each test a new folder that is deleted afterwards.
 */
package com.selrenix.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selrenix.tools.hash.FileDigest;
import com.selrenix.tools.ipc.InterJvmWatcher;
import com.selrenix.tools.ipc.FolderWatcher;
import com.selrenix.tools.resources.ResourceCache;
import com.selrenix.tools.resources.ResourceFiles;
import com.selrenix.tools.resources.ResourceUtils;
import com.selrenix.tools.resources.Resources;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.jdom.Element;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Jobs that run on files, processes and sockets. */
public class ProgramsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Fields carry one of two annotation types from two packages; the named ones (title, on) are
     * checked as element names, notSaved has no annotation, and the types cover primitives, boxed
     * values, char and enums.
     */
    public static class Settings {
        @com.selrenix.tools.xml.XmlField(name = "")
        int count;
        @com.selrenix.tools.xml.XmlField(name = "title")
        String name;
        @com.selrenix.tools.xml.persistence.XmlField(name = "")
        double ratio;
        @com.selrenix.tools.xml.persistence.XmlField(name = "on")
        boolean enabled;
        String notSaved = "keep";
        @com.selrenix.tools.xml.XmlField(name = "")
        char grade;
        @com.selrenix.tools.xml.XmlField(name = "")
        Long total;
        @com.selrenix.tools.xml.XmlField(name = "")
        TimeUnit unit;
        @com.selrenix.tools.xml.persistence.XmlField(name = "")
        Character mark;
        @com.selrenix.tools.xml.persistence.XmlField(name = "")
        Integer boxed;
        @com.selrenix.tools.xml.persistence.XmlField(name = "")
        TimeUnit period;
    }

    /**
     * Written as this subclass but read into a plain Settings, so the serializers must find
     * annotated fields declared in a superclass.
     */
    public static class DerivedSettings extends Settings {
    }

    @Test
    public void annotatedFieldsSurviveBothSerializers() {
        DerivedSettings out = new DerivedSettings();
        out.count = 7;
        out.name = "Tabelle";
        out.ratio = 0.25;
        out.enabled = true;
        out.notSaved = "changed";
        out.grade = 'B';
        out.total = 12L;
        out.unit = TimeUnit.HOURS;
        out.mark = 'x';
        out.boxed = 5;
        out.period = TimeUnit.DAYS;
        Element root = new Element("settings");
        com.selrenix.tools.xml.XmlSerializer.writeToElement(root, out);
        // Both serializers write into the same root element, one after the other.
        com.selrenix.tools.xml.persistence.XmlFieldSerializer.saveAnnotatedFields(root, out);
        assertEquals("Tabelle", root.getChildText("title"));
        assertEquals("true", root.getChildText("on"));
        // The field without an annotation must not become a child element.
        assertEquals(null, root.getChild("notSaved"));

        Settings in = new Settings();
        com.selrenix.tools.xml.XmlSerializer.readFromElement(root, in);
        com.selrenix.tools.xml.persistence.XmlFieldSerializer.restoreAnnotatedFields(root, in);
        assertEquals(7, in.count);
        assertEquals("Tabelle", in.name);
        assertEquals(0.25, in.ratio, 0);
        assertTrue(in.enabled);
        // notSaved keeps its initializer because nothing was read into it.
        assertEquals("keep", in.notSaved);
        assertEquals(List.of('B', 12L, TimeUnit.HOURS, 'x', 5, TimeUnit.DAYS), List.of(in.grade, in.total, in.unit, in.mark, in.boxed, in.period));
    }

    /**
     * A JPanel subclass carries many inherited Swing fields, and its two annotated fields must
     * still round-trip.
     */
    public static class SettingsPanel extends javax.swing.JPanel {
        @com.selrenix.tools.xml.XmlField(name = "")
        int rows;
        @com.selrenix.tools.xml.persistence.XmlField(name = "")
        String label;
    }

    @Test
    public void panelSubclassesKeepTheirAnnotatedFields() {
        SettingsPanel out = new SettingsPanel();
        out.rows = 3;
        out.label = "Liste";
        Element root = new Element("panel");
        com.selrenix.tools.xml.XmlSerializer.writeToElement(root, out);
        com.selrenix.tools.xml.persistence.XmlFieldSerializer.saveAnnotatedFields(root, out);
        SettingsPanel in = new SettingsPanel();
        com.selrenix.tools.xml.XmlSerializer.readFromElement(root, in);
        com.selrenix.tools.xml.persistence.XmlFieldSerializer.restoreAnnotatedFields(root, in);
        assertEquals(3, in.rows);
        assertEquals("Liste", in.label);
    }

    @Test
    public void fileDigestIsSha256InHex() throws Exception {
        File f = tmp.newFile("data.bin");
        byte[] data = new byte[5000];
        for (int i = 0; i < data.length; i++) {
            // Byte values cycle 0..127, then -128..-1, across the 5000 bytes.
            data[i] = (byte) i;
        }
        Files.write(f.toPath(), data);
        // HexFormat.of() gives lowercase hex, which both the method and the program's output must
        // match.
        String expected = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(data));
        assertEquals(expected, FileDigest.computeHexDigest(f.getPath()));
        // Run as a program, FileDigest prints the digest plus a line break; run strips carriage
        // returns, so a CRLF ending also matches.
        assertEquals(expected + "\n", run(tmp.getRoot(), "com.selrenix.tools.hash.FileDigest", f.getPath()));
    }

    @Test
    public void resourcesFromTheClassFolder() throws Exception {
        List<String> listed = ResourceUtils.listResources(Resources.class, ".png");
        assertTrue(listed.toString(), listed.containsAll(List.of("wifi.png", "triangle_h2.png", "win-search-icon.png")));
        // Comparing sets ignores the order and any duplicates of the two listings.
        assertEquals(new java.util.HashSet<>(listed), new java.util.HashSet<>(ResourceFiles.listResources(Resources.class, ".png")));

        byte[] wifi = Resources.class.getResourceAsStream("wifi.png").readAllBytes();
        File copy = ResourceFiles.copyResourceToFile(Resources.class, "wifi.png", new File(tmp.getRoot(), "w.png"));
        assertArrayEquals(wifi, Files.readAllBytes(copy.toPath()));
        // Copying onto an existing file must throw IOException rather than overwrite it.
        try {
            ResourceUtils.copyResource(Resources.class, "wifi.png", copy);
            fail("existing file overwritten");
        } catch (IOException expected) {
        }
        File extracted = ResourceUtils.extractToTemp(Resources.class, "triangle.png");
        // The temp file's name is the class name followed directly by the resource name, and both
        // helpers must return the same File.
        assertEquals("com.selrenix.tools.resources.Resourcestriangle.png", extracted.getName());
        assertEquals(extracted, ResourceFiles.extractToTempFile(Resources.class, "triangle.png"));

        File folder = tmp.newFolder("copied");
        // An empty path copies the package's own resources; ResourceCache is in the same package
        // as Resources, so wifi.png is among them.
        ResourceFiles.copyResources(ResourceCache.class, "", folder);
        assertArrayEquals(wifi, Files.readAllBytes(new File(folder, "wifi.png").toPath()));

        // getInstance returns one cache per class, and icons and images are cached by name, so
        // repeated calls give the same object.
        ResourceCache cache = ResourceCache.getInstance(Resources.class);
        assertSame(cache, ResourceCache.getInstance(Resources.class));
        assertSame(cache.getIcon("wifi.png"), cache.getIcon("wifi.png"));
        assertEquals(16, cache.getImage("wifi.png").getWidth());
        assertSame(cache.getImage("wifi.png"), cache.getImage("wifi.png"));
        assertEquals(16, Resources.TRIANGLE.getIconWidth());
    }

    @Test
    public void resourcesFromAJar() throws Exception {
        File jar = new File(tmp.getRoot(), "res.jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            put(out, "com/selrenix/tools/Marker.class", Marker.class.getResourceAsStream("Marker.class").readAllBytes());
            put(out, "com/selrenix/tools/a.png", new byte[] {1});
            put(out, "com/selrenix/tools/img/b.png", new byte[] {2});
            put(out, "com/selrenix/tools/img/c.txt", new byte[] {3});
        }
        // The platform loader as parent means Marker loads from the jar, so resource lookups go
        // through jar entries rather than the class folder.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, ClassLoader.getPlatformClassLoader())) {
            Class<?> marker = loader.loadClass("com.selrenix.tools.Marker");
            List<String> a = new ArrayList<>(ResourceUtils.listResources(marker, ".png"));
            List<String> b = new ArrayList<>(ResourceFiles.listResources(marker, ".png"));
            Collections.sort(a);
            Collections.sort(b);
            // The listing is recursive and relative to Marker's package, and it leaves out c.txt.
            assertEquals(List.of("a.png", "img/b.png"), a);
            assertEquals(a, b);
            File dest = tmp.newFolder("fromjar");
            ResourceUtils.copyResourceFolder(marker, "img", dest);
            // copyResourceFolder of img puts b.png directly in dest, and
            // ResourceFiles.copyResources also copies the non-PNG c.txt.
            assertArrayEquals(new byte[] {2}, Files.readAllBytes(new File(dest, "b.png").toPath()));
            File dest2 = tmp.newFolder("fromjar2");
            ResourceFiles.copyResources(marker, "img", dest2);
            assertArrayEquals(new byte[] {3}, Files.readAllBytes(new File(dest2, "c.txt").toPath()));
        }
    }

    /**
     * Writes one jar entry with the given name and bytes.
     */
    private static void put(JarOutputStream out, String name, byte[] data) throws IOException {
        out.putNextEntry(new JarEntry(name));
        out.write(data);
        out.closeEntry();
    }

    @Test(timeout = 60000)
    public void secondInstanceHandsItsFileToTheFirst() throws Exception {
        File file = tmp.newFile("document.fuz");
        Process first = start(tmp.getRoot(), "com.selrenix.tools.instance.SingleInstanceLauncher", file.getPath());
        try {
            BufferedReader firstOut = new BufferedReader(new InputStreamReader(first.getInputStream(), StandardCharsets.UTF_8));
            // readLine blocks while the child runs, so the 60-second limit bounds each wait.
            waitFor(firstOut, "Listening for application instances");
            // A client that closes before sending a line must not stop the listener.
            new java.net.Socket(java.net.InetAddress.getLoopbackAddress(), com.selrenix.tools.instance.SingleInstance.PORT).close();
            // The second launcher runs to completion and must print that another instance is
            // running.
            String second = run(tmp.getRoot(), "com.selrenix.tools.instance.SingleInstanceLauncher", file.getPath());
            assertTrue(second, second.contains("Another instance of this application is already running."));
            // The first launcher must then print File to open with the path right after it.
            waitFor(firstOut, "File to open" + file.getPath());
        } finally {
            // The first launcher is killed and awaited, even if an assertion fails.
            first.destroyForcibly().waitFor();
        }
    }

    /** A first file that cannot be read (here a folder of that name) does not end the watch. */
    @Test(timeout = 60000)
    public void watchedFolderPassesTheFileListOn() throws Exception {
        for (int watcher = 0; watcher < 2; watcher++) {
            File dir = tmp.newFolder("ipc" + watcher);
            File target = new File(dir, "open.txt");
            // The callback adds each received list to this queue.
            BlockingQueue<List<File>> received = new ArrayBlockingQueue<>(4);
            if (watcher == 0) {
                new InterJvmWatcher(dir.getAbsolutePath(), target.getAbsolutePath(), received::add).start();
            } else {
                new FolderWatcher(dir.getAbsolutePath(), target.getAbsolutePath(), received::add).startWatching();
            }
            // The pauses give the watcher time to start and then to see the unreadable folder
            // before it is removed.
            Thread.sleep(500);
            assertTrue(target.mkdir());
            Thread.sleep(1000);
            assertTrue(target.delete());
            File staged = tmp.newFile("staged" + watcher + ".txt");
            Files.write(staged.toPath(), List.of("/a/one.fuz", "/b/two.fuz"));
            // The list is staged elsewhere and moved in atomically, so the watcher never sees a
            // half-written file; both paths are under the same temporary root.
            Files.move(staged.toPath(), target.toPath(), StandardCopyOption.ATOMIC_MOVE);
            List<File> expected = List.of(new File("/a/one.fuz"), new File("/b/two.fuz"));
            // poll returns null after 20 seconds, which then fails the comparison.
            assertEquals("watcher " + watcher, expected, received.poll(20, TimeUnit.SECONDS));
        }
    }

    @Test
    public void displayUtilsCountsSourceLines() throws Exception {
        File src = tmp.newFolder("tools", "src", "sub");
        // Files.write ends each line with a separator, so A.java counts three lines, including the
        // empty one.
        Files.write(new File(src.getParentFile(), "A.java").toPath(), List.of("class A {", "}", ""));
        Files.write(new File(src, "b.sql").toPath(), List.of("select 1;", "select 2;"));
        Files.write(new File(src, "c.php").toPath(), List.of("<?php"));
        Files.write(new File(src, "notes.txt").toPath(), List.of("x", "y"));
        File work = tmp.newFolder("work");
        String out = run(work, "com.selrenix.tools.DisplayUtils");
        // 6 is 3 from A.java, 2 from b.sql and 1 from c.php; notes.txt is not counted.
        assertTrue(out, out.contains("Scan Complete: 6 lines total"));
        assertTrue(out, out.contains("Longest File: 3 lines in: A.java"));
    }

    private static Process start(File dir, String mainClass, String... args) throws IOException {
        List<String> cmd = new ArrayList<>(List.of(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"), mainClass));
        cmd.addAll(List.of(args));
        // stderr is merged into stdout, so one stream carries all output, including stack traces,
        // into the failure messages.
        return new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
    }

    private static String run(File dir, String mainClass, String... args) throws Exception {
        Process p = start(dir, mainClass, args);
        try (InputStream in = p.getInputStream()) {
            // All output is read before waitFor, so the child cannot block on a full pipe; the
            // output then serves as the message when the exit code is not 0.
            String out = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(out, 0, p.waitFor());
            return out.replace("\r", "");
        }
    }

    private static void waitFor(BufferedReader out, String text) throws IOException {
        String line;
        // Reads line by line until one contains the text; end of stream means the child exited
        // without printing it.
        while ((line = out.readLine()) != null) {
            if (line.contains(text)) {
                return;
            }
        }
        fail("never printed: " + text);
    }
}
