package accounts.v2.voucher.entr2;

import accounts.models.AcVoucher;
import accounts.models.Ledgers;

import app.utils.xtra.Decimals;

import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

/**
 * The line step of the multi-line voucher form: the line's ledger (chosen by name) and amount; a
 * saved line opened for editing also fills the form's details.
 */
public class VchEdit {

    public VchEdit(VchEntry form, ArrayList<Ledgers> ledgers) {
        this.form = form;
        this.boxLedger = form.boxLedger;
        this.tf_EditAmount = form.tf_EditAmount;
        this.ledgers = ledgers;
        for (Ledgers l : ledgers) boxLedger.addItem(l.getLedgerName());
        AutoCompleteDecorator.decorate(boxLedger);
        clear();
    }

    /**
     * Shows a saved line: its Dr ledger when drSide, else its Cr ledger, its amount, and in the
     * details its note, reference type, mode, instrument and bank, so that a save keeps them.
     */
    public void setVoucher(AcVoucher v, boolean drSide) {
        long id = drSide ? v.getDr_ledgerId() : v.getCrLedgerId();
        boxLedger.setSelectedIndex(-1);
        for (int i = 0; i < ledgers.size(); i++) {
            if (ledgers.get(i).getId() == id) boxLedger.setSelectedIndex(i);
        }
        tf_EditAmount.setText(Decimals.get2(v.getAmount()));
        form.boxRefType.setSelectedItem(v.getRefType());
        form.tf_Note.setText(v.getParticulars());
        form.boxPaymentMode.setSelectedItem(v.getMode());
        form.tf_InstNo.setText(v.getInstNo());
        form.tf_InstDate.setText(v.getInstDate());
        form.tf_SrcBank.setText(v.getBankName());
    }

    /** The chosen ledger; an empty Ledgers (id 0) when the name matches none. */
    public Ledgers getSelectedLedger() {
        Object name = boxLedger.getSelectedItem();
        for (Ledgers l : ledgers) {
            if (l.getLedgerName().equals(name)) return l;
        }
        return new Ledgers();
    }

    public void clear() {
        boxLedger.setSelectedIndex(-1);
        tf_EditAmount.setText("");
    }

    VchEntry            form;
    JComboBox<String>   boxLedger;
    JTextField          tf_EditAmount;
    ArrayList<Ledgers>  ledgers;
}
