/*
 * Turns a schema interface annotated with @Table into Derby DDL. readColumns collects its static
 * String constants by reflection, and each must carry @DataType. getColumns asks the SYS catalog
 * which of them exist. createTable then issues one CREATE TABLE, or one ALTER TABLE ADD COLUMN per
 * missing column, and finally an index for each @Index column. Every table and column name passes
 * name() before it is spliced into SQL text. Columns are only added, never dropped or changed.
 */
package app.db.schema;

import app.db.Db;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.StringJoiner;

/**
 * Creates the table of a T__ schema interface, or adds the columns an older database lacks.
 */
public class DbTables {

    /**
     * Limited to CURRENT SCHEMA so that same-named tables of other schemas are ignored; the ?
     * takes the TABLETYPE letter.
     */
    private static final String CATALOG = "SELECT T.TABLENAME FROM SYS.SYSTABLES T"
            + " INNER JOIN SYS.SYSSCHEMAS S ON S.SCHEMAID = T.SCHEMAID"
            + " WHERE S.SCHEMANAME = CURRENT SCHEMA AND T.TABLETYPE = ? ORDER BY T.TABLENAME";

    public void createTable(Class<?> tableInterface) {
        Table t = tableInterface.getAnnotation(Table.class);
        if (t == null) {
            throw new IllegalArgumentException(tableInterface.getName() + " has no @Table");
        }
        String table = name(t.tableName());
        LinkedHashMap<String, Field> cols = new LinkedHashMap<>();
        readColumns(tableInterface, cols);
        List<String> have = getColumns(table);
        // An empty list means the table does not exist yet, since a Derby table always has at
        // least one column.
        if (have.isEmpty()) {
            StringJoiner sj = new StringJoiner(", ", "CREATE TABLE " + table + " (", ")");
            cols.forEach((col, f) -> sj.add(col + " " + f.getAnnotation(DataType.class).type()));
            Db.update(sj.toString());
        } else {
            cols.forEach((col, f) -> {
                // The catalog stores unquoted identifiers in upper case, and name() forces the
                // constants to upper case, so contains matches them exactly.
                if (!have.contains(col)) {
                    Db.update("ALTER TABLE " + table + " ADD COLUMN " + col + " " + f.getAnnotation(DataType.class).type());
                }
            });
        }
        // Runs on both the create and the alter path, so indexes missing from an older table are
        // added too.
        cols.forEach((col, f) -> {
            if (f.isAnnotationPresent(Index.class)) {
                createIndex(table, col);
            }
        });
    }

    /** Names of the base tables (no views, no system tables), upper case. */
    public List<String> getTableList() {
        return names("T");
    }

    /** Names of the catalog objects of one SYSTABLES type ('T' table, 'V' view) of the current schema. */
    static List<String> names(String tableType) {
        return Db.list(CATALOG, rs -> rs.getString(1), tableType);
    }

    List<String> getColumns(String table) {
        return Db.list("SELECT C.COLUMNNAME FROM SYS.SYSCOLUMNS C"
                + " INNER JOIN SYS.SYSTABLES T ON T.TABLEID = C.REFERENCEID"
                + " INNER JOIN SYS.SYSSCHEMAS S ON S.SCHEMAID = T.SCHEMAID"
                + " WHERE S.SCHEMANAME = CURRENT SCHEMA AND T.TABLETYPE = 'T' AND T.TABLENAME = ?", rs -> rs.getString(1), table);
    }

    private void createIndex(String table, String col) {
        // For example, table AC_VOUCHER with column AE_ID gives IDX_AC_VOUCHER_AE_ID; looking that
        // name up first means repeated calls create the index only once.
        String idx = "IDX_" + table + "_" + col;
        double n = Db.num("SELECT COUNT(*) FROM SYS.SYSCONGLOMERATES C INNER JOIN SYS.SYSSCHEMAS S ON S.SCHEMAID = C.SCHEMAID"
                + " WHERE S.SCHEMANAME = CURRENT SCHEMA AND C.CONGLOMERATENAME = ?", idx);
        if (n == 0) {
            Db.update("CREATE INDEX " + idx + " ON " + table + " (" + col + ")");
        }
    }

    /** Column constants in declared order, those of extended interfaces first. */
    private void readColumns(Class<?> type, LinkedHashMap<String, Field> cols) {
        for (Class<?> parent : type.getInterfaces()) {
            readColumns(parent, cols);
        }
        for (Field f : type.getDeclaredFields()) {
            // Only static String fields count as columns; any other field is skipped without
            // error.
            if (f.getType() != String.class || !Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            String col;
            try {
                // f.get(null) reads the constant's value, which is the column name, not the Java
                // field name.
                col = name((String) f.get(null));
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
            if (!f.isAnnotationPresent(DataType.class)) {
                throw new IllegalStateException(type.getSimpleName() + "." + f.getName() + " has no @DataType");
            }
            // A column name repeated within an interface, or inherited from an extended one, fails
            // here rather than later in the DDL.
            if (cols.put(col, f) != null) {
                throw new IllegalStateException("Column " + col + " appears twice in " + type.getSimpleName());
            }
        }
    }

    /** Table and column names go into DDL text, so only plain upper-case identifiers pass. */
    static String name(String s) {
        // For example, "AE_ID" passes, while "ae_id", "X-Y" or null throw.
        if (s == null || !s.matches("[A-Z][A-Z0-9_]*")) {
            throw new IllegalArgumentException("Not a table or column name: " + s);
        }
        return s;
    }
}
