/*
 * Serves as model and observer for its reference, instrument and tax panels and for
 * UIAction__VchEntry. It holds the current AcVoucher, which the panels fill as the user types, and
 * the two chosen Ledgers. The constructor creates the voucher, then resets the panels so their
 * defaults are written into it, then wires the action helper and keys, and last runs the subclass
 * hooks for labels, ledgers, advance entry and data. Tax and total come from tfAmount and the
 * voucher's tax percentage. savable guards a subclass save. After saving, clearFields starts a new
 * voucher and refAdjustment keeps AC_VCH_REF in step with the voucher's reference type.
 */
package accounts.v2.voucher.entr;

import accounts.db.acRef.sav.AcRefAdjust;
import accounts.models.AcRef;
import accounts.models.AcVoucher;
import accounts.models.Ledgers;
import accounts.v2.acref.entr.Entr__RefAdjustAgnst;
import accounts.v2.voucher.utils.EntryObserver;
import accounts.v2.voucher.utils.UIAction__LedgerLoader;
import accounts.v2.voucher.utils.UIAction__VchEntry;

import app.db.Db;

import conf.Application;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutFocusTraversalPolicy;

import org.jdesktop.swingx.JXDatePicker;

import uiAction.tfield.TFieldValue;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;
import uistyle.table.style.TableStyle;
import globals.DateSetter;

/**
 * Base of the single voucher forms (payment, receipt, journal, contra, credit and debit note): two
 * ledgers with a search table, amount with tax and total, instrument, reference and tax details.
 * Subclasses set the labels and searches, load a voucher to edit, and save.
 */
public abstract class VoucherEntry extends JInternalFrame implements EntryObserver.UIChange, EntryObserver.VoucherModel {

    /**
     * The order is needed: each panel's reset reads and writes acVoucher through getAcVoucher, so
     * the voucher must exist before it. The title is copied from the headline only after setLabels
     * has run.
     */
    public VoucherEntry() {
        super("", true, true, true, true);
        acVoucher = new AcVoucher();
        refDetail = new RefDetail(this, this);
        instDetail = new InstDetail(this, this);
        taxDetail = new TaxDetail(this, this);
        buildUI();
        // Writes the panel defaults into the new voucher; for tax that is an empty Statutory, so
        // statutory id 0 and its empty fields.
        refDetail.reset();
        instDetail.reset();
        taxDetail.reset();

        uiAction = new UIAction__VchEntry(this);
        uiAction.setObserver(this);
        uiAction.setUI(tfLedger1, tfLedger2, tfLedgerGroup1, tfLedgerGroup2);
        uiAction.setUI(tfAmount, tfTaxAmount, tfTotalAmount, tfNote, chkPrint, btnSave);
        uiAction.setUI(dtPiker);
        uiAction.setFocus();
        uiAction.setTFActions();
        setKeys();
        startOn(this, dtPiker, tfLedger1);

        // These abstract hooks run inside this constructor, before the subclass's own field
        // initializers and constructor body, so a subclass field read here still holds its default
        // value.
        setLabels();
        loadLedgers();
        setAdvanceEntry();
        setData();
        setTitle(lHeadline.getText());
        pack();
    }

    /** Opens the voucher with this id for editing, showing its number. */
    public VoucherEntry(long id) {
        // this() builds the whole form first; the number label then shows whatever voucher number
        // loadToEdit left in acVoucher.
        this();
        loadToEdit(id);
        lVoucherNo.setText(acVoucher.getVoucherNo());
    }

    public abstract void loadLedgers();

    public abstract void setLabels();

    public abstract void setAdvanceEntry();

    public abstract void setData();

    public abstract void loadToEdit(long id);

    public abstract void save();

