/*
 * Records journal vouchers for one accounting entry, grouped by aeId, in a Swing form. A
 * background load fills vchList, the table and the header (Dr) ledger. save turns the form into a
 * voucher, inserts it under a fresh number or updates the row opened for edit, and then posts the
 * debit and credit ledger lines. editIndex ties the selected table row to a vchList slot, with -1
 * meaning a new voucher. Deleting a row removes it through Ac_Delete and reloads the whole entry.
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

public class Acc_Journal extends VchEntry {

    /**
     * Without an id the form starts a new entry, drawing its aeId from AutoIncrement.
     */
    public Acc_Journal() {
        aeId = AutoIncrement.get().getId();
    }

    /**
     * this.aeId is set again because the field initializer aeId = 0 runs after super(aeId)
     * completes.
     */
    public Acc_Journal(long aeId) {
        super(aeId);
        this.aeId = aeId;
    }

    @Override
    public void setLabels() {
        l_Headline.setText("JOURNAL");
        l_Leger1.setText(" Ledger A/c | Dr ");
        l_Leger2.setText(" Ledger A/c | Cr ");
        VOUCHER_TYPE = "JOURNAL";
    }

    @Override
    public void loadForEdit() {
        System.out.println("Opening in edit mode..");
        SwingWorker loader = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                vchList = new AcVchList().LoadListByAEId(aeId);
                // Empty once the entry's last voucher is deleted; the header ledger then stays.
                // Otherwise the header ledger comes from the first voucher's Dr side.
                if (vchList.isEmpty()) return null;
                long ledgerId = vchList.get(0).getDr_ledgerId();
                ledger1 = new LedgerLoader().getLedger(ledgerId);
                return null;
            }

            @Override
            protected void done() {
                if (Background.failed(this, Acc_Journal.this)) return;
                // Reset so that the next save after a reload is treated as a new voucher.
                editIndex = -1;
                utils.setList(vchList);
                // With no vouchers left, rows are cleared and the header ledger and date keep
                // their previous values.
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
        setVoucher();
        // Only new vouchers take a number; an edited voucher keeps the number it already had.
        if (editIndex == -1) {
            setVoucherNo();
            insert();
        } else {
            update();
        }
    }

    private void setVoucher() {
        // A fresh AcVoucher is built only for inserts; edits modify the object picked in
        // openForEdit, keeping its id for update.
        if (editIndex == -1) {
            voucher = new AcVoucher();
        }
        voucher.setAeId(aeId);
        voucher.setVoucherType(VOUCHER_TYPE);
        // Dr side is the header ledger1 and Cr side is ledger2 chosen in the edit layer.
        voucher.setDr_ledgerId(ledger1.getId());
        voucher.setDr_ledgerName(ledger1.getLedgerName());
        voucher.setCrLedgerId(ledger2.getId());
        voucher.setCrLedgerName(ledger2.getLedgerName());
        voucher.setLogdate(getSelectedDate());
        voucher.setRefType(boxRefType.getSelectedItem().toString());
        voucher.setParticulars(tf_Note.getText());
        voucher.setAmount(TFieldValue.getDouble(tf_Amount));
        // Both amount fields read tf_Amount, so the two ledger postings balance.
        voucher.setTotalAmount(TFieldValue.getDouble(tf_Amount));
    }

    private void setVoucherNo() {
        int num = new Account_Voucher_Save().getMaxNum(VOUCHER_TYPE);
        // The voucher number is the fiscal year, a slash and the number from getMaxNum; for
        // example, 42 gives the fiscal year followed by "/42".
        String vchNo = Application.FISCAL_YEAR + "/" + num;
        voucher.setNum(num);
        voucher.setVoucherNo(vchNo);
    }

    private void insert() {
        Save_Voucher save = new Save_Voucher();
        long newIid = save.insert(voucher);
        // A non-positive id leaves the form filled and nothing posted.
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
            // editIndex must still point at the slot from openForEdit here; it is cleared only
            // after the list is updated.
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
        // Subtracting one turns the table row into a list index; row 1 is the first voucher.
        editIndex = tables.getSelectedRow() - 1;
        System.out.println("Selected row: " + editIndex);
        voucher = vchList.get(editIndex);
        new Ac_Delete(voucher.getId(), voucher.getVoucherNo()).journal();
        // The entry is reloaded from the database instead of removing the voucher from vchList
        // directly.
        loadForEdit();
    }

    @Override
    public void updateLedgers() {
        // Debit amount goes in the fifth argument and credit in the sixth; each posting names the
        // opposite ledger. For 1200, ledger1 is debited 1200 and ledger2 credited 1200.
        new AcUpdater("JOURNAL", voucher.getVoucherNo()).Update(
                ledger1.getId(), getSelectedDate(), ledger2.getLedgerName(), voucher.getParticulars(), voucher.getTotalAmount(), 0
        );
        new AcUpdater("JOURNALS", voucher.getVoucherNo()).Update(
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
        // Moves the edit layer's ledger and amount into the form, then shows the reference layer
        // for boxRefType, which setVoucher reads.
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
    String VOUCHER_TYPE = "JOURNAL";
}
