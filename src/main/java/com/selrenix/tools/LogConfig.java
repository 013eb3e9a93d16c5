/*
 * Creates the application's named java.util.logging loggers and fixes their levels in a static
 * initializer, so the levels take effect once the class is first loaded. The Level constants are
 * aliases, with infoLevel and standardLevel both INFO. The static references keep each logger, and
 * with it its level, from being collected, since LogManager holds loggers only weakly.
 */
package com.selrenix.tools;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogConfig
{

	public final static Level infoLevel    = Level.INFO;
	public final static Level standardLevel= Level.INFO;
	public final static Level warningLevel = Level.WARNING;
	public final static Level severeLevel  = Level.SEVERE;

	public final static Level allLevel = Level.ALL;
	public final static Level offLevel = Level.OFF;

	public final static Logger primaryDevLogger    = Logger.getLogger("com.selrenix.dev1");
	public final static Logger secondaryDevLogger  = Logger.getLogger("com.selrenix.dev2");
	public final static Logger cryptLogger         = Logger.getLogger("com.selrenix.crypt");
	public final static Logger restClientLogger    = Logger.getLogger("com.selrenix.restclient");
	public final static Logger docControllerLogger = Logger.getLogger("com.selrenix.doccontroller");
	public final static Logger stringsLogger       = Logger.getLogger("com.selrenix.strings");
	public final static Logger serializationLogger = Logger.getLogger("com.selrenix.serialization");
	public final static Logger undoLogger          = Logger.getLogger("com.selrenix.undo");

	static
	{
		// undoLogger logs everything, while secondaryDevLogger and stringsLogger are silenced;
		// these calls replace any level the loggers had before.
		primaryDevLogger.setLevel(warningLevel);
		secondaryDevLogger.setLevel(offLevel);
		cryptLogger.setLevel(severeLevel);
		restClientLogger.setLevel(severeLevel);
		docControllerLogger.setLevel(severeLevel);
		stringsLogger.setLevel(offLevel);
		serializationLogger.setLevel(warningLevel);
		undoLogger.setLevel(allLevel);

	}

}
