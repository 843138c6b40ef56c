/*
 * Drives a two-field ledger picker: each text field runs its own ledger search, results fill one
 * shared JTable, and Enter on a row reports the chosen ledger back through UIChange. Gaining focus
 * records the active field as 1 or 2 through UIChange and shows that field's last results; each
 * key release reruns the search using the search type set by setLedgers. The table always shows
 * whichever list the ledgers field points to at that moment. setSearchFields must come before
 * setTFActions, which adds listeners to both fields; without setLedgers both fields search with
 * SEARCH_TYPE_ANY.
 */
package accounts.v2.voucher.utils;

import accounts.db.ledger.loader.LedgerList__AcVoucher;
import accounts.models.Ledgers;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import uiAction.table.OnTableKey;
import uiAction.table.TableKeysAction;

import uistyle.table.style.TableStyle;

public class UIAction__LedgerLoader {

    /**
     * Chooses which LedgerList__AcVoucher query a field runs; any other value falls back to
     * searchAny.
     */
    public static final int SEARCH_TYPE_ANY             = 0;
    public static final int SEARCH_TYPE_CASH_BANK_EXCL  = 1;
    public static final int SEARCH_TYPE_CASH_BANK       = 2;

    /**
     * Search type per field, 0 by default, which is SEARCH_TYPE_ANY.
     */
    int                             ledgerListType1         = 0;
    int                             ledgerListType2         = 0;
    EntryObserver.UIChange          uiChange;
    EntryObserver.VoucherModel      vchMdl;
    /**
     * Points at ledger1 or ledger2 itself rather than a copy, so loadTable shows the active
     * field's list.
     */
    ArrayList<Ledgers>              ledgers                 = new ArrayList<>();
    /**
     * Last results for each field; both start empty, so focusing a field before typing shows an
     * empty table.
     */
    ArrayList<Ledgers>              ledger1                 = new ArrayList<>();
    ArrayList<Ledgers>              ledger2                 = new ArrayList<>();
    JTextField                      tf_ledger1;
    JTextField                      tf_ledger2;
    TableStyle                      ts;
    JTable                          table;
    DefaultTableModel               tModel;

    public UIAction__LedgerLoader(EntryObserver.UIChange uiChange, JTable table) {
        this.uiChange = uiChange;
        this.table = table;

        initTable();
    }

    /**
     * Column 0 holds the ledger id and is hidden; the Enter action reads it back, so the column
     * order must stay id then name.
     */
    private void initTable() {
        ts = new TableStyle(table);
        tModel = (DefaultTableModel) table.getModel();
        ts.changeHeader();
        ts.HideColumn(0);
        ts.ClearRows();
    }

    public void setSearchFields(JTextField tf_ledger1, JTextField tf_ledger2) {
        this.tf_ledger1 = tf_ledger1;
        this.tf_ledger2 = tf_ledger2;
    }

    public void setLedgers(int type1, int type2) {
        this.ledgerListType1 = type1;
        this.ledgerListType2 = type2;
    }

