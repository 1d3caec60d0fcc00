// Stand-in for the Microsoft sign-in library ADAL (com.microsoft.aad:adal), a sign-in service that is
// not rebuilt here. Only the members the welcome screen uses; see AuthenticationContext for how it signs in.
package com.microsoft.aad.adal;

/** The sign-in's log: writes to the Android log and hands each line to the app's external logger, if one is set. */
public class Logger {

    public enum LogLevel {
        Error,
        Warn,
        Info,
        Verbose,
        Debug
    }

    /** The app's receiver of the sign-in's log lines. */
    public interface ILogger {
        void Log(String tag, String message, String additionalMessage, LogLevel level, ADALError errorCode);
    }

    private static final Logger INSTANCE = new Logger();

    private ILogger externalLogger;

    public static Logger getInstance() {
        return INSTANCE;
    }

    public synchronized void setExternalLogger(ILogger logger) {
        externalLogger = logger;
    }

    /** Logs an error line. */
    public static void e(String tag, String message, String additionalMessage, ADALError errorCode) {
        android.util.Log.e(tag, message + (additionalMessage == null ? "" : " " + additionalMessage));
        ILogger logger;
        synchronized (INSTANCE) {
            logger = INSTANCE.externalLogger;
        }
        if (logger != null) {
            logger.Log(tag, message, additionalMessage, LogLevel.Error, errorCode);
        }
    }
}
