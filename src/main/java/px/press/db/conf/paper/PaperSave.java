package px.press.db.conf.paper;

import app.db.Db;

import java.util.Arrays;

import px.press.db.models.Paper;

/**
 * Writes PAPER_SETUP: insert or update a priced paper, soft delete.
 */
public class PaperSave {

    /**
     * Inserts (id 0) or updates the paper and returns its id. Throws IllegalArgumentException,
     * with the message to show, when company or quality is missing or a size, GSM, kg price or
     * sheet count is not above 0.
     */
    public long save(Paper p) {
        if (blank(p.getCompanyName()) || blank(p.getQuality())) {
            throw new IllegalArgumentException("Select the company and the quality");
        }
        if (p.getWidth() <= 0 || p.getHeight() <= 0 || p.getGsm() <= 0 || p.getKgPrice() <= 0 || p.getSheet() <= 0) {
            throw new IllegalArgumentException("Width, height, GSM, kg price and sheets must be more than 0");
        }
        Object[] v = {p.getPaperName(), p.getCompanyName(), p.getQuality(), p.getWidth(), p.getHeight(), p.getGsm(),
            p.getWeight(), p.getKgPrice(), p.getSheet(), p.getSheetPrice(), p.getReamPrice(), p.getId()};
        if (p.getId() == 0) {
            return Db.insert("INSERT INTO PAPER_SETUP (PAPER_NAME, COMPANY_NAME, QUALITY, WIDTH, HEIGHT, GSM, WEIGHT,"
                    + " KG_PRICE, SHEET, SHEET_PRICE, REAM_PRICE, IS_ACTIVE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'Y')",
                    Arrays.copyOf(v, 11));
        }
        Db.update("UPDATE PAPER_SETUP SET PAPER_NAME = ?, COMPANY_NAME = ?, QUALITY = ?, WIDTH = ?, HEIGHT = ?, GSM = ?,"
                + " WEIGHT = ?, KG_PRICE = ?, SHEET = ?, SHEET_PRICE = ?, REAM_PRICE = ? WHERE ID = ?", v);
        return p.getId();
    }

    public boolean delete(long id) {
        return Db.update("UPDATE PAPER_SETUP SET IS_ACTIVE = 'N' WHERE ID = ?", id) > 0;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
