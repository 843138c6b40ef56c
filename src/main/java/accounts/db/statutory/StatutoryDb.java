/*
 * Maps statutory taxes to and from STATUTORY_MASTER through the Db helper. Reads share one SELECT
 * that keeps only active rows and joins the tax ledger's name; writes take their parameters from
 * values, whose array order must match the column order of both INSERT and UPDATE. map turns each
 * row into a Statutory, and ledgers feeds the form's ledger choice.
 */
package accounts.db.statutory;

import app.db.Db;
import app.utils.xtra.KeyValue;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Reads and writes STATUTORY_MASTER; delete is a soft delete refused while a job type uses the tax.
 */
public class StatutoryDb {

    /**
     * The filter ends with a space so getById can append AND and all can append ORDER BY; the LEFT
     * JOIN keeps taxes with no ledger, which then have a NULL ledger name.
     */
    private static final String SQL = "SELECT S.*, LM.LEDGER_NAME FROM STATUTORY_MASTER S "
            + "LEFT JOIN LEDGER_MASTER LM ON LM.ID = S.LEDGER_ID WHERE S.IS_ACTIVE = 'YES' ";

    public ArrayList<Statutory> all() {
        return Db.list(SQL + "ORDER BY S.TAX_NAME", StatutoryDb::map);
    }

    /** The tax, or null when it is missing or deleted. */
    public Statutory getById(long id) {
        return Db.one(SQL + "AND S.ID = ?", StatutoryDb::map, id);
    }

    public long insert(Statutory s) {
        return Db.insert("INSERT INTO STATUTORY_MASTER (TAX_TYPE, TAX_NAME, TAX_DESCRIPTION, TAX_NATURE, TAXABILITY, INTEGRATED_TAX, STATE_TAX, "
                + "CENTRAL_TAX, CESS, VAT, TOTAL_TAX, LEDGER_ID, APPLICABLE_FROM, IS_ACTIVE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'YES')",
                values(s, false));
    }

    /**
     * True when a row with the id matched; the statement does not look at IS_ACTIVE.
     */
    public boolean update(Statutory s) {
        return Db.update("UPDATE STATUTORY_MASTER SET TAX_TYPE = ?, TAX_NAME = ?, TAX_DESCRIPTION = ?, TAX_NATURE = ?, TAXABILITY = ?, "
                + "INTEGRATED_TAX = ?, STATE_TAX = ?, CENTRAL_TAX = ?, CESS = ?, VAT = ?, TOTAL_TAX = ?, LEDGER_ID = ?, APPLICABLE_FROM = ? WHERE ID = ?",
                values(s, true)) > 0;
    }

    /** False, and nothing changed, while an active job type names this tax. */
    public boolean delete(long id) {
        // The usage check and the flag change run as one statement with id bound twice, so a count
        // of 0 means either the tax is in use or no row has that id.
        return Db.update("UPDATE STATUTORY_MASTER SET IS_ACTIVE = 'NO' WHERE ID = ? "
                + "AND NOT EXISTS (SELECT 1 FROM JOB_TYPES WHERE STATUTORY_ID = ? AND IS_ACTIVE = 'YES')", id, id) > 0;
    }

    /** Active ledgers for the tax-ledger choice, "NONE" (0) first. */
    public ArrayList<KeyValue> ledgers() {
        ArrayList<KeyValue> l = Db.list("SELECT ID, LEDGER_NAME FROM LEDGER_MASTER WHERE IS_ACTIVE = 'YES' ORDER BY LEDGER_NAME",
                rs -> new KeyValue(rs.getLong(1), rs.getString(2)));
        // Put first, so a combo box filled from this list starts on no ledger.
        l.add(0, new KeyValue(0L, "NONE"));
        return l;
    }

    private static Object[] values(Statutory s, boolean withId) {
        // Thirteen values in column order with the id last; insert drops the id to fill its 13
        // placeholders, update keeps it for WHERE ID = ?.
        Object[] v = {s.getTaxType(), s.getTaxName(), s.getTaxDescription(), s.getTaxNature(), s.getTaxability(),
            s.getIntegratedTax(), s.getStateTax(), s.getCentralTax(), s.getCess(), s.getVat(), s.getTotalTax(),
            s.getLedgerId(), s.getApplicableFrom(), s.getId()};
        return withId ? v : java.util.Arrays.copyOf(v, v.length - 1);
    }

    private static Statutory map(ResultSet rs) throws SQLException {
        Statutory s = new Statutory();
        s.setId(rs.getLong("ID"));
        s.setTaxType(rs.getString("TAX_TYPE"));
        s.setTaxName(rs.getString("TAX_NAME"));
        s.setTaxDescription(rs.getString("TAX_DESCRIPTION"));
        s.setTaxNature(rs.getString("TAX_NATURE"));
        s.setTaxability(rs.getString("TAXABILITY"));
        s.setIntegratedTax(rs.getDouble("INTEGRATED_TAX"));
        s.setStateTax(rs.getDouble("STATE_TAX"));
        s.setCentralTax(rs.getDouble("CENTRAL_TAX"));
        s.setCess(rs.getDouble("CESS"));
        s.setVat(rs.getDouble("VAT"));
        s.setTotalTax(rs.getDouble("TOTAL_TAX"));
        s.setLedgerId(rs.getLong("LEDGER_ID"));
        s.setLedgerName(rs.getString("LEDGER_NAME") == null ? "" : rs.getString("LEDGER_NAME"));
        s.setApplicableFrom(rs.getLong("APPLICABLE_FROM"));
        return s;
    }
}
