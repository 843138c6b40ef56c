/*
 * Records payment vouchers for one accounting entry, grouped by aeId, in a Swing form: the header
 * ledger1 is the cash or bank account credited, and ledger2 is the payee debited. loadForEdit
 * reloads the entry on a delayed background worker and takes the header from the first voucher's
 * Cr side. save builds a voucher that also carries the payment mode and instrument details,
 * inserts or updates it, and posts both ledgers with a narration built from those details.
 * editIndex, voucher and vchList are shared: editIndex is -1 for a new voucher, otherwise the
 * vchList slot opened by openForEdit.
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
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingWorker;

import uiAction.tfield.TFieldValue;

import uistyle.table.style.TableStyle;

public class Acc_Payment extends VchEntry {

    /**
     * A new payment entry gets a fresh aeId from AutoIncrement.
     */
    public Acc_Payment() {
        aeId = AutoIncrement.get().getId();
    }

    /**
     * aeId is assigned after super because the field initializer aeId = 0 runs once super(...)
     * returns.
     */
    public Acc_Payment(long aeId) {
        super(aeId);
        this.aeId = aeId;
        System.out.println("AEID: " + aeId);
    }

    @Override
    public void setLabels() {
        l_Headline.setText("PAYMENT");
        l_Leger1.setText(" Cash/Bank Ledger | Cr ");
        l_Leger2.setText(" Pay to | Dr ");
    }

    @Override
    public void loadForEdit() {
        SwingWorker loader = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                vchList = new AcVchList().LoadListByAEId(aeId);
                // The header ledger is the credited cash/bank ledger, so it comes from the first
                // voucher's Cr side. The list is empty once the entry's last voucher is deleted;
                // the header ledger then stays.
                if (vchList.isEmpty()) return null;
                long ledgerId = vchList.get(0).getCrLedgerId();
                ledger1 = new LedgerLoader().getLedger(ledgerId);
                return null;
            }

            @Override
            protected void done() {
                if (Background.failed(this, Acc_Payment.this)) return;
                // Cleared so that a save after reloading inserts instead of updating a stale slot.
                editIndex = -1;
                utils.setList(vchList);
                if (vchList.isEmpty()) {
                    new TableStyle(tables).clearRows();
                    return;
                }
                // The CR table loader matches this form, whose header ledger is on the Cr side.
                utils.loadTableData_CR();
                vchDate.setDateInMillis(vchList.get(0).getLogdate());
                tf_Ledger1.setText(ledger1.getLedgerName());
            }
        };
        // The worker runs once, 800 ms later, on a single scheduler thread instead of via
        // execute(). done() is still delivered on the event thread. shutdown() lets the scheduled
        // run go ahead and then ends the thread.
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        executor.schedule(loader, 800, TimeUnit.MILLISECONDS);
        executor.shutdown();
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
        // Only inserts draw a new number; an update keeps the voucher's existing one.
        if (editIndex == -1) {
            setVoucherNo();
            insert();
        } else {
            update();
        }
    }

    private void setVoucher() {
        // In edit mode the voucher from openForEdit is kept, so its id and number reach update
        // unchanged.
        if (editIndex == -1) {
            voucher = new AcVoucher();
        }
        voucher.setAeId(aeId);
        voucher.setVoucherType(VOUCHER_TYPE);
        // The sides are the reverse of debit notes and journals: the payee ledger2 is debited and
        // the header ledger1 is credited.
        voucher.setDr_ledgerId(ledger2.getId());
        voucher.setDr_ledgerName(ledger2.getLedgerName());
        voucher.setCrLedgerId(ledger1.getId());
        voucher.setCrLedgerName(ledger1.getLedgerName());
        voucher.setLogdate(getSelectedDate());
        voucher.setRefType(boxRefType.getSelectedItem().toString());
        voucher.setParticulars(tf_Note.getText());
        // Mode and instrument number and date feed the narration built in updateLedgers; the bank
        // name is stored uppercased.
        voucher.setMode(boxPaymentMode.getSelectedItem().toString());
        voucher.setInstNo(tf_InstNo.getText());
        voucher.setInstDate(tf_InstDate.getText());
        voucher.setBankName(tf_SrcBank.getText().toUpperCase());
        voucher.setAmount(TFieldValue.getDouble(tf_Amount));
        // Amount and total both read tf_Amount, so the debit and credit postings are equal.
        voucher.setTotalAmount(TFieldValue.getDouble(tf_Amount));
    }

    private void setVoucherNo() {
        // For example, if getMaxNum returns 7, the voucher number is the fiscal year followed by
        // "/7".
        int num = new Account_Voucher_Save().getMaxNum(VOUCHER_TYPE);
        String vchNo = Application.FISCAL_YEAR + "/" + num;
        voucher.setNum(num);
        voucher.setVoucherNo(vchNo);
    }

    private void insert() {
        Save_Voucher save = new Save_Voucher();
        long newIid = save.insert(voucher);
        // Only a positive id counts as saved; on failure the fields stay filled and no ledger is
        // posted.
        if (newIid > 0) {
            voucher.setId(newIid);
            vchList.add(voucher);
            utils.setList(vchList);
            utils.loadTableData_CR();
            updateLedgers();
            clearFields();
            editIndex = -1;
        }
    }

    private void update() {
        Save_Voucher save = new Save_Voucher();
        int rows = save.update(voucher);
        if (rows > 0) {
            // The edited voucher overwrites its own slot before the table is redrawn from vchList.
            vchList.set(editIndex, voucher);
            utils.setList(vchList);
            utils.loadTableData_CR();
            updateLedgers();
            clearFields();
            editIndex = -1;
        }
    }

    @Override
    public void delete() {
        // A table row maps to a list index by subtracting one, so selected row 2 is vchList index
        // 1.
        editIndex = tables.getSelectedRow() - 1;
        System.out.println("Selected row: " + editIndex);
        voucher = vchList.get(editIndex);
        new Ac_Delete(voucher.getId(), voucher.getVoucherNo()).payment();
        // The entry is reloaded from the database, which rebuilds vchList and resets editIndex.
        loadForEdit();
    }

    @Override
    public void updateLedgers() {
        // Builds the narration from the mode and any non-empty instrument fields. Mode "cheque",
        // instrument number "123" and an empty date give "BY CHEQUE | INST. NO. : 123".
        StringBuilder bldr = new StringBuilder("BY " + voucher.getMode().toUpperCase());
        if (!voucher.getInstNo().isEmpty()) {
            bldr.append(" | INST. NO. : ").append(voucher.getInstNo());
        }
        if (!voucher.getInstDate().isEmpty()) {
            bldr.append(" | DT.: ").append(voucher.getInstDate());
        }
        // The payee line carries the debit in the fifth argument. The cash/bank line carries the
        // credit in the sixth and is prefixed with the payee's name; both use the total amount.
        new AcUpdater("PAYMENT", voucher.getVoucherNo()).Update(
                ledger2.getId(), getSelectedDate(), bldr.toString(), voucher.getParticulars(), voucher.getTotalAmount(), 0
        );
        new AcUpdater("PAID", voucher.getVoucherNo()).Update(
                ledger1.getId(),
                getSelectedDate(),
                ledger2.getLedgerName() + " | " + bldr.toString(),
                voucher.getParticulars(), 0,
                voucher.getTotalAmount()
        );
    }

    @Override
    public void openForEdit() {
        editIndex = tables.getSelectedRow() - 1;
        System.out.println("Selected row: " + editIndex);
        voucher = vchList.get(editIndex);
        // Unlike debit notes and journals, this passes true to setVoucher on the edit layer.
        vchEdit.setVoucher(voucher, true);
        layerEdit.showLayer();
        layerEdit.showLayer();
        boxLedger.grabFocus();
    }

    @Override
    public void onVchEdit() {
        // Copies the chosen payee and amount into the fields that setVoucher reads, then shows the
        // reference layer so boxRefType is set before save.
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
    String VOUCHER_TYPE = "PAYMENT";

}
