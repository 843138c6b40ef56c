/*
 * Reads the whole file into memory as UTF-8, skips lines that are blank after trimming, splits
 * each line on every comma and trims each field.
 */
package app.utils.files;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

/**
 * Reads a comma separated file: one String[] per non-blank line, fields trimmed.
 */
public class CSV_Reader {

    private final String path;

    public CSV_Reader(String path) {
        this.path = path;
    }

    public ArrayList<String[]> getCSVData() {
        ArrayList<String[]> rows = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8)) {
                if (line.trim().isEmpty()) continue;
                // Limit -1 keeps trailing empty fields: "a,,b," gives "a", "", "b", "", so lines
                // with the same number of commas give rows of the same length.
                String[] cells = line.split(",", -1);
                for (int i = 0; i < cells.length; i++) {
                    cells[i] = cells[i].trim();
                }
                rows.add(cells);
            }
        } catch (IOException ex) {
            // A read failure becomes an unchecked IllegalStateException that names the path, and
            // no partial result is returned.
            throw new IllegalStateException("Cannot read " + path, ex);
        }
        return rows;
    }
}
