package app.db.query;

import app.db.Db;

/**
 * Hands out the ids that tie the lines of one multi-line voucher entry together (AC_VOUCHER.AE_ID).
 */
public class AutoIncrement {

    private static final AutoIncrement INSTANCE = new AutoIncrement();
    private long last;

    public static AutoIncrement get() {
        return INSTANCE;
    }

    /** A new positive id, above every AE_ID stored and every id handed out before. */
    public synchronized long getId() {
        last = Math.max(last, (long) Db.num("SELECT MAX(AE_ID) FROM AC_VOUCHER")) + 1;
        return last;
    }
}
