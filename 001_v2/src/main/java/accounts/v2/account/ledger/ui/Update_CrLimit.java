package accounts.v2.account.ledger.ui;

import accounts.db.ledger.LedgerLoader;
import accounts.models.Ledgers;

import app.db.Db;

import java.awt.Color;
import java.awt.GridLayout;
import java.text.DecimalFormat;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Sets a ledger's credit limit (LEDGER_DETAIL.CREDIT_LIMIT).
 */
public class Update_CrLimit extends JInternalFrame {

    long ledgerId;
    JTextField tf_limit = new JTextField(12);
    JLabel l_msg = new JLabel(" ");

    public Update_CrLimit(long ledgerId) {
        super("Credit Limit", true, true, false, false);
        this.ledgerId = ledgerId;
        Ledgers l = new LedgerLoader().getLedger(ledgerId);
        tf_limit.setText(new DecimalFormat("0.00").format(l.getCredit_limit()));
        JButton save = new JButton("Save");
        setLayout(new GridLayout(0, 2, 6, 6));
        add(new JLabel("Ledger"));
        add(new JLabel(l.getLedgerName()));
        add(new JLabel("Credit limit"));
        add(tf_limit);
        add(save);
        add(l_msg);
        save.addActionListener(e -> save());
        tf_limit.addActionListener(e -> save());
        setSize(420, 140);
    }

    void save() {
        try {
            double limit = Double.parseDouble(tf_limit.getText().trim());
            Db.update("UPDATE LEDGER_DETAIL SET CREDIT_LIMIT = ? WHERE LEDGER_ID = ?", limit, ledgerId);
            dispose();
        } catch (NumberFormatException ex) {
            l_msg.setForeground(Color.red);
            l_msg.setText("Enter a number.");
        }
    }
}
