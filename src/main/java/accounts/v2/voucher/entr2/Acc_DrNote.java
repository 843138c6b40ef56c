/*
 * Records debit-note vouchers for one accounting entry, identified by aeId, in a Swing form.
 * loadForEdit reads the entry's vouchers on a background worker and fills the table and the header
 * ledger. save builds a voucher from the form, then either inserts it with a new number or updates
 * the one chosen by openForEdit, and posts both ledgers through updateLedgers. editIndex, voucher
 * and vchList are shared state: editIndex is -1 for a new voucher, otherwise the vchList slot
 * being edited. The expected order is openForEdit, then onVchEdit, then save; delete removes the
 * selected voucher and reloads the list.
 */
package accounts.v2.voucher.entr2;

import accounts.account_voucher.Account_Voucher_Save;
import accounts.db.acVoucher.loader.AcVchList;
import accounts.db.acVoucher.sav.Save_Voucher;
import accounts.db.account.sav.AcUpdater;
import accounts.db.ledger.LedgerLoader;
import accounts.models.AcVoucher;
import accounts.v2.voucher.utils.Ac_Delete;

import app.db.query.AutoIncrement;
import app.utils.xtra.Background;

import conf.Application;

import java.util.ArrayList;

import javax.swing.SwingWorker;

import uiAction.tfield.TFieldValue;

import uistyle.table.style.TableStyle;

public class Acc_DrNote extends VchEntry {

    /**
     * A new entry takes a fresh aeId from AutoIncrement, so every voucher saved from this form
     * shares that id.
     */
    public Acc_DrNote() {
        aeId = AutoIncrement.get().getId();
    }

    /**
     * Reopens an existing entry. The assignment after super is needed because field initializers,
     * including aeId = 0, run only after super(...) returns.
     */
    public Acc_DrNote(long aeId) {
        super(aeId);
        this.aeId = aeId;
    }

    @Override
    public void setLabels() {
        l_Headline.setText("DEBIT NOTE");
        l_Leger1.setText(" Ledger A/c | Dr ");
        l_Leger2.setText(" Ledger A/c | Cr ");
        VOUCHER_TYPE = "DEBIT NOTE";
    }

    @Override
    public void loadForEdit() {
        System.out.println("Opening in edit mode..");
        SwingWorker loader = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                vchList = new AcVchList().LoadListByAEId(aeId);
                // The list is empty once the entry's last voucher is deleted; the header ledger
                // then stays. Otherwise the first voucher's Dr ledger fills the header ledger.
                if (vchList.isEmpty()) return null;
                long ledgerId = vchList.get(0).getDr_ledgerId();
                ledger1 = new LedgerLoader().getLedger(ledgerId);
                return null;
            }

