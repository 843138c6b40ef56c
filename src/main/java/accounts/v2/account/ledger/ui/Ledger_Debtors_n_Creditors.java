/*
 * Builds the debtors and creditors window and delegates loading, totals, printing and export to
 * Ledger__Debtors_N_Creditors. That helper receives the table, search field, both total labels,
 * the count label and the unpaid check box. The group combo reloads either all ledgers or one
 * group. As on asks the helper for balances up to the picked date.
 */
package accounts.v2.account.ledger.ui;

import accounts.v2.account.ledger.util.Ledger__Debtors_N_Creditors;

import globals.DateSetter;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;
import uistyle.table.style.TableStyle;

/**
 * Debtor and creditor ledgers with their balances: all, debtors or creditors, balances as on a
 * date, unpaid only, print and export. Enter statement, L monthly, U address, F5 reload.
 */
public class Ledger_Debtors_n_Creditors extends JInternalFrame {

    JTable tbl = TableStyle.table("ID", "LEDGER A/C", "GROUP", "ADDRESS", "AREA/LOCALITY", "PHONE NO", "BALANCE", "DR/CR");
    JTextField tf_search = new JTextField(16);
    JLabel l_drTotal = new JLabel();
    JLabel l_crTotal = new JLabel();
    JLabel l_count = new JLabel();
    JCheckBox chk_unpaid = new JCheckBox("Unpaid only");
    JComboBox<String> cb_group = new JComboBox<>(new String[]{"All", "Debtors", "Creditors"});
    JXDatePicker dt_asOn = DateSetter.picker();
    Ledger__Debtors_N_Creditors h;

    public Ledger_Debtors_n_Creditors() {
        super("Debtors and Creditors", true, true, true, true);
        JButton asOn = new JButton("As on");
        JButton print = new JButton("Print");
        JButton export = new JButton("Export");
        // The as-on picker starts at today's date.
        dt_asOn.setDate(new java.util.Date());
        add(LedgerUI.bar(new JLabel("Search"), tf_search, cb_group, chk_unpaid, dt_asOn, asOn, print, export),
                BorderLayout.NORTH);
        add(new JScrollPane(tbl), BorderLayout.CENTER);
        JPanel south = LedgerUI.bar(new JLabel("Debtors:"), l_drTotal, new JLabel("   Creditors:"), l_crTotal,
                new JLabel("   "), l_count);
        add(south, BorderLayout.SOUTH);

        h = new Ledger__Debtors_N_Creditors(this);
        // The unpaid check box gets no listener here; it is handed to the helper along with the
        // table and labels.
        h.setupUI(tbl, tf_search, l_drTotal, l_crTotal, l_count, chk_unpaid);
        // The first load lists all debtors and creditors, and the shortcuts are added afterwards.
        h.loadAll();
        h.addShortcut();

        cb_group.addActionListener(e -> {
            switch (cb_group.getSelectedIndex()) {
                // Index 1 (Debtors) loads group 26 and index 2 (Creditors) loads group 25; index 0
                // and any other index reload all.
                case 1: h.loadByGroup(26L); break;
                case 2: h.loadByGroup(25L); break;
                default: h.loadAll();
            }
        });
        // Passes the last millisecond of the picked day, so postings made at any time on that day
        // are counted.
        asOn.addActionListener(e -> h.getByDate(new DateSetter().getLastMillisOfDay(dt_asOn)));
        print.addActionListener(e -> h.print());
        export.addActionListener(e -> h.export());
        setSize(1000, 520);
    }
}
