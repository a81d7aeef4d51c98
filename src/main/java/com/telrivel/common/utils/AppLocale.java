/*
 * Returns Locale.US as the app locale on every call, whatever the device is set to.
 */
package com.telrivel.common.utils;

import java.util.Locale;

public class AppLocale {
    public static Locale getAppLocale(){
        return Locale.US;
    }
}
