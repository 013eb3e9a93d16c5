/*
 * Reads the JVM's system properties once, when the class loads, and turns them into static flags
 * for the operating system family, the macOS release and the Java release, plus preference and
 * Java home paths. The static block runs initialize(), which fills every flag and path. The
 * getters, including the many aliases, only read those fields. detectPlatform() reruns the same
 * detection and overwrites all the fields.
 */
package com.selrenix.tools;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Detects the operating system, the Java version and common paths once at class load.
 */
public class PlatformInfo {
    /**
     * Broader than isMacOsX: it is also set when the Java vendor mentions apple or the OS name
     * contains "mac os".
     */
    private static boolean isMac;
    private static boolean isMacOsX;
    private static boolean isSnowLeopard;
    private static boolean isLion;
    private static boolean isMountainLion;
    private static boolean isMavericks;

    private static boolean isJava15;
    private static boolean isJava16;
    private static boolean isJava17;
    private static boolean isJava18;

    private static boolean isLinux;
    private static boolean isWindows;
    private static boolean isOs2;

    /**
     * Static initializers run in textual order, so these two constants must stay above the static
     * block; otherwise initialize() would build preferencesRoot from a null home.
     */
    private static final String USER_HOME = System.getProperty("user.home");
    private static final String USER_DIR = System.getProperty("user.dir");

    private static String preferencesRoot;
    private static String preferencesPath;
    private static String javaHome;

    // Mac versions after Mavericks
    private static boolean isYosemite;
    private static boolean isElCapitan;
    private static boolean isMacOs10_16;
    private static boolean isMacOs10;
    private static boolean isMacOs11;


    // Not for instantiating
    private PlatformInfo() {

    }

    static {
        initialize();
    }

    /**
     * Each call recomputes every flag from scratch, so values always reflect the properties as
     * they are at the time of the call.
     */
    public static void initialize() {

        String name = System.getProperty("os.name");
        String version = System.getProperty("os.version");
        String vendorName = System.getProperty("java.vendor");
        // This local shadows the field of the same name; the field is only assigned at the end,
        // after the macOS fallback.
        String javaHome = System.getProperty("java.home");
        String javaVersion = System.getProperty("java.version");

        // Determine the type of OS
        isMacOsX = name.toLowerCase().startsWith("mac os x");
        // The trailing dot keeps releases apart, e.g. version "10.6.8" matches 10.6 here but does
        // not match "10.16".
        isSnowLeopard = isMacOsX && version.toLowerCase().contains("10.6.");
        isLion = isMacOsX && version.toLowerCase().contains("10.7.");
        isMountainLion = isMacOsX && version.toLowerCase().contains("10.8.");
        isMavericks = isMacOsX && version.toLowerCase().contains("10.9.");
        isYosemite = isMacOsX &&  version.toLowerCase().contains("10.10.");
        isElCapitan = isMacOsX && version.toLowerCase().contains("10.11.");
        // No trailing dot here, so a version string of exactly "10.16" matches; it also sets
        // isMacOs10 below.
        isMacOs10_16 = isMacOsX && version.toLowerCase().contains("10.16");
        isMacOs10    = isMacOsX && version.toLowerCase().startsWith("10.");
        isMacOs11    = isMacOsX && version.toLowerCase().startsWith("11.");

        // Substring tests on java.version, e.g. "1.7.0_80" sets only isJava17.
        isJava15 = javaVersion.toLowerCase().contains("1.5");
        isJava16 = javaVersion.toLowerCase().contains("1.6");
        isJava17 = javaVersion.toLowerCase().contains("1.7");
        isJava18 = javaVersion.toLowerCase().contains("1.8");

        isMac = isMacOsX ||
                vendorName.toLowerCase().contains("apple") ||
                name.toLowerCase().contains("mac os");

        // These tests are case-sensitive on os.name, unlike the lowercase macOS tests above.
        isLinux = name.contains("Linux");
        isWindows = name.contains("Windows");
        isOs2 = name.contains("OS/2");


        // Preference Path Stuff
        if (isMacOsX) {
            // On macOS the per-user root lives under the home folder while the system path is the
            // shared /Library/Preferences.
            PlatformInfo.preferencesRoot = USER_HOME + "/Library/Preferences";
            PlatformInfo.preferencesPath = "/Library/Preferences";

            if (javaHome == null || javaHome.length() == 0) {
                // Used only when java.home is null or empty on macOS.
                javaHome = "/Library/Java/Home";
            }

        } else {
            // Outside macOS the user root is the bare home directory; the system path is /etc on
            // Linux and the working directory anywhere else.
            PlatformInfo.preferencesRoot = USER_HOME;

            if (isLinux) {
                PlatformInfo.preferencesPath = "/etc";
            } else {
                PlatformInfo.preferencesPath = USER_DIR;
            }

        }
        PlatformInfo.javaHome = javaHome;

    }

