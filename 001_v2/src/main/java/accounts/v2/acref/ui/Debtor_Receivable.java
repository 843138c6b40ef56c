package accounts.v2.acref.ui;

import accounts.v2.account.ledger.ui.LedgerUI;
import accounts.v2.acref.utils.Utils__Debtor_Receivable;

import conf.Application;

import globals.DateSetter;

import java.awt.BorderLayout;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Receivables: debtor and creditor ledgers with a debit balance, as on a date. Enter outstanding
 * bills, L monthly statement, U address, F5 reload.
 */
public class Debtor_Receivable extends JInternalFrame {

    JTable tbl = LedgerUI.table("SL_NO", "LEDGER A/C", "GROUP", "ADDRESS", "AREA", "PHONE NO", "BALANCE", "CRDR");
    JTextField tfSearch = new JTextField(16);
    JLabel lTotal = new JLabel();
    JLabel lCount = new JLabel();
    JCheckBox chkUnpaid = new JCheckBox("Unpaid only");
    JXDatePicker dtAsOn = new JXDatePicker();
    Utils__Debtor_Receivable u;

    public Debtor_Receivable() {
        super("Receivables", true, true, true, true);
        JButton asOn = new JButton("As on");
        JButton print = new JButton("Print");
        JButton export = new JButton("Export");
        dtAsOn.setFormats(Application.DATE_FORMAT);
        dtAsOn.setDate(new Date());
        add(LedgerUI.bar(new JLabel("Search"), tfSearch, dtAsOn, asOn, print, export), BorderLayout.NORTH);
        add(new JScrollPane(tbl), BorderLayout.CENTER);
        add(LedgerUI.bar(new JLabel("Total:"), lTotal, new JLabel("   "), lCount), BorderLayout.SOUTH);
        setSize(1000, 520);

        u = new Utils__Debtor_Receivable(this);
        u.setupUI(tbl, tfSearch, lTotal, lCount, chkUnpaid);
        u.addShortcut();
        u.loadAll();

        asOn.addActionListener(e -> u.getByDate(new DateSetter().getLastMillisOfDay(dtAsOn)));
        print.addActionListener(e -> u.print());
        export.addActionListener(e -> u.exportXLS());
    }
}
