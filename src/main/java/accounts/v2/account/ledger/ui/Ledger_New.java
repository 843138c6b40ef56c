/*
 * Collects a new ledger's name, group, inventory flag and opening balance, and on Save validates
 * them and writes the ledger. Ledger__New fills the group table and receives this frame as its
 * OnChange, so picking a group calls onGroupChange, which sets groupId and parentGroupId; save
 * depends on those fields. insert writes LEDGER_MASTER first to obtain the id, then LEDGER_DETAIL,
 * ADDRESS_BOOK and, for a non-zero opening, one AcUpdater posting. Last, it pushes the loaded
 * ledger to RxLedgers.
 */
package accounts.v2.account.ledger.ui;

import accounts.db.account.sav.AcUpdater;
import accounts.db.ledger.LedgerLoader;
import accounts.db.lgroup.GroupLoader;
import accounts.hack.common.OnChange;
import accounts.v2.account.ledger.util.Ledger__New;
import accounts.v2.rx.RxLedgers;

import app.db.Db;
import app.utils.xtra.DateTimes;

import conf.Application;

import globals.DateSetter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;
import uistyle.table.style.TableStyle;

/**
 * Creates a ledger: name, group picked from the group table, inventory flag and an opening
 * balance Dr/Cr as on a date. Saves LEDGER_MASTER, LEDGER_DETAIL, ADDRESS_BOOK and the opening
 * posting.
 */
public class Ledger_New extends JInternalFrame implements OnChange {

    /** Voucher type of the opening-balance posting (one per ledger, numbered by the ledger id). */
    public static final String OPENING = "OPP. BALANCE";

    JTextField tf_name = new JTextField(24);
    JTextField tf_group = new JTextField(24);
    JTable tbl_group = TableStyle.table("ID", "PARENT ID", "GROUP NAME");
    JTextField tf_inventory = new JTextField("No", 6);
    JTextField tf_opening = new JTextField(12);
    JTextField tf_DrCr = new JTextField("Dr", 4);
    JXDatePicker dtPiker = DateSetter.picker();
    JLabel l_msg = new JLabel(" ");
    JButton btn_save = new JButton("Save");
    Ledger__New h;
    /**
     * Both stay 0 until a group is picked. They are passed to h.Savable, which decides whether
     * save may go on.
     */
    long groupId;
    long parentGroupId;

    public Ledger_New() {
        this(true);
    }

    /** full = false leaves out the inventory and opening fields (the short form). */
    protected Ledger_New(boolean full) {
        super("Create Ledger", true, true, true, true);
        JPanel form = new JPanel(new GridLayout(0, 2, 6, 4));
        form.add(new JLabel("Ledger name"));
        form.add(tf_name);
        form.add(new JLabel("Group (type, Down, Enter)"));
        form.add(tf_group);
        // In the short form the extra fields still exist but are not shown, so they keep "No", an
        // empty opening and "Dr". Save then writes inventory NO and no opening posting.
        if (full) {
            form.add(new JLabel("Inventory values (Yes/No)"));
            form.add(tf_inventory);
            form.add(new JLabel("Opening balance"));
            form.add(tf_opening);
            form.add(new JLabel("Dr / Cr"));
            form.add(tf_DrCr);
            form.add(new JLabel("Opening as on"));
            form.add(dtPiker);
        }
        JPanel top = new JPanel(new BorderLayout());
        top.add(form, BorderLayout.CENTER);
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(tbl_group), BorderLayout.CENTER);
        add(LedgerUI.bar(btn_save, l_msg), BorderLayout.SOUTH);
        // An opening balance is the balance before the first day of the fiscal year.
        dtPiker.setDateInMillis(new DateTimes().getFirstMillisOfFY() - 1);

