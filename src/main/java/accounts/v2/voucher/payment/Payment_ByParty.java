package accounts.v2.voucher.payment;

import accounts.v2.voucher.utils.VchListFrame;

import javax.swing.JLabel;

/**
 * Payments to one party (debited ledger) in a date range, the current fiscal year by default.
 * Enter edits, Delete deletes, J adjusts against bills; right-click for edit, print and delete.
 */
public class Payment_ByParty extends VchListFrame {

    JLabel l_ledgerName = new JLabel();

    public Payment_ByParty(long ledgerId) {
        super("Payments to party", 1000, 520, "ID", "AE_ID", "DATE", "VCH NO", "PAID BY", "ADJUSTED", "PARTICULARS",
                "REF TYPE", "REF NO", "AMOUNT");
        topBar(true).add(l_ledgerName, 0);
        totalBar("Vouchers:", false);

        Utils__Payment_ByParty u = new Utils__Payment_ByParty(this, ledgerId);
        u.setupTable(table);
        u.setupUI(tfSearch, L_Invoice, L_Total, l_ledgerName);
        u.setDate(dateFrom, dateTo);
        u.addShortcut();
        u.loadDatewise();

        btnLoad.addActionListener(e -> u.loadDatewise());
        rowMenu(new Popup_Payment(this, table));
    }
}
