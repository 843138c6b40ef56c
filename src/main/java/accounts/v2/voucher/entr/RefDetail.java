/*
 * Mirrors a reference-type combo and two text fields into the AcVoucher held by the VoucherModel.
 * Every selection change or text edit calls write, which reads the model's voucher, sets the type,
 * the trimmed number and the due date, and hands the voucher back. setData and reset raise the
 * loading flag so that their own changes skip write. reset then writes once itself. Enter in the
 * number field moves to the due date, and Enter in the due date is passed to the UIChange
 * observer.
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
 * Bill reference of a voucher form (on account, against a bill, or a new bill with its number and
 * due date), kept in the voucher as typed.
 */
public class RefDetail extends JPanel {

    /**
     * Index 0 is the default that setData uses for an empty type and that reset selects.
     * VoucherEntry.refAdjustment compares these exact strings, and the multi-line form fills its
     * own combo from this array.
     */
    public static final String[] TYPES = {"ON ACCOUNT", "AGAINST REF", "NEW_REF"};

    public RefDetail(EntryObserver.VoucherModel model, EntryObserver.UIChange uiChange) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        this.model = model;
        // The items are added before the action listener is attached, so selecting the first added
        // item writes nothing during construction.
        for (String t : TYPES) boxRefType.addItem(t);
        boxRefType.addActionListener(e -> write());
        // One listener serves both documents. A setText fires a remove and then an insert, and
        // each one rewrites all three values.
        DocumentListener dl = new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { write(); }
            public void removeUpdate(DocumentEvent e) { write(); }
            public void changedUpdate(DocumentEvent e) { write(); }
        };
        tfRefNo.getDocument().addDocumentListener(dl);
        tfDueDate.getDocument().addDocumentListener(dl);
        tfRefNo.addActionListener(e -> tfDueDate.requestFocusInWindow());
        // What happens after the due date is left to the observer; VoucherEntry moves the focus to
        // the note.
        tfDueDate.addActionListener(e -> uiChange.onRefEntered());
        add(new JLabel("Ref."));
        add(boxRefType);
        add(new JLabel("Ref. No."));
        add(tfRefNo);
        add(new JLabel("Due Date"));
        add(tfDueDate);
    }

    /** Shows the voucher's reference (edit mode) without changing the voucher. */
    public void setData(AcVoucher v) {
        loading = true;
        // An empty type shows as ON ACCOUNT.
        boxRefType.setSelectedItem(v.getRefType().isEmpty() ? TYPES[0] : v.getRefType());
        tfRefNo.setText(v.getRefNo());
        tfDueDate.setText(v.getRefDueDate());
        loading = false;
    }

    /** Back to on account, written into the current voucher. */
    public void reset() {
        loading = true;
        boxRefType.setSelectedIndex(0);
        tfRefNo.setText("");
        tfDueDate.setText("");
        loading = false;
        // Runs after loading is cleared, so the defaults reach the voucher in one write.
        write();
    }

    @Override
    public boolean requestFocusInWindow() {
        return boxRefType.requestFocusInWindow();
    }

    private void write() {
        // Set only while setData or reset fill the fields.
        if (loading) return;
        AcVoucher v = model.getAcVoucher();
        v.setRefType(String.valueOf(boxRefType.getSelectedItem()));
        v.setRefNo(tfRefNo.getText().trim());
        v.setRefDueDate(tfDueDate.getText().trim());
        model.setAcVoucher(v);
    }

    JComboBox<String>            boxRefType = new JComboBox<>();
    JTextField                   tfRefNo    = new JTextField(8);
    JTextField                   tfDueDate  = new JTextField(8);
    EntryObserver.VoucherModel   model;
    boolean                      loading;
}
