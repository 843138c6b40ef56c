package accounts.v2.voucher.journals;

import accounts.v2.voucher.utils.VchListFrame;

/**
 * Journal vouchers from the first of the month to today, a debit, a credit and a tax row each.
 * Enter edits, Delete (on the first row) deletes, typing filters.
 */
public class Journals_ViewAll extends VchListFrame {

    public Journals_ViewAll() {
        super("Journals", 1000, 520, "ID", "AE_ID", "DATE", "VCH NO", "LEDGER", "REF TYPE", "REF NO", "REF DATE",
                "DEBIT", "CREDIT");
        topBar(true, btnCash, btnBank);
        totalBar("Vouchers:", false);

        Utils__Journals_ViewAll u = new Utils__Journals_ViewAll(this);
        u.setupTable(table);
        u.setupUI(dateFrom, dateTo, tfSearch, L_Invoice, L_Total);
        u.setVchType("JOURNAL");
        u.addShortcut();
        u.LoadDatewise();

        btnLoad.addActionListener(e -> u.LoadDatewise());
        btnCash.addActionListener(e -> u.LoadCashOrBank(true));
        btnBank.addActionListener(e -> u.LoadCashOrBank(false));
    }
}
