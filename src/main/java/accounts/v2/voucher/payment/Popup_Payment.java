/*
 * Right-click menu for a payment voucher table that offers edit, reference adjustment, print and
 * delete for the selected row. Each handler reads the row selected when its item is clicked. It
 * takes the voucher id from column 0 and the voucher number from column 3, and hands them to the
 * matching entry window, to the print view or to Ac_Delete.
 */
package accounts.v2.voucher.payment;

import accounts.v2.acref.entr.Entr__RefAdjustAgnst;
import accounts.v2.voucher.entr.Ac_Payment;
import accounts.v2.voucher.utils.Ac_Delete;
import accounts.v2.voucher.utils.Vch_PrintMap;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Map;

import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import reports.preview.ui.PrintView;

import uiAction.win.WindowOpener;

public class Popup_Payment extends JPopupMenu {

    public Popup_Payment(JInternalFrame frame, JTable table) {
        this.frame = frame;
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        // init must come before Actions, which attaches listeners to the items that init creates;
        // in the other order those items would still be null.
        init();
        Actions();
    }

    private void init() {
        edit = new JMenuItem("Edit Voucher");
        refAdjust = new JMenuItem("Ref. Adjustment");
        print = new JMenuItem("Print Voucher");
        delete = new JMenuItem("Delete Voucher");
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
        edit.addActionListener((ActionEvent e) -> {
            new WindowOpener(frame).OpenDown(new Ac_Payment(
                    Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString()))
            );
        });
        refAdjust.addActionListener((ActionEvent e) -> {
            int row  = table.getSelectedRow();
            String vchNo = table.getValueAt(row, 3).toString();
            // The adjustment window always opens for the PAYMENT type, paired with this voucher
            // number.
            String vchType = "PAYMENT";

            new WindowOpener(frame).OpenDown(new Entr__RefAdjustAgnst(vchType, vchNo));
        });
        print.addActionListener((ActionEvent e) -> {
            long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
            String file = "info/print/vch_payment.jasper";
            // Vch_PrintMap builds the report parameters for this id, and PrintView fills them into
            // the compiled vch_payment report.
            Map maps = new Vch_PrintMap().getVchMap(id);
            new PrintView().view(file, maps);
        });
        delete.addActionListener((ActionEvent e) -> {
            int row  = table.getSelectedRow();
            long id = Long.parseLong(table.getValueAt(row, 0).toString());
            String vchNo = table.getValueAt(row, 3).toString();
                // Only YES continues; any other answer leaves the voucher in place.
                int ans = JOptionPane.showConfirmDialog(null, "Record will be deleted. Proceed? ");
                if (ans != JOptionPane.YES_OPTION) {
                    return;
                }
                boolean deleted = new Ac_Delete(id, vchNo).payment();
                if(deleted) {
                    // getSelectedRow is a view index, and converting it removes the right model
                    // row even when the table is sorted or filtered. The row goes only after
                    // Ac_Delete reports success.
                    model.removeRow(table.convertRowIndexToModel(row));
                }
        });
    }
    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    JMenuItem edit, refAdjust, print, delete;
}
