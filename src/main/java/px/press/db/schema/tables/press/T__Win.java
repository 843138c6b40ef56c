/*
 * Shared column list of the eight job-window tables. It carries no @Table annotation, and each
 * T__Win_0n interface extends it and adds only its table name, so every column is declared once
 * here for all eight.
 */
package px.press.db.schema.tables.press;

import app.db.schema.DataType;
import app.db.schema.Index;

/**
 * Columns of the process-line tables WIN_01..WIN_08 of a job (no JOB_DATE or IO_TYPE: their views add them).
 */
public interface T__Win {

    @DataType(type = "BIGINT PRIMARY KEY GENERATED ALWAYS AS IDENTITY (START WITH 1, INCREMENT BY 1)")
    String ID = "ID";

    @Index
    @DataType(type = "BIGINT")
    String MASTER_ID = "MASTER_ID";

    @DataType(type = "BIGINT")
    String JOB_DESCRIPTION_ID = "JOB_DESCRIPTION_ID";

    @DataType(type = "BIGINT")
    String PROCESS_ID = "PROCESS_ID";

    @DataType(type = "BIGINT")
    String PRICING_ID = "PRICING_ID";

    @DataType(type = "BIGINT")
    String PAPER_ID = "PAPER_ID";

    @DataType(type = "INTEGER")
    String PAGE_QNTY = "PAGE_QNTY";

    @DataType(type = "INTEGER")
    String PAGE_GROUP = "PAGE_GROUP";

    /**
     * BOTH_SIZE and BY_PARTY are VARCHAR(3) flags with no default.
     */
    @DataType(type = "VARCHAR(3)")
    String BOTH_SIZE = "BOTH_SIZE";

    @DataType(type = "VARCHAR(3)")
    String BY_PARTY = "BY_PARTY";

    @DataType(type = "INTEGER")
    String WASTAGE = "WASTAGE";

    /**
     * PAPER_PRICE keeps four decimal places, the same as SHEET_PRICE in PAPER_SETUP, while the
     * other money columns keep two.
     */
    @DataType(type = "DECIMAL(30, 4)")
    String PAPER_PRICE = "PAPER_PRICE";

    /**
     * MR_VALUE through PRICE repeat the four price columns of PROCESS_PRICING with the same types.
     */
    @DataType(type = "DECIMAL(30, 2)")
    String MR_VALUE = "MR_VALUE";

    @DataType(type = "DECIMAL(30, 2)")
    String MR_PRICE = "MR_PRICE";

    @DataType(type = "DECIMAL(30, 2)")
    String PER_UNIT = "PER_UNIT";

    @DataType(type = "DECIMAL(30, 2)")
    String PRICE = "PRICE";

    /**
     * FORMA, IMPRESSION, PAPER_REQ and PAPER_REQ_TOTAL are INTEGER counts with no fractions.
     */
    @DataType(type = "INTEGER")
    String FORMA = "FORMA";

    @DataType(type = "INTEGER")
    String IMPRESSION = "IMPRESSION";

    @DataType(type = "INTEGER")
    String PAPER_REQ = "PAPER_REQ";

    @DataType(type = "INTEGER")
    String PAPER_REQ_TOTAL = "PAPER_REQ_TOTAL";

    @DataType(type = "INTEGER")
    String QNTY = "QNTY";

    @DataType(type = "DECIMAL(30, 2)")
    String RATE = "RATE";

    @DataType(type = "DECIMAL(30, 2)")
    String AMOUNT = "AMOUNT";

    /**
     * PRINT_AMOUNT, PAPER_AMOUNT and TOTAL_AMOUNT are separate stored columns; nothing in this
     * interface computes one from the others.
     */
    @DataType(type = "DECIMAL(30, 2)")
    String PRINT_AMOUNT = "PRINT_AMOUNT";

    @DataType(type = "DECIMAL(30, 2)")
    String PAPER_AMOUNT = "PAPER_AMOUNT";

    @DataType(type = "DECIMAL(30, 2)")
    String TOTAL_AMOUNT = "TOTAL_AMOUNT";

    @DataType(type = "VARCHAR(3) DEFAULT 'Y'")
    String IS_ACTIVE = "IS_ACTIVE";
}
