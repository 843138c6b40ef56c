package accounts.v2.voucher.receipts;

import accounts.v2.voucher.utils.VchListFrame;

import javax.swing.JButton;

/**
 * Receipt vouchers of a date range (the current month by default). Enter edits, Delete deletes,
 * J adjusts against bills, typing filters; right-click for edit, print and delete.
 */
public class Receipt_ViewAll extends VchListFrame {

    JButton btnExport = new JButton("Export");

    public Receipt_ViewAll() {
        this(0, 0);
    }

    public Receipt_ViewAll(long from, long to) {
        super("Receipts", 1000, 520, "ID", "DATE", "VCH NO", "CREDITED TO", "DEBITED BY", "REF. TYPE", "REF. NO.",
                "INST NO", "AMOUNT");
        topBar(true, btnCash, btnBank, btnExport);
        totalBar("Vouchers:", true);

        Utils__Receipts_ViewAll u = new Utils__Receipts_ViewAll(this);
        u.setupTable(table);
        u.setupUI(tfSearch, L_Invoice, L_Total, L_Cash, L_Bank);
        u.setDate(dateFrom, dateTo, from, to);
        u.setVchType("RECEIPT");
        u.addShortcut();
        u.LoadDatewise();

        btnLoad.addActionListener(e -> u.LoadDatewise());
        btnCash.addActionListener(e -> u.LoadCashOrBank(true));
        btnBank.addActionListener(e -> u.LoadCashOrBank(false));
        btnExport.addActionListener(e -> u.exportToXls());
        rowMenu(new Popup_Receipt(this, table));
    }
}
