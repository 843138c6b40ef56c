/*
 * Shows paper types (qualities) in a table of id, serial number and type name, filled either by a
 * background load or by lists pushed through the RxPapers type observable. setTable must run
 * before any filling and setUI before setActions. Both paths replace typeList and call
 * setTableItem, which rebuilds every row. Ctrl+N opens an empty type window, and Enter opens the
 * selected type by id.
 */
package px.press.conf.paper.utils;

import app.utils.xtra.Background;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingWorker;
import javax.swing.table.DefaultTableModel;

import px.press.conf.paper.ui.Paper_Type;
import px.press.db.conf.paper.PaperTypeDb;
import px.press.db.models.PaperTypes;
import px.press.db.rx.RxPapers;

import uiAction.table.TableKeysAction;
import uiAction.table.TableRowFilter;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

import uistyle.table.style.TableStyle;

public class Utils__Paper_Type_List {

    public Utils__Paper_Type_List(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setTable(JTable table) {
        this.table = table;
        tModel = (DefaultTableModel) table.getModel();
        tStyle = new TableStyle(table);
        tStyle.changeHeader();
        tStyle.clearRows();
        // Column 0 holds the type id read by the Enter action.
        tStyle.HideColumn(0);
    }

    public void setUI(JTextField tf_Search) {
        this.tf_Search = tf_Search;
    }

    public void setObserver() {
        Observer<ArrayList<PaperTypes>> observer = new Observer<ArrayList<PaperTypes>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ArrayList<PaperTypes> t) {
                // Each emission replaces the whole list and redraws the table.
                typeList = t;
                setTableItem();
            }

            // Errors are ignored, so a failed stream leaves the table as it was.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        // Each call adds another subscription, and the Disposable is not kept.
        RxPapers.get().getPaperTypes().subscribe(observer);
    }

    public void loadAll() {
        SwingWorker<Void, Void> task = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // Assigned on the worker thread; done() reads it after the background work has
                // returned.
                typeList = new PaperTypeDb().getAll();
                return null;
            }

            @Override
            protected void done() {
                // When Background.failed reports true, the table keeps its current rows.
                if (Background.failed(this, null)) return;
                setTableItem();
            }
        };

        // A new single-thread executor is created on every call and shut down once the task is in.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(task);
        executor.shutdown();
    }

    private void setTableItem() {
        tStyle.clearRows();
        // Serials follow list order, not ids: types with ids 4, 9 and 15 get serials 1, 2 and 3.
        int slNo = 1;
        for (PaperTypes type : typeList) {
            tModel.addRow(new Object[]{
                String.valueOf(type.getId()),
                String.valueOf(slNo),
                type.getTypeName()
            });
            slNo++;
        }
        // Tells the table that all data changed once every row has been added.
        tModel.fireTableDataChanged();
    }

    public void setActions() {
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusOnTable(table);
        wKey.setFocusOnSearch(tf_Search);
        wKey.setCtrlN(() -> {
            new WindowOpener(frame).OpenDown(new Paper_Type());
        });
        TableKeysAction tKey = new TableKeysAction(table);
        tKey.setENTER(() -> {
            // Needs a selected row; the id text in column 0 is parsed to a long for the window.
            long id = Long.parseLong(table.getValueAt(table.getSelectedRow(), 0).toString());
            new WindowOpener(frame).OpenDown(new Paper_Type(id));
        });

        // Filters the rows already in the table as the user types, without a new load.
        new TableRowFilter(table).filterOnKeyPress(tf_Search);
    }
    JTextField tf_Search;
    ArrayList<PaperTypes> typeList = new ArrayList<>();
    TableStyle tStyle;
    DefaultTableModel tModel;
    JTable table;
    JInternalFrame frame;
}
