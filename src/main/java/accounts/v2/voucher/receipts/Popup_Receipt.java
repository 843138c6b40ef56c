/*
 * Popup menu of four actions on the selected row of a receipts table: edit, reference adjustment,
 * print and delete. Each action reads the voucher id from column 0 and the voucher number from
 * column 2 of that row.
 */
package accounts.v2.voucher.receipts;

import accounts.v2.acref.entr.Entr__RefAdjustAgnst;
import accounts.v2.voucher.entr.Ac_Receipt;
import accounts.v2.voucher.utils.Ac_Delete;
import accounts.v2.voucher.utils.Vch_PrintMap;

import java.awt.Font;
import java.awt.Insets;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import reports.preview.ui.PrintView;

import uiAction.win.WindowOpener;

public class Popup_Receipt extends JPopupMenu {
    public Popup_Receipt(JInternalFrame frame, JTable table) {
        this.frame = frame;
        this.table = table;
        this.model = (DefaultTableModel) table.getModel();

        init();
        Actions();
    }

    private void init() {

        edit = new JMenuItem("Edit Voucher");
        refAdjust = new JMenuItem("Ref. Adjustment");
        print = new JMenuItem("Print Voucher");
        delete = new JMenuItem("Delete Voucher");

        // One font and one margin are shared by all four items so they look alike.
        Font f = new Font("Tahoma", Font.PLAIN, 14);
        Insets i = new Insets(5, 5, 5, 5);

        edit.setFont(f);
        refAdjust.setFont(f);
        print.setFont(f);
        delete.setFont(f);

        edit.setMargin(i);
        refAdjust.setMargin(i);
        print.setMargin(i);
        delete.setMargin(i);

        add(edit);
        add(refAdjust);
        add(print);
        add(delete);
    }

    private void Actions() {
        edit.addActionListener(e -> {
            new WindowOpener(frame).OpenDown(
                    new Ac_Receipt(
                            Long.parseLong(
                                    table.getValueAt(table.getSelectedRow(), 0).toString())));
        });

        refAdjust.addActionListener(e -> {
            int row = table.getSelectedRow();
            // The adjustment window is keyed by voucher type "RECEIPT" and the voucher number, not
            // by the id.
            String vchNo = table.getValueAt(row, 2).toString();
            String vchType = "RECEIPT";

            new WindowOpener(frame).OpenDown(new Entr__RefAdjustAgnst(vchType, vchNo));
        });

        print.addActionListener(e -> {
            long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
            // Fills the receipt Jasper layout with the field map that Vch_PrintMap builds for this
            // voucher id and opens it in PrintView.
            String file = "info/print/vch_receipt.jasper";
            Map maps = new Vch_PrintMap().getVchMap(id);

            new PrintView().view(file, maps);
        });

        delete.addActionListener(e -> {
            int row = table.getSelectedRow();
            long id = Long.parseLong(table.getValueAt(row, 0).toString());
            String vchNo = table.getValueAt(row, 2).toString();

            int ans = JOptionPane.showConfirmDialog(null, "Record will be deleted. Proceed? ");
            if (ans != JOptionPane.OK_OPTION) return;

            boolean deleted = new Ac_Delete(id, vchNo).receipt();
            // getValueAt reads by view row, but removeRow needs the model index, so the row is
            // converted first; on a sorted or filtered table the right row is removed.
            if (deleted) model.removeRow(table.convertRowIndexToModel(row));
        });

    }

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    JMenuItem edit, refAdjust, print, delete;
}
