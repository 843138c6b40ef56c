package com.peasx.desktop.print.db;

import app.db.Db;

import java.util.HashMap;

/**
 * Caches the default report file of each voucher type (VCH_TYPE to FILE_NAME) from PRINT_FORMATS.
 */
public class PrintFormat {

    public static HashMap<String, String> FILES = new HashMap<>();

    public static void loadPrintFormats() {
        HashMap<String, String> files = new HashMap<>();
        for (String[] r : Db.list("SELECT VCH_TYPE, FILE_NAME FROM PRINT_FORMATS WHERE IS_DEFAULT = 'Y'",
                rs -> new String[]{rs.getString(1), rs.getString(2)})) {
            files.put(r[0], r[1]);
        }
        FILES = files;
    }
}
