package accounts.v2.acref.entr;

import accounts.db.acRef.load.AcRef_Loader;
import accounts.models.Accounts;
import accounts.v2.account.ledger.ui.LedgerUI;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Adjusts a payment or receipt against the party's unpaid bills: Space on a bill applies what is
 * left on account, Delete on an adjustment removes it.
 */
public class Entr__RefAdjustAgnst extends JInternalFrame {

    JTable tblRefs = LedgerUI.table("ID", "VCH TYPE / NO", "DATE", "AMOUNT", "PAID", "BALANCE");
    JTable tblAdjst = LedgerUI.table("ID", "REF (PARENT VCH TYPE/NO)", "ADJUSTED");
    JLabel lPending = new JLabel();
    JLabel lVchAmount = new JLabel();
    JLabel lAdjusted = new JLabel();
    JLabel lOnAccount = new JLabel();
    JLabel lMessage = new JLabel("SPACE = adjust | DEL = remove");
    Utils__RefAdjustAgnst u;

    public Entr__RefAdjustAgnst(String vchType, String vchNo) {
        super("Adjust against bills : " + vchType + " " + vchNo, true, true, true, true);
        JPanel tables = new JPanel(new GridLayout(2, 1, 0, 6));
        tables.add(new JScrollPane(tblRefs));
        tables.add(new JScrollPane(tblAdjst));
        add(lMessage, BorderLayout.NORTH);
        add(tables, BorderLayout.CENTER);
        add(LedgerUI.bar(new JLabel("Voucher:"), lVchAmount, new JLabel("  Adjusted:"), lAdjusted,
                new JLabel("  On account:"), lOnAccount), BorderLayout.SOUTH);
        setSize(700, 480);

        u = new Utils__RefAdjustAgnst(this);
        u.setTable(tblRefs, tblAdjst);
        u.setLabels(lPending, lVchAmount, lAdjusted, lOnAccount);
        Accounts line = new AcRef_Loader().getVoucherLine(vchType, vchNo);
        if (line == null) {
            lMessage.setText("Voucher " + vchType + " " + vchNo + " not found");
            return;
        }
        u.setVoucher(line, true);
        u.setUnpaid();
        u.setAdjusted();
        u.setLabelValue();
        u.setAction();
    }
}
