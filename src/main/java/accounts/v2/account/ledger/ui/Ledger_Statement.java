/*
 * Shows one ledger's postings between two dates. It hands the table, search field, date pickers
 * and labels to Ledger__Statement, which fills them. The one-argument constructor passes 0 for
 * both dates. Show reloads the same ledger id, fixed at construction, with whatever dates the
 * pickers then hold.
 */
package accounts.v2.account.ledger.ui;

import accounts.v2.account.ledger.util.Ledger__Statement;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;
import uistyle.table.style.TableStyle;
import globals.DateSetter;

/**
 * The postings of one ledger between two dates (the current month when none are given), with the
 * running balance and totals.
 */
public class Ledger_Statement extends JInternalFrame {

    JTable tbl = TableStyle.table("ID", "DATE", "PARTICULARS", "VCH TYPE", "VCH NO", "DEBIT", "CREDIT", "DR/CR",
            "BALANCE", "NOTE");
    JTextField tf_search = new JTextField(14);
    JXDatePicker dt_from = DateSetter.picker();
    JXDatePicker dt_to = DateSetter.picker();
    JLabel l_name = new JLabel();
    JLabel l_group = new JLabel();
    JLabel l_debit = new JLabel();
    JLabel l_credit = new JLabel();
    JLabel l_balance = new JLabel();
    Ledger__Statement h;

    public Ledger_Statement(long ledgerId) {
        this(ledgerId, 0, 0);
    }

    public Ledger_Statement(long ledgerId, long fromMillis, long toMillis) {
        super("Ledger Statement", true, true, true, true);
        JButton show = new JButton("Show");
        add(LedgerUI.bar(l_name, l_group, new JLabel("   From"), dt_from, new JLabel("To"), dt_to, show,
                new JLabel("  Search"), tf_search), BorderLayout.NORTH);
        add(new JScrollPane(tbl), BorderLayout.CENTER);
        add(LedgerUI.bar(new JLabel("Debit:"), l_debit, new JLabel("  Credit:"), l_credit,
                new JLabel("  Balance:"), l_balance), BorderLayout.SOUTH);

        h = new Ledger__Statement(this);
        h.setupUI(tbl, tf_search);
        // Passes the requested period to the helper together with the pickers; both are 0 when the
        // one-argument constructor is used.
        h.setupUI(dt_from, dt_to, fromMillis, toMillis);
        h.setupUI(l_name, l_group, l_debit, l_credit, l_balance);
        // The title is set after this load and reads the ledger from the helper.
        h.loadStatement(ledgerId);
        // ledgerId is captured by the lambda, so Show can change only the dates, not the ledger.
        show.addActionListener(e -> h.loadStatement(ledgerId));
        setTitle("Ledger Statement : " + h.getLedger().getLedgerName());
        setSize(1000, 520);
    }
}
