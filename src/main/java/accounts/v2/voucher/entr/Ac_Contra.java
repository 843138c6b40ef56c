/*
 * Provides the contra voucher entry form on top of VoucherEntry. Both ledger searches are limited
 * to cash and bank ledgers, with ledger1 as the debit side and ledger2 as the credit side. The id
 * constructor turns on edit mode, and loadToEdit fills the form from the stored voucher. save
 * copies the form into acVoucher, then inserts it with a fresh voucher number or updates it. Only
 * when the database reports affected rows does it post the ledger entries and then either clear
 * the form for a new entry or close the window after an edit.
 */
package accounts.v2.voucher.entr;

import accounts.account_voucher.Account_Voucher_Save;
import accounts.db.acVoucher.loader.AcVoucherLoader;
import accounts.db.acVoucher.sav.Save_Voucher;
import accounts.db.account.sav.AcUpdater;
import accounts.db.ledger.LedgerLoader;
import accounts.v2.voucher.utils.UIAction__LedgerLoader;

import app.db.query.OnUpdate;

import conf.Application;

import java.text.DecimalFormat;

public class Ac_Contra extends VoucherEntry {

    public Ac_Contra() {
    }

    public Ac_Contra(long id) {
        super(id);
        // editMode makes save call update and keep the stored voucher number instead of taking a
        // new one.
        editMode = true;
    }

    @Override
    public void loadLedgers() {
        uiLedgerLoader = new UIAction__LedgerLoader(this, getTable());
        uiLedgerLoader.setSearchFields(getTfLedger1(), getTfLedger2());
        // Both fields search the cash/bank set, as a contra voucher moves money only between those
        // ledgers.
        uiLedgerLoader.setLedgers(UIAction__LedgerLoader.SEARCH_TYPE_CASH_BANK, UIAction__LedgerLoader.SEARCH_TYPE_CASH_BANK);
        uiLedgerLoader.setTFActions();
        uiLedgerLoader.setTableAction();
    }

    @Override
    public void setLabels() {
        getLHeadline().setText("CONTRA");
        getLLedger1().setText("Ledger A/c | Dr");
        getLLedger2().setText("Ledger A/c | Cr");
        getLMessage().setText("ENTER = NEXT | DOWN = SELECT LEDGER");
    }

    @Override
    public void setAdvanceEntry() {
    }

    @Override
    public void setData() {
    }

    @Override
    public void loadToEdit(long __id) {
        acVoucher = new AcVoucherLoader().getAccountVoucher(__id);
        setAcVoucher(acVoucher);

        // load data to respective fields
        DecimalFormat df2 = new DecimalFormat("0.00");

        // The debit ledger fills the first field and the credit ledger the second, matching the
        // way save writes them back.
        ledger1 = new LedgerLoader().getLedger(acVoucher.getDr_ledgerId());
        ledger2 = new LedgerLoader().getLedger(acVoucher.getCrLedgerId());

        getTfLedger1().setText(ledger1.getLedgerName());
        getTfLedgerGroup1().setText(ledger1.getGroupName());
        getTfLedger2().setText(ledger2.getLedgerName());
        getTfLedgerGroup2().setText(ledger2.getGroupName());

        getTfAmount().setText(df2.format(acVoucher.getAmount()));
        getTfTaxAmount().setText(df2.format(acVoucher.getTaxAmount()));
        // A stored total of 0 falls back to the amount; for example, amount 500 with total 0 shows
        // 500.00.
        getTfTotalAmount().setText(acVoucher.getTotalAmount() == 0 ? df2.format(acVoucher.getAmount()) : df2.format(acVoucher.getTotalAmount()));

        getTfNote().setText(acVoucher.getParticulars());
        getDtPiker().setDateInMillis(acVoucher.getLogdate());

        // The reference, tax and instrument panels are filled from the same loaded voucher.
        refDetail.setData(acVoucher);
        taxDetail.setData(acVoucher);
        instDetail.setData(acVoucher);
    }

