/*
 * Reads papers from VIEW_PAPER_SETUP: all of them, those matching a search text, or one by id.
 * Each method runs one query and maps every row through row into a Paper.
 */
package px.press.db.conf.paper;

import app.db.Db;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import px.press.db.models.Paper;

/**
 * Reads active papers from VIEW_PAPER_SETUP.
 */
public class PaperLoader {

    public ArrayList<Paper> getAllPaper() {
        // Ordered by paper name, as is the search.
        return Db.list("SELECT * FROM VIEW_PAPER_SETUP ORDER BY PAPER_NAME", PaperLoader::row);
    }

    /**
     * Papers whose upper-cased name contains the given (upper-case) text.
     */
    public ArrayList<Paper> getPapers(String upper) {
        // The text is wrapped in % on both sides, so "ART" matches any name holding ART. The
        // caller must upper-case it, because only the column is upper-cased.
        return Db.list("SELECT * FROM VIEW_PAPER_SETUP WHERE UPPER(PAPER_NAME) LIKE ? ORDER BY PAPER_NAME", PaperLoader::row, "%" + upper + "%");
    }

    /**
     * The active paper with this id, or null.
     */
    public Paper getPaper(long id) {
        return Db.one("SELECT * FROM VIEW_PAPER_SETUP WHERE ID = ?", PaperLoader::row, id);
    }

    /**
     * Copies the sizes, GSM, weight and the kg, sheet and ream prices as stored; nothing is
     * computed here.
     */
    private static Paper row(ResultSet rs) throws SQLException {
        Paper p = new Paper();
        p.setId(rs.getLong("ID"));
        p.setPaperName(rs.getString("PAPER_NAME"));
        p.setCompanyName(rs.getString("COMPANY_NAME"));
        p.setQuality(rs.getString("QUALITY"));
        p.setWidth(rs.getDouble("WIDTH"));
        p.setHeight(rs.getDouble("HEIGHT"));
        p.setGsm(rs.getInt("GSM"));
        p.setWeight(rs.getDouble("WEIGHT"));
        p.setKgPrice(rs.getDouble("KG_PRICE"));
        p.setSheet(rs.getInt("SHEET"));
        p.setSheetPrice(rs.getDouble("SHEET_PRICE"));
        p.setReamPrice(rs.getDouble("REAM_PRICE"));
        return p;
    }
}
