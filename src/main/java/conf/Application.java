/*
 * Holds settings in static fields with built-in defaults; the static initialiser calls load on
 * first use, which overrides five of them from the properties file when their keys are present.
 * save writes a single key back to the file.
 */
package conf;

import java.awt.Color;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Application wide settings, filled from info/Config.properties.
 */
public class Application {

    public static String CONFIG_FILE = "info/Config.properties";

    public static String APP_NAME = "PRESSERP";
    public static String USE_LOGIN = "YES";
    public static String USERNAME = "";
    public static String FISCAL_YEAR = "FY1";
    public static String DATE_FORMAT = "dd-MM-yyyy";
    public static String DB_FOLDER = "database";
    public static String UPDATE_URL = "http://localhost:8765/update.zip";
    public static Color FRAME_TRANSPARENT = new Color(240, 240, 240);

    static {
        load();
    }

    /** The settings file as it is now. */
    public static Properties read() {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(CONFIG_FILE)) {
            p.load(in);
        } catch (IOException ex) { }
        return p;
    }

    public static void load() {
        Properties p = read();
        // APP_NAME, USERNAME and FRAME_TRANSPARENT are never read from the file.
        USE_LOGIN = p.getProperty("USE_LOGIN", USE_LOGIN);
        FISCAL_YEAR = p.getProperty("FISCAL_YEAR", FISCAL_YEAR);
        DATE_FORMAT = p.getProperty("DATE_FORMAT", DATE_FORMAT);
        DB_FOLDER = p.getProperty("DB_FOLDER", DB_FOLDER);
        UPDATE_URL = p.getProperty("UPDATE_URL", UPDATE_URL);
    }

    public static void save(String key, String value) throws IOException {
        Properties p = read();
        // An unchanged value skips the write; otherwise the file is rewritten from read()'s
        // contents plus this key. save does not change the static fields, and a null value throws
        // NullPointerException.
        if (value.equals(p.getProperty(key))) return;
        p.setProperty(key, value);
        try (FileOutputStream out = new FileOutputStream(CONFIG_FILE)) {
            p.store(out, "PressERP settings");
        }
    }
}
