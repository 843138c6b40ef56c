package testutil;

import app.db.Db;
import conf.Application;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.DriverManager;
import java.sql.SQLException;

import px.press.dbcheck.CheckDatabase;

/**
 * Gives a test a new, fully built database in a temporary folder. The first call builds a template
 * with CheckDatabase; later calls copy it (shut down first), as a full build takes seconds.
 */
public class TestDb {

    private static Path template;
    private static String lastUrl;

    static {
        System.setProperty("derby.system.durability", "test");
    }

    public static void fresh() {
        if (template == null) {
            empty();
            new CheckDatabase().check();
            template = dbDir();
        }
        empty();
        copy(template, dbDir());
        new CheckDatabase().check();
    }

    /** Points the program at a new, empty database folder (fiscal year FY1). */
    public static void empty() {
        shutdownLast();
        Application.FISCAL_YEAR = "FY1";
        Application.DB_FOLDER = tempDir().toString();
        lastUrl = Db.url();
    }

    private static Path dbDir() {
        return Path.of(Db.url().substring("jdbc:derby:".length()));
    }

    private static void shutdownLast() {
        Db.close();
        if (lastUrl != null) {
            try {
                DriverManager.getConnection(lastUrl + ";shutdown=true");
            } catch (SQLException expected) {
                // Derby reports a clean shutdown as an exception
            }
        }
    }

    private static Path tempDir() {
        try {
            Path dir = Files.createTempDirectory("pressdb");
            Runtime.getRuntime().addShutdownHook(new Thread(() -> delete(dir.toFile())));
            return dir;
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    private static void copy(Path from, Path to) {
        try (var files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Files.copy(p, to.resolve(from.relativize(p).toString()));
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    private static void delete(File f) {
        File[] in = f.listFiles();
        if (in != null) {
            for (File c : in) {
                delete(c);
            }
        }
        f.delete();
    }
}
