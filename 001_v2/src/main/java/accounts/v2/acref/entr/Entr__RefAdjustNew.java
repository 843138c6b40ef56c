package accounts.v2.acref.entr;

import accounts.db.acRef.load.AcRef_Loader;
import accounts.models.AcRef;
import accounts.v2.account.ledger.ui.LedgerUI;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Applies one bill reference against the party's opposite unpaid bills: Space applies, Delete
 * removes an adjustment.
 */
public class Entr__RefAdjustNew extends JInternalFrame {

    JTable tblRefs = LedgerUI.table("ID", "VCH TYPE / NO", "DATE", "AMOUNT", "PAID", "BALANCE");
    JTable tblAdjst = LedgerUI.table("ID", "VCH TYPE/NO", "ADJUSTED");
    JLabel lPending = new JLabel();
    JLabel lVchAmount = new JLabel();
    JLabel lAdjusted = new JLabel();
    JLabel lOnAccount = new JLabel();
    JLabel lMessage = new JLabel("SPACE = adjust | DEL = remove");
    Utils__RefAdjustNew u;

    public Entr__RefAdjustNew(long refId) {
        super("Adjust reference", true, true, true, true);
        JPanel tables = new JPanel(new GridLayout(2, 1, 0, 6));
        tables.add(new JScrollPane(tblRefs));
        tables.add(new JScrollPane(tblAdjst));
        add(lMessage, BorderLayout.NORTH);
        add(tables, BorderLayout.CENTER);
        add(LedgerUI.bar(new JLabel("Amount:"), lVchAmount, new JLabel("  Adjusted:"), lAdjusted,
                new JLabel("  On account:"), lOnAccount), BorderLayout.SOUTH);
        setSize(700, 480);

        u = new Utils__RefAdjustNew(this);
        u.setTable(tblRefs, tblAdjst);
        u.setLabels(lPending, lVchAmount, lAdjusted, lOnAccount);
        AcRef ref = new AcRef_Loader().getById(refId);
        if (ref == null) {
            lMessage.setText("Reference " + refId + " not found");
            return;
        }
        setTitle("Adjust reference : " + ref.getVchType() + " " + ref.getVchNo());
        u.setVoucher(ref);
        u.setUnpaid();
        u.setAdjusted();
        u.setLabelValue();
        u.setAction();
    }
}