    private void buildUI() {
        dtPiker.setDate(new Date());
        // Group, tax and total are display-only: the user cannot type in them, and focus traversal
        // skips them.
        for (JTextField tf : new JTextField[]{tfLedgerGroup1, tfLedgerGroup2, tfTaxAmount, tfTotalAmount}) {
            tf.setEditable(false);
            tf.setFocusable(false);
        }
        for (JTextField tf : new JTextField[]{tfAmount, tfTaxAmount, tfTotalAmount}) tf.setHorizontalAlignment(JTextField.RIGHT);
        lHeadline.setFont(lHeadline.getFont().deriveFont(Font.BOLD, 16f));
        chkPrint.setSelected(true);
        // A click saves; setKeys adds Enter on the button.
        btnSave.addActionListener(e -> save());

        JPanel top = new JPanel(new BorderLayout(10, 0));
        JPanel no = new JPanel();
        no.add(new JLabel("No."));
        no.add(lVoucherNo);
        no.add(new JLabel("Date"));
        no.add(dtPiker);
        top.add(lHeadline, BorderLayout.WEST);
        top.add(no, BorderLayout.EAST);

        JPanel form = new JPanel(new GridBagLayout());
        int y = 0;
        row(form, y++, lLedger1, tfLedger1, tfLedgerGroup1);
        row(form, y++, lLedger2, tfLedger2, tfLedgerGroup2);
        // A null extra makes the field span two columns, so every row lines up on three columns.
        row(form, y++, new JLabel(""), taxDetail, null);
        row(form, y++, new JLabel("Amount"), tfAmount, null);
        row(form, y++, new JLabel("Tax / Total"), tfTaxAmount, tfTotalAmount);
        row(form, y++, new JLabel(""), instDetail, null);
        row(form, y++, new JLabel(""), refDetail, null);
        row(form, y++, new JLabel("Note"), tfNote, null);

        JScrollPane sp = new JScrollPane(table);
        sp.setPreferredSize(new Dimension(260, 300));

        JPanel bottom = new JPanel(new BorderLayout(10, 0));
        JPanel btns = new JPanel();
        btns.add(chkPrint);
        btns.add(btnSave);
        bottom.add(lMessage, BorderLayout.CENTER);
        bottom.add(btns, BorderLayout.EAST);

        JPanel root = new JPanel(new BorderLayout(8, 8));
        root.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        root.add(top, BorderLayout.NORTH);
        root.add(form, BorderLayout.CENTER);
        root.add(sp, BorderLayout.EAST);
        root.add(bottom, BorderLayout.SOUTH);
        setContentPane(root);
    }

