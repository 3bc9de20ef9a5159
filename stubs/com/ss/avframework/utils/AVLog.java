// Stand-in for the native streaming engine's log, which can't be had here.
package com.ss.avframework.utils;

import android.util.Log;

public class AVLog {

    public interface ILogFilter {
        void print(int logLevel, String tag, String message, Throwable err);
    }

    private static ILogFilter sLogFilter;

    public static void setupLogIODevice(ILogFilter filter) {
        sLogFilter = filter;
    }

    public static void iod(String tag, String message) {
        sLogFilter.print(Log.DEBUG, tag, message, null);
    }

    public static void ioe(String tag, String message) {
        sLogFilter.print(Log.ERROR, tag, message, null);
    }

    public static void ioe(String tag, String message, Throwable err) {
        sLogFilter.print(Log.ERROR, tag, message, err);
    }

    public static void logToConsole(int logLevel, String tag, String message, Throwable err) {
        Log.println(logLevel, tag, err == null ? message : message + "\n" + Log.getStackTraceString(err));
    }
}
