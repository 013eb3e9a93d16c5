/*
 * Copies a class's classpath resources to the file system and lists them, whether the class was
 * loaded from a jar or from a directory of classes. extractToTempFile works out a flat file name
 * in the temp folder and calls copyResourceToFile only when no regular file exists there yet.
 * listResources and copyResources both turn the class name into a package folder and look at the
 * class's code source location. If that location is a file, they scan the jar entries under that
 * folder; otherwise they resolve the folder through the class loader. Both log IO and URI errors
 * instead of throwing them.
 */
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

public class ResourceFiles {

    public static File copyResourceToFile(Class resourceClass, String resourceName, File targetFile) throws IOException {
	InputStream is =  resourceClass.getResourceAsStream(resourceName);
	if (is == null){
	    throw new IOException("Inputstrem = null");
	}
	// createNewFile returns false when the file already exists, so the target must not exist
	// beforehand.
	if (!targetFile.createNewFile()){
	    throw new IOException("Cant create File");
	}
	File resFile = targetFile;
	try{
	OutputStream os = FileUtils.openOutputStream(resFile);
	IOUtils.copy(is, os);
	is.close();
	os.close();
	}catch(Exception e){
	    throw new IOException("Cant read File", e);
	}
	
	return resFile;
    }
    
    /**
     * Returns a copy of the resource in the temp folder, extracting it there first if it is not present yet.
     */
    public static File extractToTempFile(Class resourceClass, String resourceName) throws IOException {
	File tmpDir = new File(System.getProperty("java.io.tmpdir"));
	// Gives a flat name, for example class com.a.B with resource "/img/x.png" becomes
	// "com.a.B.img.x.png".
	String resName = resourceName(resourceClass, resourceName);
	if (!tmpDir.exists() || !tmpDir.isDirectory()){
	    throw new IOException("cant access Tempfolder");
	}
	File tmpFile = new File(tmpDir.getAbsolutePath() + separator + resName);

	// A file left by an earlier call is reused as is, so its content is not refreshed from the
	// resource.
	if (!tmpFile.exists() || !tmpFile.isFile()){
	    tmpFile = copyResourceToFile(resourceClass, resourceName, tmpFile);
	}

	return tmpFile;
    }
    
    static String separator = FileSystems.getDefault().getSeparator();
    
    private static String resourceName(Class resourceClass, String resourceName) {
	String fullName = resourceClass.getName() + resourceName;
	return fullName.replace("/", ".");
    }
    public static List<String> listResources(final Class pathClass, final String suffix) {
	List<String> resources = new LinkedList<>();
        try {
	    // Removes the simple name and turns dots into slashes, so
	    // com.selrenix.tools.resources.ResourceFiles gives "com/selrenix/tools/resources/".
	    String path = pathClass.getName().replace(pathClass.getSimpleName(), "").replace(".", "/");
	    // The location URL path is percent-encoded, so characters such as spaces must be decoded
	    // before the path is used as a File.
	    File src = new File(URLDecoder.decode(pathClass.getProtectionDomain().getCodeSource().getLocation().getPath(), "UTF-8"));
	    if (src.isFile()){
                JarFile jar = new JarFile(src);
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    JarEntry entry = entries.nextElement();
		    String entryName = entry.getName();
                    // The suffix is matched at the end of the entry name. Results are relative to the
                    // package and may include subfolders.
                    if (!entry.isDirectory() && entryName.startsWith(path) && entryName.endsWith(suffix)) {
                        resources.add(entryName.substring(path.length()));
                    }
                }
                jar.close();
	    }else {
		URL locatedURL = ResourceFiles.class.getResource("/" + path);
		if (locatedURL != null){
		    File dir = new File(locatedURL.toURI());
		    if (dir.isDirectory()){
			// Only the direct children of the package folder are checked. Directories whose names
			// match the suffix are added too, and only the bare names are returned.
			for(File f:dir.listFiles()){
			    if (f.getName().endsWith(suffix)){
				resources.add(f.getName());
			    }
			}
		    }
		}
	    }
        } catch (IOException e) {
	    Logger.getLogger(ResourceFiles.class.getName()).log(Level.SEVERE, null, e);
        } catch (URISyntaxException ex) {
	    Logger.getLogger(ResourceFiles.class.getName()).log(Level.SEVERE, null, ex);
	}
	return resources;
    }
    public static void copyResources(final Class pathClass, String path, File targetFolder){
	try {
	    // The given path is appended to the package folder, so it is taken relative to the class's
	    // package.
	    path = pathClass.getName().replace(pathClass.getSimpleName(), "").replace(".", "/") + path;
	    File src = new File(URLDecoder.decode(pathClass.getProtectionDomain().getCodeSource().getLocation().getPath(), "UTF-8"));
	    if (src.isFile()){
		JarFile jar = new JarFile(src);
		Enumeration<JarEntry> entries = jar.entries();
		while (entries.hasMoreElements()) {
		    JarEntry entry = entries.nextElement();
		    String entryName = entry.getName();
		    // The trailing slash limits the match to entries inside the folder. The remaining name
		    // then starts with "/", for example "/a.txt", which File(targetFolder, ...) places
		    // under targetFolder.
		    if (entryName.startsWith(path + "/")) {
			String outName = entryName.substring(path.length());
			// Jar entry names always use "/", so on Windows they are converted to the platform
			// separator.
			if (PlatformInfo.isWindows()){
			    outName = outName.replace("/",File.separator);
			}
			File outFile = new File(targetFolder, outName);
			if (entry.isDirectory()){
			    outFile.mkdirs();
			}else {
			    InputStream is = jar.getInputStream(entry);
			    OutputStream fos = FileUtils.openOutputStream(outFile);
			    IOUtils.copy(is, fos);
			    is.close();
			    fos.close();
			}
		    }
		}
		jar.close();
	    }else {
		URL locatedURL = ResourceFiles.class.getResource("/" + path);
		if (locatedURL != null){
		    try{
		    File dir = new File(locatedURL.toURI());
		    if (dir.isDirectory()){
			FileUtils.copyDirectory(dir, targetFolder);
		    }else {
			// If the path names a single file, targetFolder is used as the destination file
			// itself.
			FileUtils.copyFile(dir, targetFolder);
		    }
		    }catch(URISyntaxException e){
			Logger.getLogger(ResourceFiles.class.getName()).log(Level.SEVERE, null, e);
		    }
		}
	    }
        } catch (IOException e) {
	    Logger.getLogger(ResourceFiles.class.getName()).log(Level.SEVERE, null, e);
        }
    }
}
