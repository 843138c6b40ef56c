/*
 * Builds a header ledger field and date, a table of lines, and two Layers: one for the line's
 * ledger and amount, and one for its details and Save. Enter in the header field picks ledger1 by
 * name and opens the line step through addLine. Enter in the line amount hands over to the
 * subclass's onVchEdit once a ledger is known. Enter then walks the details field by field, and
 * Enter in the last amount saves. clearFields hides both layers and empties the line but keeps the
 * header. cancel also reloads the lines when a step was open. Subclasses supply labels, loading,
 * saving, deleting and line editing.
 */
package accounts.v2.voucher.entr2;

import accounts.db.ledger.loader.LedgerList__AcVoucher;
import accounts.models.Ledgers;
import accounts.v2.voucher.entr.InstDetail;
import accounts.v2.voucher.entr.RefDetail;
import accounts.v2.voucher.entr.VoucherEntry;
import accounts.v2.voucher.journals.Utils__VchEntry;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import uiAction.table.TableKeysAction;
import uiAction.tfield.TFieldValue;
import uiAction.win.WinKeysAction;

import uistyle.table.style.TableStyle;
import globals.DateSetter;

/**
 * Base of the multi-line voucher forms: one header ledger and date, then lines (ledger, amount,
 * reference and instrument) that each become one voucher of the same entry. INSERT adds a line,
 * Enter on a line edits it, Delete removes it, Esc cancels a step.
 */
public abstract class VchEntry extends JInternalFrame {

    public VchEntry() {
        super("", true, true, true, true);
        // The line picker offers every ledger; the header list is narrowed to cash and bank
        // ledgers only for Acc_Payment.
        ArrayList<Ledgers> all = new LedgerList__AcVoucher().searchAny("").get();
        headerLedgers = this instanceof Acc_Payment ? new LedgerList__AcVoucher().searchCashNBank("").get() : all;
        // headerLedgers must be set before buildUI, which builds the header autocomplete from it.
        // VchEdit uses boxLedger and tf_EditAmount, which the field initializers have already
        // created.
        vchEdit = new VchEdit(this, all);
        buildUI();
        utils = new Utils__VchEntry(this);
        utils.setupTable(tables);
        // Column 0 holds the ID and stays hidden.
        new TableStyle(tables).HideColumn(0);
        // setLabels is abstract and runs before the subclass's fields are initialized.
        setLabels();
        setTitle(l_Headline.getText());
        setKeys();
        VoucherEntry.startOn(this, vchDate, tf_Ledger1);
        pack(); // sized with both layers shown; clearFields hides them
        // Hides both layers, resets the line fields and points the focus at the table.
        clearFields();
    }

    /** Opens a saved entry; its lines are loaded once the subclass is built and the frame opens. */
    public VchEntry(long aeId) {
        this();
        // Loading waits for the frame to open, when the subclass constructor has finished.
        addInternalFrameListener(new InternalFrameAdapter() {
            @Override
            public void internalFrameOpened(InternalFrameEvent e) {
                loadForEdit();
            }
        });
    }

    public abstract void setLabels();

    public abstract void loadForEdit();

    public abstract void save();

    public abstract void delete();

    public abstract void updateLedgers();

    public abstract void openForEdit();

    public abstract void onVchEdit();

