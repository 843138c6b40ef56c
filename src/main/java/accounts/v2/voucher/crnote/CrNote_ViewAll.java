package accounts.v2.voucher.crnote;

import accounts.v2.voucher.utils.VchListFrame;

/**
 * Credit notes from the first of the month to today, a credit, a debit and a tax row each. Enter
 * edits, Delete (on the first row) deletes, typing filters; right-click for edit, print and delete.
 */
public class CrNote_ViewAll extends VchListFrame {

    public CrNote_ViewAll() {
        super("Credit Notes", 1000, 520, "ID", "DATE", "VCH NO", "PARTICULARS", "REF TYPE", "REF NO", "REF DATE",
                "DEBIT", "CREDIT");
        topBar(true, btnCash, btnBank);
        totalBar("Vouchers:", false);

        Utils__CrNote_ViewAll u = new Utils__CrNote_ViewAll(this);
        u.setupTable(table);
        u.setupUI(dateFrom, dateTo, tfSearch, L_Invoice, L_Total);
        u.setVchType("CREDIT NOTE");
        u.addShortcut();
        u.LoadDatewise();

        btnLoad.addActionListener(e -> u.LoadDatewise());
        btnCash.addActionListener(e -> u.LoadCashOrBank(true));
        btnBank.addActionListener(e -> u.LoadCashOrBank(false));
        rowMenu(new Popup_CrNote(this, table));
    }
}
