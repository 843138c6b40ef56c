/*
 * Builds the whole schema with CheckDatabase and checks tables, views, triggers, seed data, reruns
 * that change nothing, a column restored on an older database, change logging and the refusal of a
 * duplicate column. Expected names come from the Press_Tables and Press_Views source files, so the
 * tests run from the project root.
 */
package px.press.dbcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.db.Db;
import app.db.schema.DataType;
import app.db.schema.DbTables;
import app.db.schema.Table;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import testutil.TestDb;

public class CheckDatabaseTest {

    @Test
    public void buildsEverythingOnAnEmptyFolderAndRerunsWithoutChange() throws Exception {
        TestDb.empty();
        new CheckDatabase().check();

        List<String> tables = new ArrayList<>();
        // Each import of a T__ class in Press_Tables names a table class, and its @Table
        // annotation gives the table name.
        for (String t : names("import ([\\w.]+\\.T__\\w+);", "Press_Tables")) {
            tables.add(Class.forName(t).getAnnotation(Table.class).tableName());
        }
        assertEquals(35, tables.size());
        assertTrue(new DbTables().getTableList().containsAll(tables));
        List<String> views = names("CREATE VIEW (\\w+)", "Press_Views");
        assertEquals(34, views.size());
        assertTrue(catalog("V").containsAll(views));
        // There are three triggers for each listed table but two.
        assertEquals(3 * (tables.size() - 2), Db.num("SELECT COUNT(*) FROM SYS.SYSTRIGGERS"), 0);

        assertEquals("[Primary, Bank Accounts, Cash-in-Hand, Sundry Creditors, Sundry Debtors]", Db.list(
                "SELECT GROUP_NAME FROM LEDGER_GROUP WHERE ID IN (1, 13, 16, 25, 26) ORDER BY ID", rs -> rs.getString(1)).toString());
        // Group 16 is Cash-in-Hand in the list above, so the Cash ledger is seeded under it.
        assertEquals(16, Db.num("SELECT LEDGER_GROUP FROM VIEW_LEDGER_MASTER WHERE LEDGER_NAME = 'Cash'"), 0);
        long gst = (long) Db.num("SELECT ID FROM STATUTORY_MASTER WHERE TAX_NAME = 'GST 18%'");
        Db.insert("INSERT INTO JOB_TYPES (JOB_TYPE, STATUTORY_ID) VALUES ('BOOK', ?)", gst);
        // The job type view carries the total tax of its statutory row: 18 for GST 18%.
        assertEquals(18, Db.num("SELECT TOTAL_TAX FROM VIEW_JOB_TYPES WHERE JOB_TYPE = 'BOOK'"), 0);

        TreeMap<String, Object> before = snapshot();
        new CheckDatabase().check();
        assertEquals(before, snapshot());
        // Setting the stored dbversion back to 0 sends check through its upgrade steps again. They
        // still change nothing, and afterwards the version counts as updated.
        Db.update("CALL SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY('px.press.dbversion', '0')");
        new CheckDatabase().check();
        assertEquals(before, snapshot());
        assertTrue(new DbVersion().DbAlreadyUpdated());
    }

    @Test
    public void anOlderDatabaseGetsTheMissingColumnBack() {
        TestDb.fresh();
        // Dropping the column and resetting the version makes the database look older.
        Db.update("ALTER TABLE SIZE DROP COLUMN FORMAL_NAME CASCADE");
        Db.update("CALL SYSCS_UTIL.SYSCS_SET_DATABASE_PROPERTY('px.press.dbversion', '0')");
        new CheckDatabase().check();
        // The view reads the restored column for each of the four default sizes.
        assertEquals(4, Db.list("SELECT FORMAL_NAME FROM VIEW_SIZE", rs -> rs.getString(1)).size());
    }

    @Test
    public void triggersLogEveryChangeButNotLogins() {
        TestDb.fresh();
        // The log is emptied first, so the count covers only the statements below.
        Db.update("DELETE FROM SYNC_LOG");
        long id = Db.insert("INSERT INTO SIZE (SIZE_NAME) VALUES ('B5')");
        Db.update("UPDATE SIZE SET UNIT = 'MM' WHERE ID = ?", id);
        Db.update("DELETE FROM SIZE WHERE ID = ?", id);
        Db.insert("INSERT INTO USER_LOGIN (USER_NAME) VALUES ('admin')");
        assertEquals("[SIZE INSERT, SIZE UPDATE, SIZE DELETE]", Db.list("SELECT TABLE_NAME, ACTION FROM SYNC_LOG WHERE ROW_ID = ? ORDER BY ID",
                rs -> rs.getString(1) + " " + rs.getString(2), id).toString());
        // The login insert adds no log row.
        assertEquals(3, Db.num("SELECT COUNT(*) FROM SYNC_LOG"), 0);
    }

    /**
     * ID's value is also LEDGER_ID, so both fields name the same column.
     */
    @Table(tableName = "TWICE")
    public interface Twice {

        @DataType(type = "BIGINT")
        String ID = "LEDGER_ID";

        @DataType(type = "BIGINT")
        String LEDGER_ID = "LEDGER_ID";
    }

    @Test
    public void aColumnNamedTwiceIsRefusedBeforeAnyTableIsMade() {
        TestDb.fresh();
        try {
            new DbTables().createTable(Twice.class);
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("Column LEDGER_ID appears twice in Twice", expected.getMessage());
            assertFalse(new DbTables().getTableList().contains("TWICE"));
        }
    }

    /**
     * Returns group 1 of every match in the given source file, read relative to the working
     * folder.
     */
    private static List<String> names(String regex, String sourceClass) throws Exception {
        Matcher m = Pattern.compile(regex).matcher(Files.readString(Path.of("src/main/java/px/press/dbcheck/" + sourceClass + ".java")));
        List<String> out = new ArrayList<>();
        while (m.find()) {
            out.add(m.group(1));
        }
        return out;
    }

    /**
     * Type T lists tables and V lists views, in the current schema, sorted by name.
     */
    private static List<String> catalog(String type) {
        return Db.list("SELECT T.TABLENAME FROM SYS.SYSTABLES T INNER JOIN SYS.SYSSCHEMAS S ON S.SCHEMAID = T.SCHEMAID"
                + " WHERE S.SCHEMANAME = CURRENT SCHEMA AND T.TABLETYPE = ? ORDER BY 1", rs -> rs.getString(1), type);
    }

    /** Row counts of every table, the views and the triggers. */
    private static TreeMap<String, Object> snapshot() {
        TreeMap<String, Object> s = new TreeMap<>();
        for (String t : catalog("T")) {
            s.put(t, Db.num("SELECT COUNT(*) FROM " + t));
        }
        // The extra keys start with a space, so they sort ahead of the table names in the TreeMap.
        s.put(" views", catalog("V"));
        s.put(" triggers", Db.list("SELECT TRIGGERNAME FROM SYS.SYSTRIGGERS ORDER BY 1", rs -> rs.getString(1)));
        return s;
    }
}
