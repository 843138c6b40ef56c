/*
 * Reads every PRINT_PREF row into a new map and only then replaces the static reference, so
 * readers see either the old map or a fully loaded one. Where keys repeat, the last row returned
 * wins.
 */
package com.peasx.desktop.print.db;

import app.db.Db;

import java.util.HashMap;

/**
 * Caches the printing preferences of PRINT_PREF (key to value).
 */
public class PrintPref {

    public static HashMap<String, String> PREFS = new HashMap<>();

    public static void loadPrintPrefs() {
        HashMap<String, String> prefs = new HashMap<>();
        for (String[] r : Db.list("SELECT PREF_KEY, PREF_VALUE FROM PRINT_PREF", rs -> new String[]{rs.getString(1), rs.getString(2)})) {
            prefs.put(r[0], r[1]);
        }
        PREFS = prefs;
    }
}