    /**
     * Builds the name from the local host lookup and removes every ".local" occurrence, e.g.
     * "studio.local" becomes "studio".
     */
    public static String getComputerName() {
        try {
            InetAddress addr = InetAddress.getLocalHost();

            // Get hostname
            return addr.getHostName().replace(".local", "");

        } catch (UnknownHostException e) {
            // The local host could not be resolved
            return isApple() ? "Mac Computer" : "Windows PC"; // Always return an answer
        }
    }

    public static boolean isMac() {
        return isMac;
    }

    public static boolean isMacOsX() {
        return isMacOsX;
    }


    public static boolean isSnowLeopard() {
        return isSnowLeopard;
    }

    public static boolean isLion() {
        return isLion;
    }

    public static boolean isMountainLion() {
        return isMountainLion;
    }

    public static boolean isMavericks() {
        return isMavericks;
    }

    public static boolean isYosemite() {
        return isYosemite;
    }

    public static boolean isElCapitan() {
        return isElCapitan;
    }

    public static boolean isMacOs10_16() {
        return isMacOs10_16;
    }

    public static boolean isMacOs10() {
        return isMacOs10;
    }

    public static boolean isMacOs11() {
        return isMacOs11;
    }

    public static boolean isJava15() {
        return isJava15;
    }

    public static boolean isJava16() {
        return isJava16;
    }

    public static boolean isJava17() {
        return isJava17;
    }

    public static boolean isJava18() {
        return isJava18;
    }

    public static boolean isLinux() {
        return isLinux;
    }

    public static boolean isWindows() {
        return isWindows;
    }

    public static boolean isOs2() {
        return isOs2;
    }



    /**
     * Checks the release flags from oldest to newest and returns the minor number, e.g. "10.9.5"
     * gives 9. Any other version, including 10.16 and 11, gives -1.
     */
    public static int getMacOsCode() {
        if (isMacOsX) {
            if (isSnowLeopard) {
                return 6;
            } else if (isLion) {
                return 7;
            } else if (isMountainLion) {
                return 8;
            } else if (isMavericks) {
                return 9;
            } else if (isYosemite) {
                return 10;
            } else if (isElCapitan) {
                return 11;
            }
        }
        return -1;
    }

    // Only Java 1.5 to 1.7 are mapped to a code
    public static int getJavaCode() {
        // The 1.5 test comes first, so it wins whenever more than one release flag is set. A 1.8
        // runtime falls through to -1.
        if (isJava15) {
            return 5;
        } else if (isJava16) {
            return 6;
        } else if (isJava17) {
            return 7;
        } else {
            return -1; // Unknown
        }
    }

    public static boolean isApple() {
        // isMac already includes isMacOsX, so the result always equals isMac.
        return isMacOsX || isMac;
    }

    /**
     * The strict test: true only when os.name starts with "mac os x".
     */
    public static boolean isMacOs() {
        return isMacOsX;
    }

    /**
     * Alias that reruns initialize(), for callers that want detection refreshed after system
     * properties change.
     */
    public static void detectPlatform() {
        initialize();
    }

    public static boolean isMacOs106() {
        return isSnowLeopard;
    }

    public static boolean isMacOs107() {
        return isLion;
    }

    public static boolean isMacOs108() {
        return isMountainLion;
    }

    public static boolean isMacOs109() {
        return isMavericks;
    }

    public static boolean isMacOs1010() {
        return isYosemite;
    }

    public static boolean isMacOs1011() {
        return isElCapitan;
    }

    /**
     * Same value as getMacOsCode(), with the same -1 for unmapped releases.
     */
    public static int macOsVersionIndex() {
        return getMacOsCode();
    }

    public static int javaVersionIndex() {
        return getJavaCode();
    }

    public static boolean isMacLike() {
        return isApple();
    }

    public static boolean isAppleVendor() {
        return isMac;
    }

    public static boolean isLinuxOs() {
        return isLinux;
    }

    public static boolean isWindowsOs() {
        return isWindows;
    }

    public static boolean isOs2Os() {
        return isOs2;
    }

    /**
     * Returns the same field as getPreferencesRoot(). getSystemConfigDir() likewise returns the
     * same field as getPreferencesPath().
     */
    public static String getUserPrefsDir() {
        return preferencesRoot;
    }

    public static String getSystemConfigDir() {
        return preferencesPath;
    }

    public static String getUserHome() {
        return USER_HOME;
    }

    public static String getUserDir() {
        return USER_DIR;
    }

    public static String getPreferencesRoot() {
        return preferencesRoot;
    }

    public static String getPreferencesPath() {
        return preferencesPath;
    }
    /**
     * Returns the java.home value captured by the last initialize() call, with the macOS default
     * applied when that property was empty.
     */
    public static String getJavaHome() {
        return javaHome;
    }
}