    private void buildUI() {
        vchDate.setDate(new Date());
        l_Headline.setFont(l_Headline.getFont().deriveFont(Font.BOLD, 16f));
        ArrayList<String> names = new ArrayList<>();
        for (Ledgers l : headerLedgers) names.add(l.getLedgerName());
        // The last argument is false, so matching is not strict and any text can be typed;
        // pickHeaderLedger then checks the text against headerLedgers.
        AutoCompleteDecorator.decorate(tf_Ledger1, names, false);
        for (String s : RefDetail.TYPES) boxRefType.addItem(s);
        for (String s : InstDetail.MODES) boxPaymentMode.addItem(s);

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 4));
        top.add(l_Headline);
        top.add(new JLabel("Date"));
        top.add(vchDate);
        top.add(l_Leger1);
        top.add(tf_Ledger1);

        layerEdit.add(l_Leger2);
        layerEdit.add(boxLedger);
        layerEdit.add(new JLabel("Amount"));
        layerEdit.add(tf_EditAmount);

        // Label and field pairs fill the four-column grid two pairs to a row, so these 16
        // components make four rows.
        JComponent[] refs = {new JLabel("Ref. Type"), boxRefType, new JLabel("Note"), tf_Note,
            new JLabel("Mode"), boxPaymentMode, new JLabel("Inst. No."), tf_InstNo, new JLabel("Inst. Date"), tf_InstDate,
            new JLabel("Bank"), tf_SrcBank, new JLabel("Amount"), tf_Amount, new JLabel(""), btnSave};
        for (JComponent c : refs) layerRefDetail.add(c);
        btnSave.addActionListener(e -> save());

        JPanel south = new JPanel(new BorderLayout());
        JPanel layers = new JPanel(new BorderLayout());
        layers.add(layerEdit, BorderLayout.NORTH);
        layers.add(layerRefDetail, BorderLayout.CENTER);
        south.add(layers, BorderLayout.CENTER);
        south.add(l_Message, BorderLayout.SOUTH);

        JScrollPane sp = new JScrollPane(tables);
        sp.setPreferredSize(new Dimension(720, 260));
        JPanel root = new JPanel(new BorderLayout(6, 6));
        root.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
        root.add(top, BorderLayout.NORTH);
        root.add(sp, BorderLayout.CENTER);
        root.add(south, BorderLayout.SOUTH);
        setContentPane(root);
    }

    private void setKeys() {
        onEnter(tf_Ledger1, this::pickHeaderLedger);
        onEnter(boxLedger, () -> tf_EditAmount.requestFocusInWindow());
        onEnter(tf_EditAmount, () -> {
            // VchEdit returns a Ledgers with id 0 when the typed name matches no ledger.
            if (vchEdit.getSelectedLedger().getId() == 0) setMessage("Select the ledger: " + l_Leger2.getText(), true);
            else onVchEdit();
        });
        JComponent[] chain = {boxRefType, tf_Note, boxPaymentMode, tf_InstNo, tf_InstDate, tf_SrcBank, tf_Amount};
        // Each field's Enter moves to the next one. next is a fresh local on each pass, so each
        // action keeps its own target.
        for (int i = 0; i < chain.length - 1; i++) {
            JComponent next = chain[i + 1];
            onEnter(chain[i], () -> next.requestFocusInWindow());
        }
        onEnter(tf_Amount, this::save);

        TableKeysAction tKey = new TableKeysAction(tables);
        tKey.setENTER(() -> {
            // Rows below 1 are skipped, which covers both no selection (-1) and row 0.
            if (tables.getSelectedRow() > 0) openForEdit();
        });
        tKey.setDELETE(() -> {
            if (tables.getSelectedRow() > 0 && JOptionPane.showConfirmDialog(this, "Delete this line?", "Delete",
                    JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) delete();
        });
        WinKeysAction wKey = new WinKeysAction(this);
        wKey.runOnKey(KeyEvent.VK_INSERT, "INSERT", this::addLine);
        wKey.runOnKey(KeyEvent.VK_ESCAPE, "ESCAPE", () -> {
            // Esc first cancels an open step; it closes the frame only when no layer is showing.
            if (layerEdit.isVisible() || layerRefDetail.isVisible()) cancel();
            else doDefaultCloseAction();
        });
    }

    /** Enter on the component (a combo: its editor) closes a combo's list and runs work. */
    private static void onEnter(JComponent c, Runnable work) {
        // For an editable combo, the key is bound on its editor component, because the editor
        // holds the focus while typing. A non-editable combo takes the binding itself.
        JComponent target = c instanceof JComboBox && ((JComboBox) c).isEditable()
                ? (JComponent) ((JComboBox) c).getEditor().getEditorComponent() : c;
        target.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "VchEntry_ENTER");
        target.getActionMap().put("VchEntry_ENTER", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Closes the list first so it does not stay open when work moves the focus.
                if (c instanceof JComboBox) ((JComboBox) c).setPopupVisible(false);
                work.run();
            }
        });
    }

    /** The header ledger named in tf_Ledger1; then the first line. */
    private void pickHeaderLedger() {
        for (Ledgers l : headerLedgers) {
            // The match is trimmed and ignores case, and the first match wins. The field is
            // rewritten with the stored spelling of the name.
            if (l.getLedgerName().equalsIgnoreCase(tf_Ledger1.getText().trim())) {
                ledger1 = l;
                tf_Ledger1.setText(l.getLedgerName());
                addLine();
                return;
            }
        }
        setMessage("Select the ledger: " + l_Leger1.getText(), true);
    }

    /** Starts a new line. */
    public void addLine() {
        // Any step in progress is dropped first, reloading the lines if one was open.
        cancel();
        // Without a header ledger, the focus goes back to the header field instead of opening a
        // line.
        if (ledger1 == null) {
            tf_Ledger1.requestFocusInWindow();
            return;
        }
        layerEdit.showLayer();
        boxLedger.requestFocusInWindow();
        setMessage("ENTER = NEXT | ESC = CANCEL", false);
    }

    /** Drops the step in progress; a line opened for editing is given up by reloading the lines. */
    private void cancel() {
        // Read before clearFields hides the layers.
        boolean editing = layerEdit.isVisible() || layerRefDetail.isVisible();
        clearFields();
        // Reloads only when the table holds more than one row.
        if (editing && tables.getRowCount() > 1) loadForEdit();
    }

    /** Header and line ledgers set, an amount above zero and a reference type. */
    public boolean savable() {
        String msg = null;
        // Same order as the single voucher form, plus a reference-type check. The amount is read
        // from the details field tf_Amount, not from tf_EditAmount.
        if (ledger1 == null || ledger1.getId() == 0) msg = "Select the ledger: " + l_Leger1.getText();
        else if (ledger2 == null || ledger2.getId() == 0) msg = "Select the ledger: " + l_Leger2.getText();
        else if (ledger1.getId() == ledger2.getId()) msg = "Both ledgers are the same";
        else if (TFieldValue.getDouble(tf_Amount) <= 0) msg = "Enter an amount above zero";
        else if (boxRefType.getSelectedItem() == null) msg = "Select the reference type";
        if (msg != null) setMessage(msg, true);
        return msg == null;
    }

    /** Empties the line fields and steps; the header ledger and date stay for the next line. */
    public void clearFields() {
        for (JTextField tf : new JTextField[]{tf_Amount, tf_Note, tf_InstNo, tf_InstDate, tf_SrcBank}) tf.setText("");
        // Index 0 selects the first entry of RefDetail.TYPES and of InstDetail.MODES.
        boxRefType.setSelectedIndex(0);
        boxPaymentMode.setSelectedIndex(0);
        vchEdit.clear();
        // Only the line ledger is dropped; ledger1 stays for the next line.
        ledger2 = null;
        layerEdit.hideLayer();
        layerRefDetail.hideLayer();
        // The focus goes to the table so that the INSERT, ENTER and DELETE keys act on it.
        tables.requestFocusInWindow();
        setMessage("INSERT = NEW LINE | ENTER = EDIT LINE | DELETE = DELETE LINE", false);
    }

    public long getSelectedDate() {
        return vchDate.getDateInMillis();
    }

    public void setMessage(String msg, boolean isError) {
        l_Message.setForeground(isError ? Color.RED : Color.DARK_GRAY);
        l_Message.setText(msg);
    }

    protected Ledgers           ledger1;
    protected Ledgers           ledger2;
    protected Utils__VchEntry   utils;
    protected VchEdit           vchEdit;
    /**
     * The header candidates; they are the same list as the line ledgers unless the form is
     * Acc_Payment.
     */
    ArrayList<Ledgers>          headerLedgers;

    protected JLabel            l_Headline      = new JLabel();
    protected JLabel            l_Leger1        = new JLabel();
    protected JLabel            l_Leger2        = new JLabel();
    protected JLabel            l_Message       = new JLabel(" ");
    protected JXDatePicker      vchDate         = DateSetter.picker();
    protected JTextField        tf_Ledger1      = new JTextField(24);
    protected JTable            tables          = TableStyle.table("ID", "VCH NO", "LEDGER", "DEBIT", "CREDIT");
    protected Layer             layerEdit       = new Layer(new FlowLayout(FlowLayout.LEFT), "Line");
    protected JComboBox<String> boxLedger       = new JComboBox<>();
    protected JTextField        tf_EditAmount   = new JTextField(10);
    /**
     * Zero rows means as many rows as needed, four columns each.
     */
    protected Layer             layerRefDetail  = new Layer(new GridLayout(0, 4, 6, 4), "Details");
    protected JComboBox<String> boxRefType      = new JComboBox<>();
    protected JTextField        tf_Note         = new JTextField(20);
    protected JComboBox<String> boxPaymentMode  = new JComboBox<>();
    protected JTextField        tf_InstNo       = new JTextField(10);
    protected JTextField        tf_InstDate     = new JTextField(10);
    protected JTextField        tf_SrcBank      = new JTextField(10);
    protected JTextField        tf_Amount       = new JTextField(10);
    protected JButton           btnSave         = new JButton("Save");
}
