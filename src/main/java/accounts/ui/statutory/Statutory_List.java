/*
 * Lists the statutory tax rows from StatutoryDb in a table and opens Statutory_Add for a new row
 * (id 0) or the selected one. The table's hidden first column holds each row's id as text. The
 * buttons, Ctrl+N, Enter and the Delete key all lead into open, edit and delete. F5 and the
 * EntryForm save hook both call loadAll, which rebuilds the rows from scratch. Delete asks for
 * confirmation first and reloads only when StatutoryDb reports the row removed.
 */
package accounts.ui.statutory;

import accounts.db.statutory.Statutory;
import accounts.db.statutory.StatutoryDb;

import conf.Application;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import px.press.conf.ui.EntryForm;
import px.press.conf.ui.ListFrame;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

/**
 * Masters > Statutory: the taxes of STATUTORY_MASTER, which job types and vouchers use; New
 * (Ctrl+N), Edit (Enter), Delete, search.
 */
public class Statutory_List extends ListFrame {

    /**
     * Built from the table that the ListFrame superclass creates, so the superclass constructor
     * must have run first; it gives the header styling, column hiding and row clearing used below.
     */
    private final TableStyle ts = new TableStyle(table);

    public Statutory_List() {
        super("Statutory Taxes", "Ctrl+N new | Enter edit | Delete | F5 reload", 950, "ID", "Tax Name", "Type", "Nature",
                "Taxability", "IGST %", "SGST %", "CGST %", "Cess %", "VAT %", "Total %", "Tax Ledger", "From");
        JButton btnNew = new JButton("New");
        JButton btnEdit = new JButton("Edit");
        JButton btnDelete = new JButton("Delete");
        top.add(btnNew);
        top.add(btnEdit);
        top.add(btnDelete);

        ts.changeHeader();
        // Column 0 stays in the model for selectedId to read and is only hidden from view.
        ts.HideColumn(0);
        btnNew.addActionListener(e -> open(0));
        btnEdit.addActionListener(e -> edit());
        btnDelete.addActionListener(e -> delete());
        WinKeysAction wKey = new WinKeysAction(this);
        wKey.setCtrlN(() -> open(0));
        wKey.setF5(this::loadAll);
        wKey.setFocusOnTable(table);
        wKey.setFocusOnSearch(tfSearch);
        TableKeysAction tKey = new TableKeysAction(table);
        tKey.setENTER(this::edit);
        tKey.setDELETE(this::delete);
        new TableRowFilter(table).filterOnKeyPress(tfSearch);
        loadAll();
        // Registers loadAll with the entry-form save hook, so the list can be rebuilt after a save
        // without the user pressing F5.
        EntryForm.whenSaved(this, this::loadAll);
    }

    void loadAll() {
        ts.clearRows();
        SimpleDateFormat df = new SimpleDateFormat(Application.DATE_FORMAT);
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        for (Statutory s : new StatutoryDb().all()) {
            // The id is stored as a String so selectedId can parse it back. An applicable-from of
            // 0 shows as blank rather than as the epoch date.
            model.addRow(new Object[]{"" + s.getId(), s.getTaxName(), s.getTaxType(), s.getTaxNature(), s.getTaxability(),
                s.getIntegratedTax(), s.getStateTax(), s.getCentralTax(), s.getCess(), s.getVat(), s.getTotalTax(),
                s.getLedgerName(), s.getApplicableFrom() == 0 ? "" : df.format(new Date(s.getApplicableFrom()))});
        }
    }

    private long selectedId() {
        int row = table.getSelectedRow();
        // Returns 0 when no row is selected. The New action also passes 0 to open, so callers must
        // check for 0 before editing or deleting.
        return row < 0 ? 0 : Long.parseLong(table.getValueAt(row, 0).toString());
    }

    private void open(long id) {
        new WindowOpener(this).Open(new Statutory_Add(id));
    }

    private void edit() {
        if (selectedId() != 0) {
            open(selectedId());
        }
    }

    private void delete() {
        long id = selectedId();
        // Short-circuits: with no selection it returns without a dialog, and any answer but Yes
        // (No, Cancel or closing the dialog) also returns.
        if (id == 0 || JOptionPane.showConfirmDialog(this, "Tax will be deleted. Proceed?") != JOptionPane.YES_OPTION) {
            return;
        }
        // When delete returns false, the tax is reported as used by a job type and the table is
        // left as it is.
        if (new StatutoryDb().delete(id)) {
            loadAll();
        } else {
            JOptionPane.showMessageDialog(this, "A job type uses this tax, so it is kept");
        }
    }
}
