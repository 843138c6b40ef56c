package accounts.v2.voucher.payment;

import accounts.v2.voucher.utils.VchListFrame;

import javax.swing.JButton;

/**
 * Payment vouchers of a date range (the current month by default). Enter edits, Delete deletes,
 * J adjusts against bills, typing searches all payments; right-click for edit, print and delete.
 */
public class Payment_ViewAll extends VchListFrame {

    JButton btnExport = new JButton("Export");

    public Payment_ViewAll() {
        this(0, 0);
    }

    public Payment_ViewAll(long from, long to) {
        super("Payments", 1000, 520, "ID", "AE_ID", "DATE", "VCH NO", "PAID TO", "PAID BY", "REF TYPE", "REF NO",
                "INST. NO", "AMOUNT");
        topBar(true, btnCash, btnBank, btnExport);
        totalBar("Vouchers:", true);

        Utils__Payment_ViewAll u = new Utils__Payment_ViewAll(this);
        u.setupTable(table);
        u.setupUI(tfSearch, L_Invoice, L_Total, L_Cash, L_Bank);
        u.setDate(dateFrom, dateTo, from, to);
        u.setVchType("PAYMENT");
        u.addShortcut();
        u.loadDatewise();

        btnLoad.addActionListener(e -> u.loadDatewise());
        btnCash.addActionListener(e -> u.loadCashOrBank(true));
        btnBank.addActionListener(e -> u.loadCashOrBank(false));
        btnExport.addActionListener(e -> u.exportToXL());
        rowMenu(new Popup_Payment(this, table));
    }
}
