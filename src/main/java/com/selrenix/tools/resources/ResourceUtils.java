package com.selrenix.tools.resources;

import com.selrenix.tools.PlatformInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.file.FileSystems;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;


public class ResourceUtils {

    static String separator = FileSystems.getDefault().getSeparator(); // Works on windows/unix

    /**
     * The resource is looked up relative to resourceClass, so a name without a leading slash is
     * relative to its package. toFile must not exist yet, because createNewFile then fails and an
     * IOException is thrown.
     */
    public static File copyResource(Class resourceClass, String res, File toFile) throws IOException {
        InputStream input = resourceClass.getResourceAsStream(res);
        if (input == null) {
            throw new IOException("Inputstrem = null");
        }

        if (!toFile.createNewFile()) {
            throw new IOException("Cant create File");
        }

        File file = toFile;

        OutputStream out;
        try {
            out = FileUtils.openOutputStream(file);
            IOUtils.copy(input, out);
            input.close();
            out.close();
        } catch (Exception ex) {
            throw new IOException("Cant read File", ex);
        }
        return file;
    }

    /**
     * Extracts a resource to temp, and returns the file
     *
     * @param resourceClass class used to load the resource
     * @param res resource which should be extracted
     * @return File object pointing to the extracted resource in temp
     */
    public static File extractToTemp(Class resourceClass, String res) throws IOException {
        // If a file with the derived name already exists in temp, it is returned as is, without
        // comparing contents.
        File tempdir = new File(System.getProperty("java.io.tmpdir"));
        String fname = resourceFileName(resourceClass, res);
        if (tempdir.exists() && tempdir.isDirectory()) {
            File file = new File(tempdir.getAbsolutePath() + separator + fname);
            if (file.exists() && file.isFile()) {
                return file;
            }
            return copyResource(resourceClass, res, file);
        } else {

            throw new IOException("cant access Tempfolder");
        }

    }

    /**
     * Builds a file name for a resource from the class name and the resource
     * path, with slashes replaced by dots
     *
     * @param resource the class the resource belongs to
     * @param path the resource path
     * @return a filename for this resource
     */
    private static String resourceFileName(Class resource, String path) {

        // For example, class com.a.B with path /img/x.png gives com.a.B.img.x.png.
        return (resource.getName() + path).replace("/", ".");
    }

    /**
     * List directory contents for a resource folder. Not recursive. Works for
     * regular files and also JARs.
     *
     * @param resource Any java class whose package holds the resources you
     * want.
     * @param fileEnding Only names ending with this are listed.
     * @return Just the name of each member item, not the full paths.
     */
    public static List<String> listResources(Class resource, String fileEnding) {
        LinkedList<String> ret = new LinkedList<>();
        try {

            // Turns the package into a resource path with a trailing slash: com.a.B becomes
            // com/a/.
            String path = resource.getName().replace(resource.getSimpleName(), "").replace(".", "/");

            // Location of the jar or class folder this class was loaded from. It is decoded so
            // that escapes such as %20 become spaces.
            File jarFile = new File(URLDecoder.decode(resource.getProtectionDomain().getCodeSource().getLocation().getPath(), "UTF-8"));

            // Jar entry names always use '/', which matches the path built above on every
            // platform.
            if (jarFile.isFile()) { // Run with JAR file
                JarFile jar = new JarFile(jarFile);
                final Enumeration<JarEntry> entries = jar.entries(); //gives ALL entries in jar
                while (entries.hasMoreElements()) {
                    final JarEntry next = entries.nextElement();
                    final String jarEntryName = next.getName();
                    if (!next.isDirectory()) {
                        if (jarEntryName.startsWith(path) && jarEntryName.endsWith(fileEnding)) { //filter according to the path
                            // Strips the package prefix: com/a/x.png becomes x.png.
                            String filename = jarEntryName.substring(path.length());

                            ret.add(filename);
                        }
                    }
                }
                jar.close();
            } else { // Run from a class directory
                // The leading slash makes the path absolute on the classpath instead of relative
                // to this class's package.
                URL url = ResourceUtils.class.getResource("/" + path);
                if (url != null) {
                    File file = new File(url.toURI());
                    if (file.isDirectory()) {
                        for (File f : file.listFiles()) {
                            if (f.getName().endsWith(fileEnding)) {
                                ret.add(f.getName());
                            }
                        }

                    }
                }
            }
        } catch (IOException ex) {

        } catch (URISyntaxException ex) {
            Logger.getLogger(ResourceUtils.class.getName()).log(Level.SEVERE, null, ex);
        }

        // Never null. It is empty when nothing matches or the location cannot be read.
        return ret;
    }

    /**
     * Copies everything under foldername, relative to the package of resource, into destPath and
     * keeps the subfolder layout.
     */
    public static void copyResourceFolder(Class resource, String foldername, File destPath) {
        try {
            String path = resource.getName().replace(resource.getSimpleName(), "").replace(".", "/") + foldername;

            File jarFile = new File(URLDecoder.decode(resource.getProtectionDomain().getCodeSource().getLocation().getPath(), "UTF-8"));

            if (jarFile.isFile()) { // Run with JAR file
                JarFile jar = new JarFile(jarFile);
                final Enumeration<JarEntry> entries = jar.entries(); //gives ALL entries in jar
                while (entries.hasMoreElements()) {
                    final JarEntry next = entries.nextElement();
                    final String jarEntryName = next.getName();

                    // The trailing '/' keeps a sibling such as img2 from matching img.
                    if (jarEntryName.startsWith(path + "/")) { //filter according to the path
                        // Keeps the leading '/': with path com/a/img, the entry com/a/img/b/c.png
                        // gives /b/c.png. new File(destPath, ...) still resolves this under
                        // destPath.
                        String filename = jarEntryName.substring(path.length());
                        // Jar names always use '/'. On Windows they are converted to the native
                        // separator.
                        if (PlatformInfo.isWindowsOs()) {
                            filename = filename.replace("/", File.separator);
                        }
                        // Copy File!
                        File currentFile = new File(destPath, filename);
                        // Directory entries create folders. openOutputStream also creates missing
                        // parent folders for files, so the order of entries does not matter.
                        if (next.isDirectory()) {
                            currentFile.mkdirs();
                        } else {
                            InputStream is = jar.getInputStream(next); // get the input stream
                            OutputStream out = FileUtils.openOutputStream(currentFile);
                            IOUtils.copy(is, out);
                            is.close();
                            out.close();
                        }
                    }
                }
                jar.close();
            } else { // Run from a class directory
                URL url = ResourceUtils.class.getResource("/" + path);
                if (url != null) {
                    try {
                        File file = new File(url.toURI());
                        if (file.isDirectory()) {
                            // From a class folder, the whole folder is copied into destPath. A
                            // single file is copied to destPath itself.
                            FileUtils.copyDirectory(file, destPath);
                        } else {
                            FileUtils.copyFile(file, destPath);
                        }
                    } catch (URISyntaxException ex) {
                    }

                }
            }
        } catch (IOException ex) {

        }
    }

}
