/*
 * Edits one statutory tax in an EntryForm: the constructor loads the tax, or starts a fresh one
 * when the id is 0 or no active row is found, fills the ledger choice and, for an existing tax,
 * copies its values into the fields. save checks the name and rates, copies the fields back, works
 * out the total rate and then inserts or updates through StatutoryDb. It returns a message when
 * input is refused and null after the write.
 */
package accounts.ui.statutory;

import accounts.db.statutory.Statutory;
import accounts.db.statutory.StatutoryDb;

import app.utils.xtra.KeyValue;

import globals.DateSetter;

import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import px.press.conf.ui.EntryForm;

/**
 * New (id 0) or edited statutory tax: name, kind, rates, tax ledger and the date it applies from.
 * The total rate is worked out on save.
 */
public class Statutory_Add extends EntryForm {

    final JTextField tfName = new JTextField(20);
    /**
     * The three choice boxes are made editable below, so a value outside the preset list can be
     * typed and is saved as text.
     */
    final JComboBox<String> cbType = new JComboBox<>(new String[]{"GST", "VAT", "OTHER"});
    final JTextField tfDescription = new JTextField(20);
    final JComboBox<String> cbNature = new JComboBox<>(new String[]{"OUTPUT", "INPUT"});
    final JComboBox<String> cbTaxability = new JComboBox<>(new String[]{"TAXABLE", "EXEMPT", "NIL RATED"});
    final JTextField tfIgst = new JTextField("0", 6);
    final JTextField tfSgst = new JTextField("0", 6);
    final JTextField tfCgst = new JTextField("0", 6);
    final JTextField tfCess = new JTextField("0", 6);
    final JTextField tfVat = new JTextField("0", 6);
    final JComboBox<KeyValue> cbLedger = new JComboBox<>();
    final JXDatePicker dpFrom = DateSetter.picker();
    private final Statutory tax;

    public Statutory_Add(long id) {
        super(id == 0 ? "New Statutory Tax" : "Edit Statutory Tax");
        Statutory s = id == 0 ? null : new StatutoryDb().getById(id);
        // A deleted or missing id gives a fresh Statutory with id 0, so save then inserts a new
        // row instead of updating.
        tax = s == null ? new Statutory() : s;
        cbType.setEditable(true);
        cbNature.setEditable(true);
        cbTaxability.setEditable(true);
        for (KeyValue kv : new StatutoryDb().ledgers()) {
            cbLedger.addItem(kv);
        }
        // Today is the default; an existing tax with a stored date other than 0 overrides it
        // below.
        dpFrom.setDate(new Date());
        rows("Tax Name", tfName, "Tax Type", cbType, "Description", tfDescription, "Nature", cbNature,
                "Taxability", cbTaxability, "Integrated Tax (IGST) %", tfIgst, "State Tax (SGST) %", tfSgst,
                "Central Tax (CGST) %", tfCgst, "Cess %", tfCess, "VAT %", tfVat, "Tax Ledger", cbLedger,
                "Applicable From", dpFrom);

        if (tax.getId() != 0) {
            tfName.setText(tax.getTaxName());
            cbType.setSelectedItem(tax.getTaxType());
            tfDescription.setText(tax.getTaxDescription());
            cbNature.setSelectedItem(tax.getTaxNature());
            cbTaxability.setSelectedItem(tax.getTaxability());
            tfIgst.setText("" + tax.getIntegratedTax());
            tfSgst.setText("" + tax.getStateTax());
            tfCgst.setText("" + tax.getCentralTax());
            tfCess.setText("" + tax.getCess());
            tfVat.setText("" + tax.getVat());
            select(cbLedger, tax.getLedgerId());
            if (tax.getApplicableFrom() != 0) {
                dpFrom.setDate(new Date(tax.getApplicableFrom()));
            }
        }
    }

    /** IGST stands for SGST + CGST (the same rate across states), so the larger of the two counts. */
    private static double totalOf(Statutory s) {
        return Math.max(s.getIntegratedTax(), s.getStateTax() + s.getCentralTax()) + s.getCess() + s.getVat();
    }

    @Override
    protected String save() {
        String name = tfName.getText().trim();
        if (name.isEmpty()) {
            return "Enter the tax name";
        }
        // Parsing stops at the first bad rate; rates parsed before it are already set on tax, but
        // nothing is written.
        try {
            tax.setIntegratedTax(Double.parseDouble(tfIgst.getText().trim()));
            tax.setStateTax(Double.parseDouble(tfSgst.getText().trim()));
            tax.setCentralTax(Double.parseDouble(tfCgst.getText().trim()));
            tax.setCess(Double.parseDouble(tfCess.getText().trim()));
            tax.setVat(Double.parseDouble(tfVat.getText().trim()));
        } catch (NumberFormatException ex) {
            return "Rates must be numbers";
        }
        tax.setTaxName(name);
        tax.setTaxType(String.valueOf(cbType.getSelectedItem()).trim());
        tax.setTaxDescription(tfDescription.getText().trim());
        tax.setTaxNature(String.valueOf(cbNature.getSelectedItem()).trim());
        tax.setTaxability(String.valueOf(cbTaxability.getSelectedItem()).trim());
        // Example: IGST 18, SGST 9, CGST 9, cess 1 and VAT 0 give max(18, 18) + 1 = 19.
        tax.setTotalTax(totalOf(tax));
        // The cast holds because cbLedger is not editable and always has at least the NONE entry,
        // which a Swing combo box selects when it is added first.
        tax.setLedgerId(((KeyValue) cbLedger.getSelectedItem()).getLong());
        tax.setApplicableFrom(dpFrom.getDate() == null ? 0 : dpFrom.getDate().getTime());
        if (tax.getId() == 0) {
            // Storing the returned id makes a second save on the same form update that row, when
            // the id is not 0, rather than insert again.
            tax.setId(new StatutoryDb().insert(tax));
        } else {
            new StatutoryDb().update(tax);
        }
        return null;
    }
}
