package accounts.ui.statutory;

import accounts.db.statutory.Statutory;
import accounts.db.statutory.StatutoryDb;

import conf.Application;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import uiAction.table.TableKeysAction;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

/**
 * Masters > Statutory: the taxes of STATUTORY_MASTER, which job types and vouchers use; New
 * (Ctrl+N), Edit (Enter), Delete.
 */
public class Statutory_List extends JInternalFrame {

    final DefaultTableModel model = new DefaultTableModel(new Object[]{"ID", "Tax Name", "Type", "Nature", "Taxability",
        "IGST %", "SGST %", "CGST %", "Cess %", "VAT %", "Total %", "Tax Ledger", "From"}, 0) {
        @Override
        public boolean isCellEditable(int row, int col) {
            return false;
        }
    };
    final JTable table = new JTable(model);
    private final TableStyle ts = new TableStyle(table);

    public Statutory_List() {
        super("Statutory Taxes", true, true, true, true);
        JButton btnNew = new JButton("New");
        JButton btnEdit = new JButton("Edit");
        JButton btnDelete = new JButton("Delete");
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(btnNew);
        top.add(btnEdit);
        top.add(btnDelete);
        top.add(new JLabel("Ctrl+N new | Enter edit | Delete | F5 reload"));
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(table));
        setSize(950, 400);

        ts.changeHeader();
        ts.HideColumn(0);
        btnNew.addActionListener(e -> open(0));
        btnEdit.addActionListener(e -> edit());
        btnDelete.addActionListener(e -> delete());
        WinKeysAction wKey = new WinKeysAction(this);
        wKey.setCtrlN(() -> open(0));
        wKey.setF5(this::loadAll);
        wKey.setFocusOnTable(table);
        TableKeysAction tKey = new TableKeysAction(table);
        tKey.setENTER(this::edit);
        tKey.setDELETE(this::delete);
        loadAll();
    }

    void loadAll() {
        ts.clearRows();
        SimpleDateFormat df = new SimpleDateFormat(Application.DATE_FORMAT);
        for (Statutory s : new StatutoryDb().all()) {
            model.addRow(new Object[]{"" + s.getId(), s.getTaxName(), s.getTaxType(), s.getTaxNature(), s.getTaxability(),
                s.getIntegratedTax(), s.getStateTax(), s.getCentralTax(), s.getCess(), s.getVat(), s.getTotalTax(),
                s.getLedgerName(), s.getApplicableFrom() == 0 ? "" : df.format(new Date(s.getApplicableFrom()))});
        }
    }

    private long selectedId() {
        int row = table.getSelectedRow();
        return row < 0 ? 0 : Long.parseLong(table.getValueAt(row, 0).toString());
    }

    private void open(long id) {
        new WindowOpener(this).Open(new Statutory_Add(id, this::loadAll));
    }

    private void edit() {
        if (selectedId() != 0) {
            open(selectedId());
        }
    }

    private void delete() {
        long id = selectedId();
        if (id == 0 || JOptionPane.showConfirmDialog(this, "Tax will be deleted. Proceed?") != JOptionPane.YES_OPTION) {
            return;
        }
        if (new StatutoryDb().delete(id)) {
            loadAll();
        } else {
            JOptionPane.showMessageDialog(this, "A job type uses this tax, so it is kept");
        }
    }
}
