/*
 * Names the PRINT_PREF columns as constants, each carrying its SQL type in @DataType; PrintPref
 * loads PREF_KEY and PREF_VALUE into its map.
 */
package com.peasx.desktop.print.db;

import app.db.schema.DataType;
import app.db.schema.Table;

/**
 * Printing preferences as key/value pairs.
 */
@Table(tableName = "PRINT_PREF")
public interface T__PrintPref {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    @DataType(type = "VARCHAR(100)")
    String PREF_KEY = "PREF_KEY";

    @DataType(type = "VARCHAR(300)")
    String PREF_VALUE = "PREF_VALUE";
}
