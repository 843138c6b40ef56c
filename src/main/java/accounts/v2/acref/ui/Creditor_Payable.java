package accounts.v2.acref.ui;

import accounts.v2.acref.utils.Utils__Creditor_Payable;

/**
 * Payables: debtor and creditor ledgers with a credit balance, as on a date. Enter outstanding
 * bills, L monthly statement, U address, F5 reload.
 */
public class Creditor_Payable extends PartyBalance_List {

    public Creditor_Payable() {
        super("Payables");
        Utils__Creditor_Payable u = new Utils__Creditor_Payable(this);
        u.setupUI(tbl, tfSearch, lTotal, lCount, chkUnpaid);
        u.addShortcut();
        u.loadAll();
        setButtons(u::getByDate, u::print, u::exportXLS);
    }
}
