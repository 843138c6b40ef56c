package accounts.v2.acref.ui;

import accounts.v2.account.ledger.ui.LedgerUI;
import accounts.v2.acref.utils.Utils__Creditor_Payable;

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
 * Payables: debtor and creditor ledgers with a credit balance, as on a date. Enter outstanding
 * bills, L monthly statement, U address, F5 reload.
 */
public class Creditor_Payable extends JInternalFrame {

    JTable tbl = LedgerUI.table("SL_NO", "LEDGER A/C", "GROUP", "ADDRESS", "AREA", "PHONE NO", "BALANCE", "CRDR");
    JTextField tfSearch = new JTextField(16);
    JLabel lTotal = new JLabel();
    JLabel lCount = new JLabel();
    JCheckBox chkUnpaid = new JCheckBox("Unpaid only");
    JXDatePicker dtAsOn = new JXDatePicker();
    Utils__Creditor_Payable u;

    public Creditor_Payable() {
        super("Payables", true, true, true, true);
        JButton asOn = new JButton("As on");
        JButton print = new JButton("Print");
        JButton export = new JButton("Export");
        dtAsOn.setFormats(Application.DATE_FORMAT);
        dtAsOn.setDate(new Date());
        add(LedgerUI.bar(new JLabel("Search"), tfSearch, dtAsOn, asOn, print, export), BorderLayout.NORTH);
        add(new JScrollPane(tbl), BorderLayout.CENTER);
        add(LedgerUI.bar(new JLabel("Total:"), lTotal, new JLabel("   "), lCount), BorderLayout.SOUTH);
        setSize(1000, 520);

        u = new Utils__Creditor_Payable(this);
        u.setupUI(tbl, tfSearch, lTotal, lCount, chkUnpaid);
        u.addShortcut();
        u.loadAll();

        asOn.addActionListener(e -> u.getByDate(new DateSetter().getLastMillisOfDay(dtAsOn)));
        print.addActionListener(e -> u.print());
        export.addActionListener(e -> u.exportXLS());
    }
}