            @Override
            protected void done() {
                if (Background.failed(this, Acc_DrNote.this)) return;
                // After a reload, list slots may have shifted, so the next save must insert rather
                // than update an old index.
                editIndex = -1;
                utils.setList(vchList);
                if (vchList.isEmpty()) {
                    new TableStyle(tables).clearRows();
                    return;
                }
                utils.loadTableData_DR();
                vchDate.setDateInMillis(vchList.get(0).getLogdate());
                tf_Ledger1.setText(ledger1.getLedgerName());
            }
        };
        loader.execute();
    }

    @Override
    public void save() {
        if (!savable()) {
            return;
        }
        if (layerRefDetail.isVisible()) {
            layerRefDetail.hideLayer();
        }
        // setVoucher must run first, because setVoucherNo writes the number into the voucher
        // object that setVoucher creates.
        setVoucher();
        if (editIndex == -1) {
            setVoucherNo();
            insert();
        } else {
            update();
        }
    }

    private void setVoucher() {
        // In edit mode the voucher from openForEdit is reused, so its id and number carry through
        // to update.
        if (editIndex == -1) {
            voucher = new AcVoucher();
        }
        voucher.setAeId(aeId);
        voucher.setVoucherType(VOUCHER_TYPE);
        // ledger1 is the header (Dr) ledger and ledger2 comes from the edit layer through
        // onVchEdit; both must be set before save.
        voucher.setDr_ledgerId(ledger1.getId());
        voucher.setDr_ledgerName(ledger1.getLedgerName());
        voucher.setCrLedgerId(ledger2.getId());
        voucher.setCrLedgerName(ledger2.getLedgerName());
        voucher.setLogdate(getSelectedDate());
        voucher.setRefType(boxRefType.getSelectedItem().toString());
        voucher.setParticulars(tf_Note.getText());
        // Amount and total come from the same field, so the Dr and Cr postings carry equal
        // figures.
        voucher.setAmount(TFieldValue.getDouble(tf_Amount));
        voucher.setTotalAmount(TFieldValue.getDouble(tf_Amount));
    }

    private void setVoucherNo() {
        // A number is taken only on insert; if getMaxNum returns 15, the voucher number is the
        // fiscal year followed by "/15".
        int num = new Account_Voucher_Save().getMaxNum(VOUCHER_TYPE);
        String vchNo = Application.FISCAL_YEAR + "/" + num;
        voucher.setNum(num);
        voucher.setVoucherNo(vchNo);
    }

    private void insert() {
        Save_Voucher save = new Save_Voucher();
        long newIid = save.insert(voucher);
        // Only a positive id counts as saved; otherwise the list, ledgers and fields are left as
        // they were, so the user can retry.
        if (newIid > 0) {
            voucher.setId(newIid);
            vchList.add(voucher);
            utils.setList(vchList);
            utils.loadTableData_DR();
            updateLedgers();
            clearFields();
        }
    }

    private void update() {
        Save_Voucher save = new Save_Voucher();
        int rows = save.update(voucher);
        if (rows > 0) {
            // The edited voucher replaces its own slot, and editIndex returns to -1 so the next
            // save inserts.
            vchList.set(editIndex, voucher);
            utils.setList(vchList);
            utils.loadTableData_DR();
            updateLedgers();
            clearFields();
            editIndex = -1;
        }
    }

    @Override
    public void delete() {
        // A table row maps to a list index by subtracting one; for example, selected row 3 is
        // vchList index 2.
        editIndex = tables.getSelectedRow() - 1;
        System.out.println("Selected row: " + editIndex);
        voucher = vchList.get(editIndex);
        new Ac_Delete(voucher.getId(), voucher.getVoucherNo()).drNote();
        // Reloading from the database rebuilds vchList and the table and resets editIndex.
        loadForEdit();
    }

    @Override
    public void updateLedgers() {
        // The fifth argument carries the debit and the sixth the credit, and each line names the
        // other ledger. An amount of 500 debits ledger1 by 500 and credits ledger2 by 500.
        new AcUpdater("DEBIT NOTE", voucher.getVoucherNo()).Update(
                ledger1.getId(), getSelectedDate(), ledger2.getLedgerName(), voucher.getParticulars(), voucher.getTotalAmount(), 0
        );
        new AcUpdater("DEBIT NOTES", voucher.getVoucherNo()).Update(
                ledger2.getId(), getSelectedDate(), ledger1.getLedgerName(), voucher.getParticulars(), 0, voucher.getAmount()
        );
    }

    @Override
    public void openForEdit() {
        editIndex = tables.getSelectedRow() - 1;
        System.out.println("Selected row: " + editIndex);
        voucher = vchList.get(editIndex);
        vchEdit.setVoucher(voucher, false);
        layerEdit.showLayer();
        layerEdit.showLayer();
        boxLedger.grabFocus();
    }

    @Override
    public void onVchEdit() {
        // Copies the chosen ledger and amount into the fields that setVoucher reads, then opens
        // the reference layer so boxRefType has a selection before save.
        ledger2 = vchEdit.getSelectedLedger();
        tf_Amount.setText(tf_EditAmount.getText());
        layerEdit.hideLayer();
        layerRefDetail.showLayer();
        boxRefType.grabFocus();
    }

    int editIndex = -1;
    long aeId = 0;
    AcVoucher voucher;
    ArrayList<AcVoucher> vchList = new ArrayList<>();
    String VOUCHER_TYPE = "DEBIT NOTE";

}
