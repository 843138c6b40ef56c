package pressdb.jobs;

import app.db.Db;

import java.util.ArrayList;
import java.util.HashMap;

import pressdb.press.jobs.loaders.job.JobLists;

import px.press.db.conf.process.ProcessPricing_Loader;
import px.press.db.models.JobLine;
import px.press.db.models.JobMaster;
import px.press.db.models.ProcessPricing;

/**
 * Reads a job, quotation or invoice with its lines back for the entry form, and gives the next
 * number of a kind. A line's process price is rebuilt from its WIN_0n row as it was saved.
 */
public class Job_Loader {

    /** The active master with its lines, or null. */
    public JobMaster get(long id) {
        JobMaster m = Db.one("SELECT JM.*, LM.LEDGER_NAME FROM JOB_MASTER JM INNER JOIN LEDGER_MASTER LM ON LM.ID = JM.LEDGER_ID "
                + "WHERE JM.ID = ? AND JM.IS_ACTIVE = 'Y'", JobLists::read, id);
        if (m == null) {
            return null;
        }
        HashMap<Long, JobLine> lines = new HashMap<>();
        for (JobLine l : Db.list("SELECT * FROM VIEW_JOB_DESCRIPTION WHERE MASTER_ID = ? ORDER BY ID", rs -> {
            JobLine l = new JobLine();
            l.setId(rs.getLong("ID"));
            l.setJobType(rs.getString("JOB_TYPE"));
            l.setJobTitle(rs.getString("JOB_TITLE"));
            l.setJobQnty(rs.getInt("JOB_QNTY"));
            l.setJobPage(rs.getInt("JOB_PAGE"));
            l.setJobSize(rs.getString("JOB_SIZE"));
            l.setItemTotal(rs.getDouble("ITEM_TOTAL"));
            l.setTaxPercentage(rs.getDouble("TAX_PERCENTAGE"));
            l.setNote(rs.getString("NOTE"));
            l.setDelivaryDate(rs.getLong("DELIVARY_DATE"));
            return l;
        }, id)) {
            m.getLines().add(l);
            lines.put(l.getId(), l);
        }

        Db.list("SELECT * FROM VIEW_JOB_ITEMS WHERE MASTER_ID = ?", rs -> {
            JobLine l = lines.get(rs.getLong("JOB_DESCRIPTION_ID"));
            if (l != null) {
                l.setPaperName(rs.getString("ITEM_NAME"));
            }
            return l;
        }, id);

        ArrayList<JobLine> calculated = new ArrayList<>();
        for (int n = 1; n <= 8; n++) {
            int win = n;
            Db.list("SELECT * FROM WIN_0" + n + " WHERE MASTER_ID = ? AND IS_ACTIVE = 'Y'", rs -> {
                JobLine l = lines.get(rs.getLong("JOB_DESCRIPTION_ID"));
                if (l == null) {
                    return null;
                }
                ProcessPricing p = new ProcessPricing_Loader().getById(rs.getLong("PRICING_ID"));
                if (p == null) {
                    p = new ProcessPricing();
                    p.setId(rs.getLong("PRICING_ID"));
                    p.setProcessName("PROCESS " + p.getId());
                }
                p.setpId(rs.getLong("PROCESS_ID"));
                p.setWin(win);
                p.setMakeReadyValue(rs.getInt("MR_VALUE"));
                p.setMakeReadyPrice(rs.getDouble("MR_PRICE"));
                p.setUnitValue(rs.getInt("PER_UNIT"));
                p.setPrice(rs.getDouble("PRICE"));
                l.setPricing(p);
                l.setPrintSizeId(p.getSizeId());
                l.setPageGroup(rs.getInt("PAGE_GROUP"));
                l.setBothSide("YES".equals(rs.getString("BOTH_SIZE")));
                l.setByParty("YES".equals(rs.getString("BY_PARTY")));
                l.setWastage(rs.getInt("WASTAGE"));
                l.setPaperPrice(rs.getDouble("PAPER_PRICE"));
                l.setPaperId(rs.getLong("PAPER_ID"));
                if (rs.getInt("FORMA") > 0) {
                    calculated.add(l);
                }
                return l;
            }, id);
        }
        // The figures are worked out again from the saved inputs, which gives the saved amounts.
        for (JobLine l : calculated) {
            l.calculate();
        }
        return m;
    }

    /** One more than the highest numeric JOB_NO of the kind ('J', 'Q' or 'I'). */
    public String nextNo(String ioType) {
        long max = 0;
        for (String no : Db.list("SELECT JOB_NO FROM JOB_MASTER WHERE IO_TYPE = ?", rs -> rs.getString(1), ioType)) {
            try {
                max = Math.max(max, Long.parseLong(no.trim()));
            } catch (RuntimeException e) {
                // a number typed by hand with letters does not count
            }
        }
        return String.valueOf(max + 1);
    }
}
