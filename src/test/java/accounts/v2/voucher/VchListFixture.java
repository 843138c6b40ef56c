package accounts.v2.voucher;

import static accounts.v2.account.ledger.ui.LedgerFixture.ledger;

import accounts.db.ledger.LedgerLoader;
import accounts.v2.voucher.entr.VoucherEntry;

import app.db.Db;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import testutil.TestDb;
import testutil.Ui;

/**
 * Test data for the voucher lists: a fresh database with cash, bank and party ledgers, vouchers
 * saved through the entry forms, and the list keys pressed as a user would.
 */
public class VchListFixture {

    public static final long TODAY = System.currentTimeMillis();
    /** Outside the current month and the current fiscal year. */
    public static final long LONG_AGO = TODAY - 400L * 24 * 60 * 60 * 1000;

    public long cash, bank, party;

    public VchListFixture() {
        TestDb.fresh();
        cash = (long) Db.num("SELECT ID FROM LEDGER_MASTER WHERE LEDGER_NAME = 'Cash'");
        bank = ledger("STATE BANK", 13, 0, "Dr");
        party = ledger("ACME PAPERS", 25, 0, "Cr");
    }

    /** Fills and saves an entry form: date, both ledgers, amount and choices such as mode or ref type. */
    public static void save(VoucherEntry f, long date, long l1, long l2, String amount, String... choices) {
        for (JCheckBox c : Ui.all(f, JCheckBox.class)) c.setSelected(false);
        for (JComboBox<?> b : Ui.all(f, JComboBox.class)) {
            for (int i = 0; i < b.getItemCount(); i++) {
                if (Arrays.asList(choices).contains(b.getItemAt(i))) b.setSelectedIndex(i);
            }
        }
        f.getDtPiker().setDateInMillis(date);
        f.onLedger1Selected(new LedgerLoader().getLedger(l1));
        f.onLedger2Selected(new LedgerLoader().getLedger(l2));
        f.getTfAmount().setText(amount);
        f.save();
    }

    /** The action the table runs on this key. */
    public static Action key(JTable t, int keyCode) {
        Object name = t.getInputMap(JComponent.WHEN_FOCUSED).get(KeyStroke.getKeyStroke(keyCode, 0));
        return t.getActionMap().get(name);
    }

    /** Selects the row, presses Delete and answers Yes; returns when the event thread has finished the Delete action. */
    public static void delete(JTable t, int row) {
        CountDownLatch done = new CountDownLatch(1);
        SwingUtilities.invokeLater(() -> {
            t.setRowSelectionInterval(row, row);
            key(t, KeyEvent.VK_DELETE).actionPerformed(null);
            done.countDown();
        });
        JDialog d = Ui.waitFor(VchListFixture::dialog, 5);
        SwingUtilities.invokeLater(() -> Ui.click(d, "Yes"));
        Ui.waitFor(() -> done.getCount() == 0, 5);
    }

    static JDialog dialog() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) return (JDialog) w;
        }
        return null;
    }

    /** "ledger debit credit" of the active posting of this tag and number, or null. */
    public static String posting(String tag, String no) {
        return Db.one("SELECT LEDGER_ID, DEBIT, CREDIT FROM LEDGER_ACCOUNT WHERE VOUCHER_TYPE = ? AND VOUCHER_NO = ? "
                + "AND IS_ACTIVE = 'YES'", rs -> rs.getLong(1) + " " + rs.getDouble(2) + " " + rs.getDouble(3), tag, no);
    }

    public static boolean active(String type, String no) {
        return Db.num("SELECT COUNT(*) FROM AC_VOUCHER WHERE VCH_TYPE = ? AND VCH_NO = ? AND IS_ACTIVE = 'YES'",
                type, no) > 0;
    }
}
