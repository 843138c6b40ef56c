/*
 * Lists papers in a JTable with size, GSM and prices, reloading on F5, searching on each key
 * release in the search field, and opening the setup window for a new or selected paper. Both
 * setupUI overloads must run before loadAll and setActions. loadAll and loadSearch fetch on the
 * calling thread into pList, which loadTable turns into rows and a count. Search sends the
 * uppercased text to the loader instead of filtering rows in place.
 */
package px.press.conf.paper.utils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import px.press.conf.paper.ui.Paper_Setup;
import px.press.db.conf.paper.PaperLoader;
import px.press.db.conf.paper.PaperSave;
import px.press.db.models.Paper;

import uiAction.table.TableKeysAction;
import uiAction.tfield.TFieldKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Load__Papers {


    public Load__Papers(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setupUI(JTable table){
        this.table = table;
        model = (DefaultTableModel) table.getModel();
        ts = new TableStyle(table);
        ts.changeHeader();
        // Column 3 (GSM) is centered; columns 4 to 8 hold weight, kg price, sheet, sheet price and
        // ream price and are right-aligned.
        ts.cellAlign(3, TableStyle.CELL_ALIGN_CENTER);
        ts.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(6, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(7, TableStyle.CELL_ALIGN_RIGHT);
        ts.cellAlign(8, TableStyle.CELL_ALIGN_RIGHT);
        ts.ClearRows();
    }

    public void setupUI(JTextField tf, JLabel count, JLabel L_Total){
        tf_Search = tf;
        L_Count = count;
        this.L_Total = L_Total;
    }

    /**
     * L_Total is set only by a full load. L_Count is set by loadTable, also to 0 for an empty
     * result.
     */
    public void loadAll(){
        pList = new PaperLoader().getAllPaper();
        L_Total.setText(pList.size()+"");
        loadTable();
    }

    public void loadSearch(){
        // The text is uppercased before the query, for example "art" becomes "ART"; L_Total is not
        // changed.
        pList = new PaperLoader().getPapers(tf_Search.getText().toUpperCase());
        loadTable();
    }

    public void setActions(){
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusOnSearch(tf_Search);
        wKey.setFocusOnTable(table);
        wKey.setCtrlN(() -> {
            new WindowOpener(frame).Open(new Paper_Setup());
        });
        wKey.setF5(() -> {
            loadAll();
        });

        TableKeysAction tKey = new TableKeysAction(table);
        tKey.setENTER(() -> {
            new WindowOpener(frame).Open(new Paper_Setup(getSelectedId()));
        });

        tKey.setDELETE(() -> {
            // row is a view index and is passed to removeRow unconverted, which matches the model
            // row only while the table's rows are not sorted or filtered.
            int row = table.getSelectedRow();
            if (row < 0) return;
            long id = getSelectedId();

            int ans = JOptionPane.showConfirmDialog(null, "Record will be deleted. Proceed?");
            // No, Cancel or closing the dialog all abort.
            if(ans != JOptionPane.YES_OPTION){
                return;
            }

            PaperSave save = new PaperSave();
            // Only a true result removes the row; pList and both labels keep their old values.
            if(save.delete(id)){
                model.removeRow(row);
            }
        });

        new TFieldKeys(tf_Search).onKeyRelease(() -> {
            loadSearch();
        });

    }

    private void loadTable() {
        ts.ClearRows();
        if (pList.isEmpty()) {
            // An empty result returns before adding rows, so the table is left cleared.
            L_Count.setText("0 Records found");
            return;
        }
        
        for (Paper item : pList) {
            // Example: width 23, height 36, weight 4.567 and kg price 72.26 show as "23 x 36",
            // "4.6" and "72.3".
            model.addRow(new Object[]{"" + item.getId(),
                "" + item.getPaperName(),
                "" + item.getWidth() + " x " + item.getHeight(),
                String.valueOf(item.getGsm()),
                df1.format(item.getWeight()),
                df2.format(item.getKgPrice()),
                String.valueOf(item.getSheet()),
                df2.format(item.getSheetPrice()),
                df2.format(item.getReamPrice())});
        }
        model.fireTableDataChanged();
        L_Count.setText(pList.size() + " Records found");
    }

    private long getSelectedId(){
        return Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
    }

    ArrayList<Paper> pList = new ArrayList<>();
    /**
     * df1 and df2 use the same pattern, so every formatted column shows one decimal digit.
     */
    DecimalFormat df1 = new DecimalFormat("0.0");
    DecimalFormat df2 = new DecimalFormat("0.0");
    private JTable table;
    private DefaultTableModel model;
    JTextField tf_Search;
    TableStyle ts;

    JLabel L_Count;
    JLabel L_Total;
    private JInternalFrame frame;
}
