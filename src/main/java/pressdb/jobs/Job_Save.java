package pressdb.jobs;

import app.db.Db;

import conf.Application;

import px.press.db.conf.calc.Calc__Print;
import px.press.db.models.JobLine;
import px.press.db.models.JobMaster;

/**
 * Writes a job, quotation or invoice: the JOB_MASTER row, a JOB_DESCRIPTION row per line, a
 * WIN_0n row for a line's process price (n = the process group's window) with the Calc__Print
 * figures and the paper, and a JOB_ITEMS row for a printed line's paper (sheets, rate, amount).
 * Saving again updates the same master and replaces its lines.
 */
public class Job_Save {

    /** Sets the master totals from the lines, saves, and returns the master ID. */
    public long save(JobMaster m) {
        double total = 0, tax = 0;
        for (JobLine l : m.getLines()) {
            if (l.getPricing() != null && (l.getPricing().getWin() < 1 || l.getPricing().getWin() > 8)) {
                throw new IllegalStateException("Process group of " + l.getPricing().getProcessName() + " has no window 1..8");
            }
            total += l.getItemTotal();
            tax += l.getTaxAmount();
        }
        m.setTotalAmount(Math.round(total * 100) / 100.0);
        m.setTaxAmount(Math.round(tax * 100) / 100.0);
        m.setGrandTotal(Math.round((total + tax) * 100) / 100.0);

        if (m.getId() == 0) {
            m.setId(Db.insert("INSERT INTO JOB_MASTER (IO_TYPE, JOB_NO, JOB_DATE, LEDGER_ID, TOTAL_AMOUNT, TAX_AMOUNT, GRAND_TOTAL, "
                    + "CREATE_ON, CREATE_BY, IS_ACTIVE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, 'Y')",
                    m.getIoType(), m.getJobNo(), m.getJobDate(), m.getLedgerId(), m.getTotalAmount(), m.getTaxAmount(),
                    m.getGrandTotal(), System.currentTimeMillis(), Application.USERNAME));
        } else {
            Db.update("UPDATE JOB_MASTER SET JOB_NO = ?, JOB_DATE = ?, LEDGER_ID = ?, TOTAL_AMOUNT = ?, TAX_AMOUNT = ?, "
                    + "GRAND_TOTAL = ? WHERE ID = ?", m.getJobNo(), m.getJobDate(), m.getLedgerId(), m.getTotalAmount(),
                    m.getTaxAmount(), m.getGrandTotal(), m.getId());
            for (int n = 1; n <= 8; n++) {
                Db.update("DELETE FROM WIN_0" + n + " WHERE MASTER_ID = ?", m.getId());
            }
            Db.update("DELETE FROM JOB_ITEMS WHERE MASTER_ID = ?", m.getId());
            Db.update("DELETE FROM JOB_DESCRIPTION WHERE MASTER_ID = ?", m.getId());
        }
        for (JobLine l : m.getLines()) {
            saveLine(m.getId(), l);
        }
        return m.getId();
    }

    private void saveLine(long masterId, JobLine l) {
        l.setId(Db.insert("INSERT INTO JOB_DESCRIPTION (MASTER_ID, JOB_TYPE, JOB_TITLE, JOB_QNTY, JOB_PAGE, JOB_SIZE, ITEM_TOTAL, "
                + "TAXABLE_VALUE, TAX_PERCENTAGE, TAX_AMOUNT, TOTAL_AMOUNT, NOTE, DELIVARY_DATE, IS_ACTIVE) "
                + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'Y')",
                masterId, l.getJobType(), l.getJobTitle(), l.getJobQnty(), l.getJobPage(), l.getJobSize(), l.getItemTotal(),
                l.getItemTotal(), l.getTaxPercentage(), l.getTaxAmount(), l.getTotalAmount(), l.getNote(), l.getDelivaryDate()));

        Calc__Print c = l.getCalc();
        if (l.getPaperId() > 0) {
            Db.insert("INSERT INTO JOB_ITEMS (MASTER_ID, JOB_DESCRIPTION_ID, PROCESS_ID, ITEM_NAME, QNTY, RATE, AMOUNT, IS_ACTIVE) "
                    + "VALUES (?, ?, ?, ?, ?, ?, ?, 'Y')", masterId, l.getId(), l.getPricing() == null ? 0 : l.getPricing().getId(), l.getPaperName(),
                    c == null ? 0 : c.getPaperReqTotal(), l.getPaperPrice(), c == null ? 0 : c.getPaperAmount());
        }
        if (l.getPricing() != null) {
            Db.insert("INSERT INTO WIN_0" + l.getPricing().getWin() + " (MASTER_ID, JOB_DESCRIPTION_ID, PROCESS_ID, PRICING_ID, "
                    + "PAPER_ID, QNTY, RATE, AMOUNT, PAGE_QNTY, PAGE_GROUP, BOTH_SIZE, BY_PARTY, WASTAGE, PAPER_PRICE, MR_VALUE, "
                    + "MR_PRICE, PER_UNIT, PRICE, FORMA, IMPRESSION, PAPER_REQ, PAPER_REQ_TOTAL, PRINT_AMOUNT, PAPER_AMOUNT, "
                    + "TOTAL_AMOUNT, IS_ACTIVE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'Y')",
                    masterId, l.getId(), l.getPricing().getpId(), l.getPricing().getId(), l.getPaperId(), l.getJobQnty(),
                    l.getPricing().getPrice(), c == null ? l.getItemTotal() : c.getPrintAmount(), l.getJobPage(), l.getPageGroup(),
                    l.isBothSide() ? "YES" : "NO", l.isByParty() ? "YES" : "NO", l.getWastage(), l.getPaperPrice(),
                    l.getPricing().getMakeReadyValue(), l.getPricing().getMakeReadyPrice(), l.getPricing().getUnitValue(),
                    l.getPricing().getPrice(), c == null ? 0 : c.getForma(), c == null ? 0 : c.getImpression(),
                    c == null ? 0 : c.getPaperReq(), c == null ? 0 : c.getPaperReqTotal(), c == null ? 0 : c.getPrintAmount(),
                    c == null ? 0 : c.getPaperAmount(), l.getItemTotal());
        }
    }

    /** Soft-deletes the master and its lines. */
    public boolean delete(long id) {
        for (int n = 1; n <= 8; n++) {
            Db.update("UPDATE WIN_0" + n + " SET IS_ACTIVE = 'N' WHERE MASTER_ID = ?", id);
        }
        Db.update("UPDATE JOB_ITEMS SET IS_ACTIVE = 'N' WHERE MASTER_ID = ?", id);
        Db.update("UPDATE JOB_DESCRIPTION SET IS_ACTIVE = 'N' WHERE MASTER_ID = ?", id);
        return Db.update("UPDATE JOB_MASTER SET IS_ACTIVE = 'N' WHERE ID = ?", id) > 0;
    }

    /**
     * Bills a saved job: it becomes an invoice (IO_TYPE 'I') with the next invoice number, so it
     * leaves the job lists and shows in the invoice list. False when the ID is not an active job.
     */
    public boolean bill(long jobId) {
        return Db.update("UPDATE JOB_MASTER SET IO_TYPE = 'I', JOB_NO = ? WHERE ID = ? AND IO_TYPE = 'J' AND IS_ACTIVE = 'Y'",
                new Job_Loader().nextNo("I"), jobId) > 0;
    }
}