        h = new Ledger__New(this, this);
        h.setupUI(tbl_group, tf_group, tf_inventory, tf_DrCr, dtPiker);
        h.loadGroupList();
        h.setActions();
        tbl_group.getColumnModel().getColumn(0).setMaxWidth(60);
        tbl_group.getColumnModel().getColumn(1).setMaxWidth(80);
        btn_save.addActionListener(e -> save());
        // The short form is made smaller because it leaves out four form rows.
        setSize(520, full ? 520 : 440);
    }

    @Override
    public void onGroupChange(long id) {
        int row = tbl_group.getSelectedRow();
        groupId = id;
        // Reads the currently selected row, so the picked group's row must still be selected.
        // Column 1 is its parent group id and column 2 its name.
        parentGroupId = Long.parseLong(tbl_group.getValueAt(row, 1).toString());
        tf_group.setText(tbl_group.getValueAt(row, 2).toString());
        btn_save.requestFocusInWindow();
    }

    void save() {
        String name = tf_name.getText().trim();
        double opening;
        try {
            // A blank opening counts as 0, and anything else must parse as a double, for example
            // "1500.50". A negative value is accepted and flips the side in insert.
            opening = tf_opening.getText().trim().isEmpty() ? 0 : Double.parseDouble(tf_opening.getText().trim());
        } catch (NumberFormatException ex) {
            showError("Opening balance must be a number.");
            return;
        }
        // The name check ignores case and counts only active ledgers, so "cash" clashes with an
        // active "CASH" but not with an inactive one.
        if (exists(name)) {
            showError("A ledger with this name exists.");
            return;
        }
        // Savable receives l_msg, and when it returns false nothing is written here.
        if (h.Savable(name, groupId, parentGroupId, l_msg)) {
            insert(name, opening);
            l_msg.setForeground(new Color(0, 120, 0));
            l_msg.setText("Ledger " + name + " saved.");
            // Clears only the name and the opening for the next ledger; the group, Dr/Cr and date
            // stay as they were.
            tf_name.setText("");
            tf_opening.setText("");
            tf_name.requestFocusInWindow();
        }
    }

    private void showError(String msg) {
        l_msg.setForeground(Color.red);
        l_msg.setText(msg);
    }

    static boolean exists(String name) {
        return Db.num("SELECT COUNT(*) FROM LEDGER_MASTER WHERE UPPER(LEDGER_NAME) = ? AND IS_ACTIVE = 'YES'",
                name.toUpperCase()) > 0;
    }

    /** Writes the ledger in the picked group and its opening posting; returns the new ledger id. */
    long insert(String name, double opening) {
        long now = System.currentTimeMillis();
        // The ledger row takes its nature from the picked group.
        String nature = new GroupLoader().byId(groupId).get().getNature();
        // The alias is set to the name. The returned id is the key for every row written after
        // this one and is also the opening posting's voucher number.
        long id = Db.insert("INSERT INTO LEDGER_MASTER (LEDGER_NAME, LEDGER_ALIAS, PARENT_GROUP_ID, CHILD_GROUP_ID, "
                + "NATURE, MAINTAIN_OUTSTANDING, CREATE_ON, CREATE_BY, IS_ACTIVE, IS_VISIBLE) "
                + "VALUES (?, ?, ?, ?, ?, 'NO', ?, ?, 'YES', 'YES')",
                name, name, parentGroupId, groupId, nature, now, Application.USERNAME);
        // Any text starting with Y or y is stored as YES; anything else, including blank, is
        // stored as NO.
        String inventory = tf_inventory.getText().trim().toUpperCase().startsWith("Y") ? "YES" : "NO";
        Db.update("INSERT INTO LEDGER_DETAIL (LEDGER_ID, INVENTORY_VALUE, CREDIT_LIMIT, TOTAL_DEBIT, TOTAL_CREDIT, "
                + "CRDR, BALANCE) VALUES (?, ?, 0, 0, 0, ?, 0)", id, inventory, tf_DrCr.getText());
        Db.update("INSERT INTO ADDRESS_BOOK (LEDGER_ID, LONGDATE) VALUES (?, ?)", id, now);
        if (opening != 0) {
            // The result is true when the text is exactly "Cr" XOR the amount is negative. For
            // example, "Cr" with 500 credits 500, "Cr" with -500 debits 500, and "Dr" with -500
            // credits 500.
            boolean credit = tf_DrCr.getText().equals("Cr") != opening < 0;
            opening = Math.abs(opening);
            // The posting is dated at the first millisecond of the picked day. Only one of the
            // debit and credit amounts is non-zero, and it is the absolute value.
            new AcUpdater(OPENING, String.valueOf(id)).Update(id, new DateSetter().getFirstMillisOfDay(dtPiker),
                    "OPENING BALANCE", "", credit ? 0 : opening, credit ? opening : 0);
        }
        // The ledger is reloaded and pushed to the RxLedgers new-ledger stream only after all
        // inserts are done.
        RxLedgers.get().onCreateNewLedger().onNext(new LedgerLoader().getLedger(id));
        return id;
    }
}
