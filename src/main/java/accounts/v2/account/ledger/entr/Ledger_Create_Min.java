package accounts.v2.account.ledger.entr;

import accounts.v2.account.ledger.ui.Ledger_New;

/**
 * The short ledger form the voucher forms open with Ctrl+N: name and group only, saved as
 * Ledger_New saves.
 */
public class Ledger_Create_Min extends Ledger_New {

    public Ledger_Create_Min() {
        super(false);
        setTitle("Create Ledger (short)");
    }
}
