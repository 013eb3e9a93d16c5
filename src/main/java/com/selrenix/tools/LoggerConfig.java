/*
 * Creates eight named java.util.logging loggers and sets each one's level once, when the class is
 * first initialized, so other code can log through these constants instead of looking loggers up
 * by name.
 */
package com.selrenix.tools;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LoggerConfig {

    public static final Level DEFAULT_LEVEL;

    public static final Level INFO_LEVEL;
    public static final Level WARNING_LEVEL;
    public static final Level SEVERE_LEVEL;
    public static final Level ALL_LEVEL;
    public static final Level OFF_LEVEL;

    public static final Logger DEV_ONE_LOGGER;
    public static final Logger DEV_TWO_LOGGER;
    public static final Logger CRYPT_LOGGER;
    public static final Logger RESTCLIENT_LOGGER;
    public static final Logger DOCCONTROLLER_LOGGER;
    public static final Logger STRINGS_LOGGER;
    public static final Logger SERIALIZATION_LOGGER;
    public static final Logger UNDO_LOGGER;

    static {
        // Holds the same value as INFO_LEVEL.
        DEFAULT_LEVEL = Level.INFO;
        
        INFO_LEVEL = Level.INFO;
        WARNING_LEVEL = Level.WARNING;
        SEVERE_LEVEL = Level.SEVERE;
        ALL_LEVEL = Level.ALL;
        OFF_LEVEL = Level.OFF;   
        
        // Logger.getLogger returns the same instance for a given name, and these static fields
        // keep it alive, so other code that fetches, say, com.selrenix.crypt shares this logger
        // and its level.
        DEV_ONE_LOGGER = Logger.getLogger("com.selrenix.devone");
        DEV_TWO_LOGGER = Logger.getLogger("com.selrenix.devtwo");
        CRYPT_LOGGER = Logger.getLogger("com.selrenix.crypt");
        RESTCLIENT_LOGGER = Logger.getLogger("com.selrenix.restclient");
        DOCCONTROLLER_LOGGER = Logger.getLogger("com.selrenix.doccontroller");
        STRINGS_LOGGER = Logger.getLogger("com.selrenix.strings");
        SERIALIZATION_LOGGER = Logger.getLogger("com.selrenix.serialization");
        UNDO_LOGGER = Logger.getLogger("com.selrenix.undo");

        
        // UNDO_LOGGER at ALL passes every record, the OFF loggers pass none, and the SEVERE
        // loggers drop WARNING and below.
        DEV_ONE_LOGGER.setLevel(WARNING_LEVEL);
        DEV_TWO_LOGGER.setLevel(OFF_LEVEL);
        CRYPT_LOGGER.setLevel(SEVERE_LEVEL);
        RESTCLIENT_LOGGER.setLevel(SEVERE_LEVEL);
        DOCCONTROLLER_LOGGER.setLevel(SEVERE_LEVEL);
        STRINGS_LOGGER.setLevel(OFF_LEVEL);
        SERIALIZATION_LOGGER.setLevel(WARNING_LEVEL);
        UNDO_LOGGER.setLevel(ALL_LEVEL);
        
    }

}
