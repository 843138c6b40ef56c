package accounts.v2.acref.ui;

import accounts.v2.account.ledger.ui.LedgerUI;

import globals.DateSetter;

import java.awt.BorderLayout;
import java.util.Date;
import java.util.function.LongConsumer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;
import uistyle.table.style.TableStyle;

/**
 * The frame of the receivable and payable lists: party ledgers with their balance, search, a date
 * to see the balances as on, print and export. The subclass hands the parts to its helper.
 */
abstract class PartyBalance_List extends JInternalFrame {

    JTable tbl = TableStyle.table("SL_NO", "LEDGER A/C", "GROUP", "ADDRESS", "AREA", "PHONE NO", "BALANCE", "CRDR");
    JTextField tfSearch = new JTextField(16);
    JLabel lTotal = new JLabel();
    JLabel lCount = new JLabel();
    JCheckBox chkUnpaid = new JCheckBox("Unpaid only");
    JXDatePicker dtAsOn = DateSetter.picker();
    JButton asOn = new JButton("As on");
    JButton print = new JButton("Print");
    JButton export = new JButton("Export");

    PartyBalance_List(String title) {
        super(title, true, true, true, true);
        dtAsOn.setDate(new Date());
        add(LedgerUI.bar(new JLabel("Search"), tfSearch, dtAsOn, asOn, print, export), BorderLayout.NORTH);
        add(new JScrollPane(tbl), BorderLayout.CENTER);
        add(LedgerUI.bar(new JLabel("Total:"), lTotal, new JLabel("   "), lCount), BorderLayout.SOUTH);
        setSize(1000, 520);
    }

    /** What the buttons run: balances as on the picked day's end, print, export. */
    void setButtons(LongConsumer byDate, Runnable onPrint, Runnable onExport) {
        asOn.addActionListener(e -> byDate.accept(new DateSetter().getLastMillisOfDay(dtAsOn)));
        print.addActionListener(e -> onPrint.run());
        export.addActionListener(e -> onExport.run());
    }
}