    public void setTFActions() {
        tf_ledger1.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                uiChange.setFocusedLedger(1);
                // Switching fields swaps the visible list without querying again.
                ledgers = ledger1;
                loadTable();
            }

        });

        tf_ledger2.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                uiChange.setFocusedLedger(2);
                ledgers = ledger2;
                loadTable();
            }

        });

        tf_ledger1.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // Down arrow hands focus to the table with its first row selected, when the table
                // has rows. Every other released key, modifiers included, and Down on an empty
                // table rerun the search on the upper-cased text.
                if (e.getKeyCode() == KeyEvent.VK_DOWN && table.getRowCount() > 0) {
                    table.requestFocus();
                    table.setRowSelectionAllowed(true);
                    table.setRowSelectionInterval(0, 0);
                } else {
                    searchLedger1(tf_ledger1.getText().toUpperCase());
                    loadTable();
                }
            }
        });

        tf_ledger2.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_DOWN && table.getRowCount() > 0) {
                    table.requestFocus();
                    table.setRowSelectionAllowed(true);
                    table.setRowSelectionInterval(0, 0);
                } else {
                    searchLedger2(tf_ledger2.getText().toUpperCase());
                    loadTable();
                }
            }
        });
    }

    public void setTableAction() {
        TableKeysAction tkey = new TableKeysAction(table);
        tkey.runOnKey(KeyEvent.VK_BACK_SPACE, new OnTableKey() {
            @Override
            public void run() {
                // Backspace in the table returns focus to whichever field was focused last; any
                // other value moves nothing.
                if (uiChange.getFocusedLedger() == 1) {
                    tf_ledger1.grabFocus();
                }
                if (uiChange.getFocusedLedger() == 2) {
                    tf_ledger2.grabFocus();
                }
            }
        });

        tkey.runOnKey(KeyEvent.VK_ENTER, new OnTableKey() {
            @Override
            public void run() {
                // The id comes from hidden column 0 of the selected row and is looked up only in
                // the focused field's list. With no row selected nothing is picked.
                int row = table.getSelectedRow();
                if (row < 0) return;
                // The cell holds the long that loadTable stored, so its text parses back to the
                // same id.
                long id = Long.parseLong(table.getValueAt(row, 0).toString());
                Ledgers lejr;

                if (uiChange.getFocusedLedger() == 1) {
                    lejr = getSelectedLedger(id, 1);
                    uiChange.onLedger1Selected(lejr);
                }

                if (uiChange.getFocusedLedger() == 2) {
                    lejr = getSelectedLedger(id, 2);
                    uiChange.onLedger2Selected(lejr);
                }
            }
        });
    }

    /**
     * Scans the given list for a matching id; type 1 searches ledger1 and any other value searches
     * ledger2. With no match it returns a new empty Ledgers, so the callbacks never receive null
     * from here.
     */
    private Ledgers getSelectedLedger(long id, int type) {
        Ledgers lejer = new Ledgers();
        if (type == 1) {
            for (Ledgers l : ledger1) {
                if (id == l.getId()) {
                    lejer = l;
                    break;
                }
            }
        } else {
            for (Ledgers l : ledger2) {
                if (id == l.getId()) {
                    lejer = l;
                    break;
                }
            }
        }
        return lejer;
    }

    /**
     * Clears all rows first so results do not pile up, then adds one row of id and name per ledger
     * in list order.
     */
    private void loadTable() {
        ts.ClearRows();
        for (Ledgers ledger : ledgers) {
            tModel.addRow(new Object[]{ledger.getId(), ledger.getLedgerName()});
        }
    }

    /**
     * Queries again on every key release and replaces ledger1 with the result; for example type 1
     * runs searchCashNBankExcluded. Pointing ledgers at the new list is what lets the following
     * loadTable show it.
     */
    private void searchLedger1(String searchText) {
        LedgerList__AcVoucher src = new LedgerList__AcVoucher();
        switch (ledgerListType1) {
            case SEARCH_TYPE_ANY:
                ledger1 = src.searchAny(searchText).get();
                ledgers = ledger1;
                break;
            case SEARCH_TYPE_CASH_BANK_EXCL:
                ledger1 = src.searchCashNBankExcluded(searchText).get();
                ledgers = ledger1;
                break;
            case SEARCH_TYPE_CASH_BANK:
                ledger1 = src.searchCashNBank(searchText).get();
                ledgers = ledger1;
                break;
                default:
                    ledger1 = src.searchAny(searchText).get();
                    ledgers = ledger1;
        }
    }

    /**
     * Same as searchLedger1 but for the second field, using ledgerListType2 and ledger2.
     */
    private void searchLedger2(String searchText) {
        LedgerList__AcVoucher src = new LedgerList__AcVoucher();
        switch (ledgerListType2) {
            case SEARCH_TYPE_ANY:
                ledger2 = src.searchAny(searchText).get();
                ledgers = ledger2;
                break;
            case SEARCH_TYPE_CASH_BANK_EXCL:
                ledger2 = src.searchCashNBankExcluded(searchText).get();
                ledgers = ledger2;
                break;
            case SEARCH_TYPE_CASH_BANK:
                ledger2 = src.searchCashNBank(searchText).get();
                ledgers = ledger2;
                break;
            default:
                ledger2 = src.searchAny(searchText).get();
                ledgers = ledger2;
        }
    }

}
