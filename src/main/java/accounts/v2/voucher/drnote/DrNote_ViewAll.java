package accounts.v2.voucher.drnote;

import accounts.v2.voucher.utils.VchListFrame;

/**
 * Debit notes from the first of the month to today, a debit, a credit and a tax row each. Enter
 * edits, Delete (on the first row) deletes, typing filters; right-click for edit, print and delete.
 */
public class DrNote_ViewAll extends VchListFrame {

    public DrNote_ViewAll() {
        super("Debit Notes", 1000, 520, "ID", "DATE", "VCH NO", "LEDGER", "REF TYPE", "REF NO", "REF DATE", "DEBIT",
                "CREDIT");
        topBar(true, btnCash, btnBank);
        totalBar("Vouchers:", true);

        Utils__DrNote_ViewAll u = new Utils__DrNote_ViewAll(this);
        u.setupTable(table);
        u.setupUI(dateFrom, dateTo, tfSearch, L_Invoice, L_Total, L_Cash, L_Bank);
        u.setVchType("DEBIT NOTE");
        u.addShortcut();
        u.LoadDatewise();

        btnLoad.addActionListener(e -> u.LoadDatewise());
        btnCash.addActionListener(e -> u.LoadCashOrBank(true));
        btnBank.addActionListener(e -> u.LoadCashOrBank(false));
        rowMenu(new Popup_DrNote(this, table));
    }
}
