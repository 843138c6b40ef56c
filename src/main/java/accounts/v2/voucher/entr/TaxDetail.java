package accounts.v2.voucher.entr;

import accounts.db.statutory.Statutory;
import accounts.db.statutory.StatutoryDb;
import accounts.models.AcVoucher;
import accounts.v2.voucher.utils.EntryObserver;

import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Tax choice of a voucher form: the statutory taxes, written into the voucher when picked.
 */
public class TaxDetail extends JPanel {

    public TaxDetail(EntryObserver.VoucherModel model, EntryObserver.UIChange uiChange) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        this.model = model;
        boxTax.addItem("NO TAX");
        try {
            taxes = new StatutoryDb().all();
        } catch (IllegalStateException ex) {
            taxes = new ArrayList<>();
        }
        for (Statutory s : taxes) boxTax.addItem(s.getTaxName() + " @" + s.getTotalTax() + "%");
        // keys move through the list; the choice counts on Enter or a click
        boxTax.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
        boxTax.addActionListener(e -> {
            if (loading) return;
            write();
            uiChange.onTaxEntered();
        });
        add(new JLabel("Tax"));
        add(boxTax);
    }

    /** Shows the voucher's tax (edit mode) without changing the voucher. */
    public void setData(AcVoucher v) {
        loading = true;
        boxTax.setSelectedIndex(0);
        for (int i = 0; i < taxes.size(); i++) {
            if (taxes.get(i).getId() == v.getStatutoryId() && v.getStatutoryId() != 0) boxTax.setSelectedIndex(i + 1);
        }
        loading = false;
    }

    /** Back to no tax, written into the current voucher. */
    public void reset() {
        loading = true;
        boxTax.setSelectedIndex(0);
        loading = false;
        write();
    }

    private void write() {
        int i = boxTax.getSelectedIndex() - 1;
        Statutory s = i >= 0 ? taxes.get(i) : new Statutory();
        AcVoucher v = model.getAcVoucher();
        v.setStatutoryId(s.getId());
        v.setStatutoryLedgerId(s.getLedgerId());
        v.setTaxName(s.getTaxName());
        v.setTaxType(s.getTaxType());
        v.setTaxPercentage(s.getTotalTax());
        model.setAcVoucher(v);
    }

    JComboBox<String>            boxTax = new JComboBox<>();
    ArrayList<Statutory>         taxes;
    EntryObserver.VoucherModel   model;
    boolean                      loading;
}
