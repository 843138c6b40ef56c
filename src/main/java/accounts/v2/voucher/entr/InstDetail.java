/*
 * Panel that keeps a voucher's payment mode and instrument fields in step with the shared voucher
 * model. Each combo selection and each text edit calls write, which takes the model's current
 * voucher, sets its mode, number, date and upper-cased bank from the fields, and stores it back.
 * setData and reset raise the loading flag while they change the fields, so those changes are not
 * written one at a time; reset then writes once. Enter moves from number to date to bank, and
 * Enter on bank notifies the form through onInstEntered.
 */
package accounts.v2.voucher.entr;

import accounts.models.AcVoucher;
import accounts.v2.voucher.utils.EntryObserver;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Payment mode and instrument (number, date, bank) of a voucher form, kept in the voucher as typed.
 */
public class InstDetail extends JPanel {

    /**
     * Index 0, CASH, is the mode that reset returns to.
     */
    public static final String[] MODES = {"CASH", "CHEQUE", "DD", "NEFT", "RTGS", "UPI", "CARD"};

    public InstDetail(EntryObserver.VoucherModel model, EntryObserver.UIChange uiChange) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        this.model = model;
        for (String m : MODES) boxMode.addItem(m);
        boxMode.addActionListener(e -> write());
        // One listener covers inserts, removals and attribute changes in all three fields, so each
        // keystroke rewrites the whole instrument in the voucher.
        DocumentListener dl = new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { write(); }
            public void removeUpdate(DocumentEvent e) { write(); }
            public void changedUpdate(DocumentEvent e) { write(); }
        };
        for (JTextField tf : new JTextField[]{tfInstNo, tfInstDate, tfBank}) tf.getDocument().addDocumentListener(dl);
        tfInstNo.addActionListener(e -> tfInstDate.requestFocusInWindow());
        tfInstDate.addActionListener(e -> tfBank.requestFocusInWindow());
        tfBank.addActionListener(e -> uiChange.onInstEntered());
        add(new JLabel("Mode"));
        add(boxMode);
        add(new JLabel("Inst. No."));
        add(tfInstNo);
        add(new JLabel("Date"));
        add(tfInstDate);
        add(new JLabel("Bank"));
        add(tfBank);
    }

    /** Shows the voucher's instrument (edit mode) without changing the voucher. */
    public void setData(AcVoucher v) {
        // Without this flag, the combo's action listener and the document listeners would call
        // write while the stored values are being shown.
        loading = true;
        if (!v.getMode().isEmpty()) {
            boxMode.setSelectedItem(v.getMode());
            // A stored mode that is not in MODES cannot be selected, so it is added to the combo
            // and selected; an empty mode leaves the current selection unchanged.
            if (!v.getMode().equals(boxMode.getSelectedItem())) {
                boxMode.addItem(v.getMode());
                boxMode.setSelectedItem(v.getMode());
            }
        }
        tfInstNo.setText(v.getInstNo());
        tfInstDate.setText(v.getInstDate());
        tfBank.setText(v.getBankName());
        loading = false;
    }

    /** Back to cash with no instrument, written into the current voucher. */
    public void reset() {
        loading = true;
        boxMode.setSelectedIndex(0);
        tfInstNo.setText("");
        tfInstDate.setText("");
        tfBank.setText("");
        loading = false;
        // A single write after the flag drops puts CASH and the empty instrument into the voucher.
        write();
    }

    @Override
    public boolean requestFocusInWindow() {
        // Focus given to the panel goes to the mode box, the first field.
        return boxMode.requestFocusInWindow();
    }

    private void write() {
        if (loading) return;
        // The voucher is fetched from the model on every write, so the changes always go to
        // whichever voucher the model holds at that moment.
        AcVoucher v = model.getAcVoucher();
        v.setMode(String.valueOf(boxMode.getSelectedItem()));
        v.setInstNo(tfInstNo.getText().trim());
        v.setInstDate(tfInstDate.getText().trim());
        // Number and date are trimmed, and the bank name is also upper-cased: "state bank " is
        // stored as "STATE BANK".
        v.setBankName(tfBank.getText().trim().toUpperCase());
        model.setAcVoucher(v);
    }

    JComboBox<String>            boxMode    = new JComboBox<>();
    JTextField                   tfInstNo   = new JTextField(8);
    JTextField                   tfInstDate = new JTextField(8);
    JTextField                   tfBank     = new JTextField(10);
    EntryObserver.VoucherModel   model;
    /**
     * True only while setData or reset changes the fields; write does nothing while it is set.
     */
    boolean                      loading;
}
