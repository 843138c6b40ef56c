/*
 * Builds the right-click menu for a debit-note list table, with edit, print and delete actions for
 * the selected voucher. Each action reads the voucher id as a long from hidden column 0 of the
 * selected row. Edit opens a debit-note entry window for that id. Print fills a report parameter
 * map and previews the debit-note report. Delete asks for confirmation, calls Ac_Delete and then
 * drops the voucher's rows from the table.
 */
package accounts.v2.voucher.drnote;

import accounts.v2.voucher.entr.Ac_DebitNote;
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

import uistyle.table.style.TableStyle;

public class Popup_DrNote extends JPopupMenu {

    JInternalFrame frame;
    JTable table;
    DefaultTableModel model;
    JMenuItem edit, print, delete;

    public Popup_DrNote(JInternalFrame frame, JTable table) {
        this.frame = frame;
        this.table = table;
        // The cast needs a DefaultTableModel behind the table; any other model type throws
        // ClassCastException here.
        this.model = (DefaultTableModel) table.getModel();
        init();
        // Actions attaches listeners to the items that init creates, so init must run first or the
        // items are still null.
        Actions();
    }

    private void init() {
        edit = new JMenuItem("Edit Voucher");
        print = new JMenuItem("Print Voucher");
        delete = new JMenuItem("Delete Voucher");

        Font f = new Font("Tahoma", Font.PLAIN, 14);
        Insets i = new Insets(5, 5, 5, 5);

        edit.setFont(f);
        print.setFont(f);
        delete.setFont(f);

        edit.setMargin(i);
        print.setMargin(i);
        delete.setMargin(i);

        add(edit);
        add(print);
        add(delete);

    }

    private void Actions() {

        edit.addActionListener(e -> new WindowOpener(frame).OpenDown(
                new Ac_DebitNote(Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString()))
        ));

        print.addActionListener(e -> {
            long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
            String file = "info/print/vch_dr_note.jasper";
            // The report parameters come from the stored voucher looked up by id, not from the
            // table's cell text.
            Map maps = new Vch_PrintMap().getVchMap(id);
            new PrintView().view(file, maps);
        });

        delete.addActionListener(e -> {

            int row = table.getSelectedRow();
            long id = Long.parseLong(table.getValueAt(row, 0).toString());
            String vchNo = table.getValueAt(row, 2).toString();
            // Only a voucher's first row carries its number in column 2, so choosing one of its
            // credit or tax rows deletes nothing.
            if(vchNo.isEmpty())return;
            int ans = JOptionPane.showConfirmDialog(null, "Record will be deleted. Proceed? ");
            // The dialog offers Yes, No and Cancel; OK_OPTION has the same value as YES_OPTION, so
            // only Yes goes on.
            if (ans != JOptionPane.OK_OPTION)
                return;

            // The voucher's rows, which sit together under its first row and carry its id, leave the
            // model only when the delete reports success, so a failed delete keeps the record visible.
            boolean deleted = new Ac_Delete(id, vchNo).drNote();
            if (deleted)
                new TableStyle(table).removeRowGroup(row);
        });

    }

}