    /**
     * Cells fill in left to right along row y. Only the field and the extra get weightx 1, so they
     * take the spare width and the label keeps its preferred width.
     */
    private static void row(JPanel p, int y, JComponent label, JComponent field, JComponent extra) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = y;
        c.insets = new Insets(3, 3, 3, 3);
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        p.add(label, c);
        c.weightx = 1;
        c.gridwidth = extra == null ? 2 : 1;
        p.add(field, c);
        if (extra != null) {
            c.gridwidth = 1;
            p.add(extra, c);
        }
    }

    /** The frame opens with the focus on first; Enter in the date field (or a date picked) moves there. */
    public static void startOn(JInternalFrame frame, JXDatePicker date, JComponent first) {
        // Picking a date or pressing Enter in the date fires the picker's action and sends the
        // focus to first.
        date.addActionListener(e -> first.requestFocusInWindow());
        // The default component decides where the focus lands when the frame opens, so the frame
        // opens on first rather than on the date.
        frame.setFocusTraversalPolicy(new LayoutFocusTraversalPolicy() {
            @Override
            public Component getDefaultComponent(Container c) {
                return first;
            }
        });
    }

    /** Enter on Save saves, Esc closes, Ctrl+J opens the adjustment against bills of a saved voucher. */
    private void setKeys() {
        // Bound in the button's WHEN_FOCUSED map, so Enter saves only while Save itself has the
        // focus.
        btnSave.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "SAVE");
        btnSave.getActionMap().put("SAVE", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                save();
            }
        });
        WinKeysAction wKey = new WinKeysAction(this);
        wKey.runOnKey(KeyEvent.VK_ESCAPE, "ESCAPE", () -> doDefaultCloseAction());
        wKey.runOnKey(KeyEvent.VK_J, KeyEvent.CTRL_DOWN_MASK, "CTRL_J", () -> {
            // Acts only when the voucher has a number and the frame sits in a desktop pane.
            // clearFields keeps the number, so Ctrl+J still works on the voucher just saved.
            if (!acVoucher.getVoucherNo().isEmpty() && getDesktopPane() != null) uiAction.showRefAdjustment();
        });
    }

    // ------------------------------------------------------------------ values of the form

    /** Both ledgers chosen, different, and an amount above zero; otherwise a message says what is missing. */
    public boolean savable() {
        String msg = null;
        // The first failing check sets the message. For example, ledgers with ids 5 and 5 pass the
        // first two checks and report that both ledgers are the same.
        if (ledger1 == null || ledger1.getId() == 0) msg = "Select the ledger: " + lLedger1.getText();
        else if (ledger2 == null || ledger2.getId() == 0) msg = "Select the ledger: " + lLedger2.getText();
        else if (ledger1.getId() == ledger2.getId()) msg = "Both ledgers are the same";
        else if (getAmount() <= 0) msg = "Enter an amount above zero";
        // When every check passes, the current message is left as it is.
        if (msg != null) setMessage(msg, true);
        return msg == null;
    }

    public long getSelectedDate() {
        return dtPiker.getDateInMillis();
    }

    public double getAmount() {
        return TFieldValue.getDouble(tfAmount);
    }

    /** The tax of the amount at the voucher's tax rate, rounded half-even to two places. */
    public double getTaxAmount() {
        return tax().doubleValue();
    }

    /** Amount plus tax. */
    public double getTotalAmount() {
        // Both parts go through BigDecimal. For example, amount 1000 at 18 percent gives a tax of
        // 180.00 and a total of 1180.0.
        return tax().add(BigDecimal.valueOf(getAmount())).doubleValue();
    }

    private BigDecimal tax() {
        // new BigDecimal(double) takes the rate's exact binary value, and the scale-2 division
        // then rounds it. For example, rate 5 and amount 0.5 give 2.5 / 100 = 0.025, which
        // HALF_EVEN rounds to 0.02.
        return new BigDecimal(acVoucher.getTaxPercentage()).multiply(BigDecimal.valueOf(getAmount()))
                .divide(new BigDecimal("100.00"), 2, RoundingMode.HALF_EVEN);
    }

    public String getParticulars() {
        return tfNote.getText().trim();
    }

    public void setMessage(String msg, boolean isError) {
        // Red marks an error, dark green a success.
        lMessage.setForeground(isError ? Color.RED : new Color(0, 120, 0));
        lMessage.setText(msg);
    }

    /**
     * Empties the form for the next voucher. The new voucher keeps the type and number of the saved
     * one, so a print preview still running finds the saved voucher.
     */
    public void clearFields() {
        for (JTextField tf : new JTextField[]{tfLedger1, tfLedgerGroup1, tfLedger2, tfLedgerGroup2,
            tfAmount, tfTaxAmount, tfTotalAmount, tfNote}) tf.setText("");
        ledger1 = null;
        ledger2 = null;
        AcVoucher next = new AcVoucher();
        next.setVoucherType(acVoucher.getVoucherType());
        next.setVoucherNo(acVoucher.getVoucherNo());
        acVoucher = next;
        // The resets must come after acVoucher is replaced; otherwise their defaults would be
        // written into the voucher that was just saved.
        refDetail.reset();
        instDetail.reset();
        taxDetail.reset();
        tfLedger1.requestFocusInWindow();
    }

    public void showPrintPreview() {
        // chkPrint starts ticked, as set in buildUI.
        if (chkPrint.isSelected()) uiAction.showPrint();
    }

    /**
     * Keeps the voucher's bill reference in AC_VCH_REF: a new bill (NEW_REF) is written for the
     * party's posting of this type and number, any other choice removes it; "AGAINST REF" then opens
     * the adjustment against the party's unpaid bills.
     */
    public void refAdjustment(String vchType, String vchNo) {
        String refType = acVoucher.getRefType();
        // The comparison uses the exact strings of RefDetail.TYPES, so ON ACCOUNT and AGAINST REF
        // both remove any new bill for this voucher.
        if ("NEW_REF".equals(refType)) postNewRef(vchType, vchNo);
        else new AcRefAdjust().removeNewRef(vchType, vchNo);
        // The adjustment window only opens while the frame is inside a desktop pane.
        if ("AGAINST REF".equals(refType) && getDesktopPane() != null) {
            new WindowOpener(this).OpenDown(new Entr__RefAdjustAgnst(vchType, vchNo));
        }
    }

    /** The new bill of the party's posting; an edited voucher updates its bill, keeping what was paid. */
    private void postNewRef(String vchType, String vchNo) {
        // The sign of DEBIT - CREDIT picks the side. For example, a credit of 500 gives -500,
        // which stores IS_DEBIT N with amount 500. A net of zero counts as debit.
        AcRef ref = Db.one("SELECT LEDGER_ID, LONGDATE, DEBIT - CREDIT FROM LEDGER_ACCOUNT "
                + "WHERE VOUCHER_TYPE = ? AND VOUCHER_NO = ? AND IS_ACTIVE = 'YES'", rs -> {
                    AcRef r = new AcRef();
                    r.setLedgerId(rs.getLong(1));
                    r.setVchDate(rs.getLong(2));
                    r.setIsDebit(rs.getDouble(3) >= 0 ? "Y" : "N");
                    r.setVchAmount(Math.abs(rs.getDouble(3)));
                    return r;
                }, vchType, vchNo);
        // Without a posting row, AC_VCH_REF is left untouched.
        if (ref == null) return;
        // a bill with no due date given is due on its own date
        ref.setVchDueDate(ref.getVchDate());
        try {
            // The due date is parsed with Application.DATE_FORMAT. Text that does not parse leaves
            // the due date equal to the voucher date.
            if (!acVoucher.getRefDueDate().isEmpty())
                ref.setVchDueDate(new SimpleDateFormat(Application.DATE_FORMAT).parse(acVoucher.getRefDueDate()).getTime());
        } catch (ParseException ex) { }
        // Updates first, so an edited voucher keeps its existing NEW_REF row and every column this
        // statement does not set. A new row is inserted only when none matches.
        int rows = Db.update("UPDATE AC_VCH_REF SET LEDGER_ID = ?, VCH_DATE = ?, VCH_DUE_DATE = ?, IS_DEBIT = ?, "
                + "VCH_AMOUNT = ? WHERE REF_TYPE = 'NEW_REF' AND VCH_TYPE = ? AND VCH_NO = ?", ref.getLedgerId(),
                ref.getVchDate(), ref.getVchDueDate(), ref.getIsDebit(), ref.getVchAmount(), vchType, vchNo);
        if (rows > 0) return;
        ref.setRefType("NEW_REF");
        ref.setTableName("AC_VOUCHER");
        // Links the bill to the AC_VOUCHER row through acVoucher's current id, so the link is only
        // meaningful once acVoucher carries its saved id.
        ref.setTableRowId(acVoucher.getId());
        ref.setColumnName("ID");
        ref.setVchType(vchType);
        ref.setVchNo(vchNo);
        new AcRefAdjust().insertAdjustMent(ref);
    }

    // ------------------------------------------------------------------ observers

    @Override
    public void setAcVoucher(AcVoucher vch) {
        // The panels call this after every write, and clearFields replaces the voucher directly.
        this.acVoucher = vch;
    }

    @Override
    public AcVoucher getAcVoucher() {
        return acVoucher;
    }

    @Override
    public void onLedger1Selected(Ledgers selectedLedger) {
        // Ledger selection moves the focus forward: ledger 1, then ledger 2, then the amount.
        ledger1 = selectedLedger;
        tfLedger1.setText(selectedLedger.getLedgerName());
        tfLedgerGroup1.setText(selectedLedger.getGroupName());
        tfLedger2.requestFocusInWindow();
    }

    @Override
    public void onLedger2Selected(Ledgers selectedLedger) {
        ledger2 = selectedLedger;
        tfLedger2.setText(selectedLedger.getLedgerName());
        tfLedgerGroup2.setText(selectedLedger.getGroupName());
        tfAmount.requestFocusInWindow();
    }

    @Override
    public void setFocusedLedger(int ledgerNo) {
        focusedLedger = ledgerNo;
    }

    @Override
    public int getFocusedLedger() {
        return focusedLedger;
    }

    @Override
    public void onRefEntered() {
        // Completes the focus chain tax, amount, instrument, reference, note.
        tfNote.requestFocusInWindow();
    }

    @Override
    public void onInstEntered() {
        refDetail.requestFocusInWindow();
    }

    /** Shows tax and total for the new rate and goes on to the amount. */
    @Override
    public void onTaxEntered() {
        // With an empty amount, the tax and total fields keep their previous text.
        if (!tfAmount.getText().trim().isEmpty()) {
            tfTaxAmount.setText(df2.format(getTaxAmount()));
            tfTotalAmount.setText(df2.format(getTotalAmount()));
        }
        tfAmount.requestFocusInWindow();
    }

    // ------------------------------------------------------------------ getters of the components

    public JTable getTable() { return table; }
    public JTextField getTfLedger1() { return tfLedger1; }
    public JTextField getTfLedger2() { return tfLedger2; }
    public JTextField getTfLedgerGroup1() { return tfLedgerGroup1; }
    public JTextField getTfLedgerGroup2() { return tfLedgerGroup2; }
    public JTextField getTfAmount() { return tfAmount; }
    public JTextField getTfTaxAmount() { return tfTaxAmount; }
    public JTextField getTfTotalAmount() { return tfTotalAmount; }
    public JTextField getTfNote() { return tfNote; }
    public JLabel getLHeadline() { return lHeadline; }
    public JLabel getLLedger1() { return lLedger1; }
    public JLabel getLLedger2() { return lLedger2; }
    public JLabel getLMessage() { return lMessage; }
    public JLabel getLVoucherNo() { return lVoucherNo; }
    public JXDatePicker getDtPiker() { return dtPiker; }

    /**
     * The voucher being edited; the panels fill it, and clearFields replaces it after a save.
     */
    protected AcVoucher              acVoucher;
    protected Ledgers                ledger1;
    protected Ledgers                ledger2;
    protected UIAction__LedgerLoader uiLedgerLoader;
    protected RefDetail              refDetail;
    protected InstDetail             instDetail;
    protected TaxDetail              taxDetail;
    /**
     * For example, 180 shows as 180.00.
     */
    protected DecimalFormat          df2 = new DecimalFormat("0.00");

    UIAction__VchEntry  uiAction;
    /**
     * Starts at 1, so ledger 1 is the focused ledger until setFocusedLedger changes it.
     */
    int                 focusedLedger = 1;

    JLabel       lHeadline      = new JLabel();
    JLabel       lLedger1       = new JLabel();
    JLabel       lLedger2       = new JLabel();
    JLabel       lMessage       = new JLabel(" ");
    /**
     * Stays NEW until the id constructor shows a saved number.
     */
    JLabel       lVoucherNo     = new JLabel("NEW");
    JXDatePicker dtPiker        = DateSetter.picker();
    JTextField   tfLedger1      = new JTextField(22);
    JTextField   tfLedgerGroup1 = new JTextField(12);
    JTextField   tfLedger2      = new JTextField(22);
    JTextField   tfLedgerGroup2 = new JTextField(12);
    JTextField   tfAmount       = new JTextField(10);
    JTextField   tfTaxAmount    = new JTextField(10);
    JTextField   tfTotalAmount  = new JTextField(10);
    JTextField   tfNote         = new JTextField(30);
    JCheckBox    chkPrint       = new JCheckBox("Print after save");
    JButton      btnSave        = new JButton("Save");
    JTable       table          = TableStyle.table("ID", "LEDGER");
}
