/*
 * Mirrors five android.util.Log level methods, each forwarding only when the constant LOG is true;
 * with LOG false, as set here, every call does nothing.
 */
package com.calvirio.apps.quranandroid2.utils;

public class Log
{
static final boolean LOG=false;

public static void i(String tag, String string) {        
  if (LOG)
    android.util.Log.i(tag, string);
}

public static void e(String tag, String string) {        
  if (LOG)
    android.util.Log.e(tag, string);

}
public static void d(String tag, String string) {        
  if (LOG)
    android.util.Log.d(tag, string);

}
public static void v(String tag, String string) {        
  if (LOG)
    android.util.Log.v(tag, string);

}
public static void w(String tag, String string) {        
  if (LOG)
    android.util.Log.w(tag, string);

}
}
