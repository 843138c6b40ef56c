/*
 * Keeps one shared JDBC connection to a Derby database whose folder name joins APP_NAME and
 * FISCAL_YEAR under DB_FOLDER. The connection is reopened when it is closed or when those settings
 * change the URL. Every query form goes through prepare, binds parameters by position, and turns
 * SQLException into IllegalStateException carrying the SQL text.
 */
package app.db;

import conf.Application;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

/**
 * The embedded Derby database of the current fiscal year, and the few query forms the
 * loaders and savers use. Values always go in as parameters.
 */
public class Db {

    public interface Row<T> {
        T map(ResultSet rs) throws SQLException;
    }

    private static Connection con;
    /**
     * URL the open connection was made with; get compares it so that a changed fiscal year or
     * folder switches databases.
     */
    private static String conUrl;

    public static String url() {
        return "jdbc:derby:" + new File(Application.DB_FOLDER, Application.APP_NAME + "_" + Application.FISCAL_YEAR).getAbsolutePath();
    }

    /**
     * Looks for service.properties, which Derby keeps in each database folder, so this tells
     * whether the database exists without opening or creating it.
     */
    public static boolean exists() {
        return new File(Application.DB_FOLDER, Application.APP_NAME + "_" + Application.FISCAL_YEAR + "/service.properties").exists();
    }

    public static synchronized Connection get() {
        try {
            // With create=true Derby builds an empty database when the folder is missing, so a new
            // fiscal year does not make get fail.
            if (con == null || con.isClosed() || !url().equals(conUrl)) {
                close();
                conUrl = url();
                con = DriverManager.getConnection(conUrl + ";create=true");
            }
            return con;
        } catch (SQLException ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    public static synchronized void close() {
        try {
            if (con != null) con.close();
        } catch (SQLException ex) { }
        // Reset even when close threw, so the next get opens a fresh connection.
        con = null;
    }

    private static PreparedStatement prepare(String sql, int keys, Object... params) throws SQLException {
        PreparedStatement ps = get().prepareStatement(sql, keys);
        // JDBC parameters count from 1, so params[0] fills the first ?.
        for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
        return ps;
    }

    public static <T> ArrayList<T> list(String sql, Row<T> row, Object... params) {
        ArrayList<T> out = new ArrayList<>();
        // Statement and result set are closed here, while the shared connection stays open.
        try (PreparedStatement ps = prepare(sql, Statement.NO_GENERATED_KEYS, params); ResultSet rs = ps.executeQuery()) {
            while (rs.next()) out.add(row.map(rs));
        } catch (SQLException ex) {
            throw new IllegalStateException(ex.getMessage() + " : " + sql, ex);
        }
        return out;
    }

    /** The first row, or null. */
    public static <T> T one(String sql, Row<T> row, Object... params) {
        ArrayList<T> l = list(sql, row, params);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The first column of the first row as a number, 0 when there is none. */
    public static double num(String sql, Object... params) {
        // getDouble turns SQL NULL into 0.0, so MAX over an empty table also yields 0; d is null
        // only when the query returns no row.
        Double d = one(sql, rs -> rs.getDouble(1), params);
        return d == null ? 0 : d;
    }

    public static int update(String sql, Object... params) {
        try (PreparedStatement ps = prepare(sql, Statement.NO_GENERATED_KEYS, params)) {
            return ps.executeUpdate();
        } catch (SQLException ex) {
            throw new IllegalStateException(ex.getMessage() + " : " + sql, ex);
        }
    }

    /** Runs an INSERT and returns the generated ID. */
    public static long insert(String sql, Object... params) {
        try (PreparedStatement ps = prepare(sql, Statement.RETURN_GENERATED_KEYS, params)) {
            ps.executeUpdate();
            try (ResultSet rs = ps.getGeneratedKeys()) {
                // 0 when no generated key comes back.
                return rs.next() ? rs.getLong(1) : 0;
            }
        } catch (SQLException ex) {
            throw new IllegalStateException(ex.getMessage() + " : " + sql, ex);
        }
    }
}
