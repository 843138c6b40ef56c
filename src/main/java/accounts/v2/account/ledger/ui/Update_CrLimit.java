/*
 * Entry form that shows a ledger's name and current credit limit and writes a new limit back for
 * that ledger id. The constructor loads the ledger once to fill the field. save parses the text
 * and runs one update. It returns null on success, or a message for the form when the text is not
 * a number.
 */
package accounts.v2.account.ledger.ui;

import accounts.db.ledger.LedgerLoader;
import accounts.models.Ledgers;

import app.db.Db;

import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JTextField;

import px.press.conf.ui.EntryForm;

/**
 * Sets a ledger's credit limit (LEDGER_DETAIL.CREDIT_LIMIT).
 */
public class Update_CrLimit extends EntryForm {

    long ledgerId;
    JTextField tf_limit = new JTextField(12);

    public Update_CrLimit(long ledgerId) {
        super("Credit Limit");
        this.ledgerId = ledgerId;
        Ledgers l = new LedgerLoader().getLedger(ledgerId);
        tf_limit.setText(new DecimalFormat("0.00").format(l.getCredit_limit()));
        rows("Ledger", new JLabel(l.getLedgerName()), "Credit limit", tf_limit);
    }

    @Override
    protected String save() {
        try {
            double limit = Double.parseDouble(tf_limit.getText().trim());
            Db.update("UPDATE LEDGER_DETAIL SET CREDIT_LIMIT = ? WHERE LEDGER_ID = ?", limit, ledgerId);
            return null;
        } catch (NumberFormatException ex) {
            return "Enter a number.";
        }
    }
}
