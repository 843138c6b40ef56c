/*
 * Names the PRINT_FORMATS columns as constants, each carrying its SQL type in @DataType. ID is an
 * identity column starting at 1. IS_DEFAULT defaults to 'N', and PrintFormat caches only rows set
 * to 'Y'.
 */
package com.peasx.desktop.print.db;

import app.db.schema.DataType;
import app.db.schema.Table;

/**
 * Report files (.jasper) per voucher type.
 */
@Table(tableName = "PRINT_FORMATS")
public interface T__PrintFormats {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    @DataType(type = "VARCHAR(100)")
    String FORMAT_NAME = "FORMAT_NAME";

    @DataType(type = "VARCHAR(50)")
    String VCH_TYPE = "VCH_TYPE";

    @DataType(type = "VARCHAR(300)")
    String FILE_NAME = "FILE_NAME";

    @DataType(type = "VARCHAR(3) DEFAULT 'N'")
    String IS_DEFAULT = "IS_DEFAULT";
}
