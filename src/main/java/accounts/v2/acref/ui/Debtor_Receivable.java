package accounts.v2.acref.ui;

import accounts.v2.acref.utils.Utils__Debtor_Receivable;

/**
 * Receivables: debtor and creditor ledgers with a debit balance, as on a date. Enter outstanding
 * bills, L monthly statement, U address, F5 reload.
 */
public class Debtor_Receivable extends PartyBalance_List {

    public Debtor_Receivable() {
        super("Receivables");
        Utils__Debtor_Receivable u = new Utils__Debtor_Receivable(this);
        u.setupUI(tbl, tfSearch, lTotal, lCount, chkUnpaid);
        u.addShortcut();
        u.loadAll();
        setButtons(u::getByDate, u::print, u::exportXLS);
    }
}
