package com.selrenix.tools;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Snapshot of operating system and JVM properties, taken once when the class loads; every getter
 * returns a cached value and reads no properties itself.
 */
public class PlatformInfo {
	private static boolean isApple;
	private static boolean isMacOs;
	private static boolean isMacOs106;
	private static boolean isMacOs107;
	private static boolean isMacOs108;
	private static boolean isMacOs109;
	private static boolean isJava15;
	private static boolean isJava16;
	private static boolean isJava17;
	private static boolean isJava18;
	private static boolean isLinux;
	private static boolean isWindows;
	private static boolean isOs2;
	private static String userHome = System.getProperty("user.home");
	private static String userDir = System.getProperty("user.dir");
	private static String userPrefsDir;
	private static String systemConfigDir;
	private static String javaHome;
	private static boolean isMacOs1010;
	private static boolean isMacOs1011;

	static {
		// Runs once on first use of the class; detectPlatform is public, so calling it again
		// recomputes every flag and path.
		detectPlatform();
	}

	private PlatformInfo() {
	}

	public static void detectPlatform() {

		// os.name, os.version, java.vendor and java.version are dereferenced without null checks,
		// so all four must be set; only java.home may be missing.
		final String osname = System.getProperty("os.name");
		final String osversion = System.getProperty("os.version");
		final String vendor = System.getProperty("java.vendor");
		final String jhome = System.getProperty("java.home");
		final String jversion = System.getProperty("java.version");

		isMacOs = osname.toLowerCase().startsWith("mac os x");

		// The trailing dot is part of the test: "10.9.5" sets isMacOs109, but a bare "10.9" with
		// no patch number sets none of these flags.
		isMacOs106 = isMacOs && osversion.toLowerCase().contains("10.6.");
		isMacOs107 = isMacOs && osversion.toLowerCase().contains("10.7.");
		isMacOs108 = isMacOs && osversion.toLowerCase().contains("10.8.");
		isMacOs109 = isMacOs && osversion.toLowerCase().contains("10.9.");

		isMacOs1010 = isMacOs && osversion.toLowerCase().contains("10.10.");
		isMacOs1011 = isMacOs && osversion.toLowerCase().contains("10.11.");

		// These are plain substring tests on java.version, so a version such as "17.0.1" sets none
		// of the four flags.
		isJava15 = jversion.toLowerCase().contains("1.5");
		isJava16 = jversion.toLowerCase().contains("1.6");
		isJava17 = jversion.toLowerCase().contains("1.7");
		isJava18 = jversion.toLowerCase().contains("1.8");

		// True on any Mac OS X name, on a JVM whose vendor contains "apple", or on any os.name
		// containing "mac os".
		isApple = isMacOs || vendor.toLowerCase().contains("apple") || osname.toLowerCase().contains("mac os");
		isLinux = osname.contains("Linux");
		isWindows = osname.contains("Windows");
		isOs2 = osname.contains("OS/2");

		// On macOS, preferences live under Library/Preferences. Elsewhere, preferences go to the
		// user home, and system config goes to /etc on Linux or to the working directory
		// otherwise.
		if (isMacOs) {
			final String pref = userHome + "/Library/Preferences";
			final String localPref = "/Library/Preferences";
			userPrefsDir = pref;
			systemConfigDir = localPref;
			// A missing or empty java.home falls back to the fixed macOS Java home path.
			if (jhome == null || jhome.length() == 0) {
				// fall back to the default Java home on macOS
				javaHome = "/Library/Java/Home";
			} else {
				javaHome = jhome;
			}
		} else {
			userPrefsDir = userHome;
			systemConfigDir = isLinux ? "/etc" : userDir;
			javaHome = jhome;
		}
	}

	public static String getComputerName() {
		try {
			// replace removes every ".local" in the host name, not only a trailing one; for
			// example, "studio.local" becomes "studio".
			return InetAddress.getLocalHost().getHostName().replace(".local", "");
		} catch (UnknownHostException ex) {
		}

		// Used only when the host lookup fails. Anything not Mac-like, including Linux, is
		// reported as "Windows PC".
		return isMacLike() ? "Mac Computer" : "Windows PC";
	}

	public static boolean isApple() {
		return isApple;
	}

	public static boolean isMacOs() {
		return isMacOs;
	}

	public static boolean isMacOs106() {
		return isMacOs106;
	}

	public static boolean isMacOs107() {
		return isMacOs107;
	}

	public static boolean isMacOs108() {
		return isMacOs108;
	}

	public static boolean isMacOs109() {
		return isMacOs109;
	}

	public static boolean isMacOs1010() {
		return isMacOs1010;
	}

	public static boolean isMacOs1011() {
		return isMacOs1011;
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

	/**
	 * @return the detected macOS minor version (6 to 11), or -1 if the
	 * version was not detected
	 */
	public static int macOsVersionIndex() {
		// The flags are checked in ascending order, and the first set flag decides the result.
		if (isMacOs) {
			if (isMacOs106) {
				return 6;
			} else if (isMacOs107) {
				return 7;
			} else if (isMacOs108) {
				return 8;
			} else if (isMacOs109) {
				return 9;
			} else if (isMacOs1010) {
				return 10;
			} else if (isMacOs1011) {
				return 11;
			}
		}
		return -1;
	}

	/**
	 * @return the detected Java version (5 to 7), or -1 if the version was
	 * not detected
	 */
	public static int javaVersionIndex() {
		// isJava18 is not consulted here, so a "1.8" runtime yields -1.
		if (isJava15) {
			return 5;
		} else if (isJava16) {
			return 6;
		} else if (isJava17) {
			return 7;
		} else {
			return -1;
		}
	}

	public static boolean isMacLike() {
		// detectPlatform already folds isMacOs into isApple, so this returns the same value as
		// isApple().
		return isMacOs || isApple;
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

	public static String getUserHome() {
		return userHome;
	}

	public static String getUserDir() {
		return userDir;
	}

	public static String getUserPrefsDir() {
		return userPrefsDir;
	}

	public static String getSystemConfigDir() {
		return systemConfigDir;
	}

	public static String getJavaHome() {
		return javaHome;
	}

	public static boolean isAppleVendor() {
		return isApple;
	}

}
