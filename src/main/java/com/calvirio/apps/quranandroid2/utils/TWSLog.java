/*
 * Logs a warning under a tag, with a null message logged as the text "null".
 */
package com.calvirio.apps.quranandroid2.utils;

public class TWSLog
{
public static void warn(String tag, String msg) {
  Log.w(tag, String.valueOf(msg));
}
}