    ///////////////////////////////////////////////////////////////////////////
    // set data to acVoucher
    @Override
    public void save() {
        // Nothing is copied or written when savable fails, so the form keeps its values.
        if (!savable()) return;

        // set data to acVoucher
        acVoucher.setLogdate(getSelectedDate());
        acVoucher.setVoucherType(VOUCHER_TYPE);
        acVoucher.setDr_ledgerId(ledger1.getId());
        acVoucher.setCrLedgerId(ledger2.getId());
        acVoucher.setAmount(getAmount());
        acVoucher.setTaxAmount(getTaxAmount());
        acVoucher.setTotalAmount(getTotalAmount());
        acVoucher.setParticulars(getParticulars());

        // Only new vouchers get a number; an edit keeps its number, so the ledger postings keyed
        // by it are rewritten rather than duplicated.
        if (!editMode) {
            setVoucherNo();
            insert();
        }

        else
            update();


    }

    private void setVoucherNo() {
        // The voucher number is the fiscal year, a slash and this num; for example, a num of 7
        // gives the fiscal year followed by "/7".
        int num = new Account_Voucher_Save().getMaxNum(VOUCHER_TYPE);
        String vchNo = Application.FISCAL_YEAR + "/" + num;

        acVoucher.setNum(num);
        acVoucher.setVoucherNo(vchNo);
        getLVoucherNo().setText(acVoucher.getVoucherNo());
    }

    // save
    private void insert() {
        Save_Voucher save = new Save_Voucher();
        save.insert(acVoucher, new OnUpdate.OnExecuteRow() {
            @Override
            public void success(int rows) {
                if (rows > 0) {
                    // Postings happen only after a positive row count. The debit ledger takes the
                    // total amount and the credit ledger takes the amount, under different tags. A
                    // tax entry is posted when a statutory ledger is set; otherwise any earlier
                    // tax entry is deleted.
                    updateLedgers();
                    System.out.println(rows + " rows inserted..");
                    setMessage("Contra saved successfully", false);
                    // The form is cleared only after a successful insert; with zero rows it keeps
                    // its values and shows no message.
                    clearFields();
                }
            }
        });
    }

    // update
    private void update() {

        Save_Voucher save = new Save_Voucher();
        save.update(acVoucher, new OnUpdate.OnExecuteRow() {
            @Override
            public void success(int rows) {
                if (rows > 0) {
                    updateLedgers();
                    System.out.println(rows + " rows updated..");
                    setMessage("Contra updated successfully", false);
                    // After an edit the window closes instead of clearing, since the form belongs
                    // to one loaded voucher.
                    doDefaultCloseAction();
                }
            }
        });
    }

    //////////////////////////////////////////////////////////////
    private void updateLedgers() {

        // debit = total amount
        new AcUpdater("CONTRA", acVoucher.getVoucherNo())
                .Update(ledger1.getId(), getSelectedDate(), ledger2.getLedgerName(), getParticulars(), getTotalAmount(), 0);

        // credit
        new AcUpdater("CNTR", acVoucher.getVoucherNo())
                .Update(ledger2.getId(), getSelectedDate(), ledger1.getLedgerName(), getParticulars(), 0, getAmount());

        // tax
        if (acVoucher.getStatutoryLedgerId() != 0) // tax has been saved
            new AcUpdater("CONTRA-TAX", acVoucher.getVoucherNo())
                    .Update(acVoucher.getStatutoryLedgerId(), getSelectedDate(), ledger1.getLedgerName(), getParticulars(), 0, getTaxAmount());
        else new AcUpdater("CONTRA-TAX", acVoucher.getVoucherNo()).delete(); // tax removed
    }

    ///////////////////////////// Fields //////////////////////////////////////
    boolean editMode = false;
    /**
     * Serves both as the stored voucher type and as the key for numbering in getMaxNum.
     */
    String VOUCHER_TYPE = "CONTRA";

}
