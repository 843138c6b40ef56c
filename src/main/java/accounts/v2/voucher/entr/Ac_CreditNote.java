/*
 * Provides the credit note entry form on top of VoucherEntry, with free search over any ledger on
 * both sides. Unlike contra, ledger1 is the credit side and ledger2 the debit side, both when
 * loading and when saving. The id constructor switches to edit mode, and loadToEdit fills the form
 * from the stored voucher. save copies the form into acVoucher and inserts it with a new voucher
 * number or updates it. When rows are affected, it shows a print preview, posts the ledger entries
 * and then clears the form or closes the window.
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

public class Ac_CreditNote extends VoucherEntry {

    public Ac_CreditNote() {

    }

    public Ac_CreditNote(long id) {
        super(id);
        // editMode sends save to update and keeps the voucher's existing number.
        editMode = true;
    }

    @Override
    public void loadLedgers() {
        uiLedgerLoader = new UIAction__LedgerLoader(this, getTable());
        uiLedgerLoader.setSearchFields(getTfLedger1(), getTfLedger2());
        // Both sides accept any ledger, unlike contra's cash/bank limit.
        uiLedgerLoader.setLedgers(UIAction__LedgerLoader.SEARCH_TYPE_ANY, UIAction__LedgerLoader.SEARCH_TYPE_ANY);
        uiLedgerLoader.setTFActions();
        uiLedgerLoader.setTableAction();
    }

    @Override
    public void setLabels() {
        getLHeadline().setText("CREDIT NOTE");
        getLLedger1().setText("Ledger A/c | Cr");
        getLLedger2().setText("Ledger A/c | Dr");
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
        df2 = new DecimalFormat("0.00");

        ledger1 = new LedgerLoader().getLedger(acVoucher.getCrLedgerId());
        ledger2 = new LedgerLoader().getLedger(acVoucher.getDr_ledgerId());
        // The ids and names are printed to the console as a trace of which ledger went to which
        // field.
        System.out.println("Ledger 1: " + acVoucher.getCrLedgerId() + " " + ledger1.getLedgerName());
        System.out.println("Ledger 2: " + acVoucher.getDr_ledgerId() + " " + ledger2.getLedgerName());

        getTfLedger1().setText(ledger1.getLedgerName());
        getTfLedgerGroup1().setText(ledger1.getGroupName());
        getTfLedger2().setText(ledger2.getLedgerName());
        getTfLedgerGroup2().setText(ledger2.getGroupName());

        getTfAmount().setText(df2.format(acVoucher.getAmount()));
        getTfTaxAmount().setText(df2.format(acVoucher.getTaxAmount()));
        // A stored total of 0 shows the amount instead; for example, amount 250 with total 0 shows
        // 250.00.
        getTfTotalAmount().setText(acVoucher.getTotalAmount() == 0 ? df2.format(acVoucher.getAmount()) : df2.format(acVoucher.getTotalAmount()));

        getTfNote().setText(acVoucher.getParticulars());
        getDtPiker().setDateInMillis(acVoucher.getLogdate());

        refDetail.setData(acVoucher);
        taxDetail.setData(acVoucher);
        instDetail.setData(acVoucher);
    }

    ///////////////////////////////////////////////////////////////////////////
    // set data to acVoucher
    @Override
    public void save() {
        // A failed savable check leaves acVoucher and the database untouched.
        if (!savable()) return;

        // set data to acVoucher
        acVoucher.setLogdate(getSelectedDate());
        acVoucher.setVoucherType(VOUCHER_TYPE);
        // ledger1 becomes the credit id and ledger2 the debit id, the reverse of Ac_Contra.
        acVoucher.setCrLedgerId(ledger1.getId());
        acVoucher.setDr_ledgerId(ledger2.getId());
        acVoucher.setAmount(getAmount());
        acVoucher.setTaxAmount(getTaxAmount());
        acVoucher.setTotalAmount(getTotalAmount());
        acVoucher.setParticulars(getParticulars());

        // Only a new note takes a voucher number before insert; edits reuse the stored one.
        if (!editMode) {
            setVoucherNo();
            insert();
        }

        else
            update();


    }

    private void setVoucherNo() {
        // The number is built as the fiscal year, a slash and num, so a num of 12 gives the fiscal
        // year followed by "/12".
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
                    // The preview is shown before the postings and before clearFields, while
                    // acVoucher still holds the saved values.
                    showPrintPreview();
                    // ledger1 is credited with the total amount and ledger2 is debited with the
                    // amount. The tax amount is debited to the statutory ledger when one is set;
                    // otherwise any earlier tax entry under this voucher number is deleted.
                    updateLedgers();
                    System.out.println(rows + " rows inserted..");
                    setMessage("Credit note saved successfully", false);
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
                    showPrintPreview();
                    updateLedgers();
                    System.out.println(rows + " rows updated..");
                    setMessage("Credit note updated successfully", false);
                    // An edit ends by closing the window; a new note instead clears the form for
                    // the next entry.
                    doDefaultCloseAction();
                }
            }
        });
    }

    //////////////////////////////////////////////////////////////
    private void updateLedgers() {

        // credit = total amount
        new AcUpdater("CREDIT NOTES", acVoucher.getVoucherNo())
                .Update(ledger1.getId(), getSelectedDate(), ledger2.getLedgerName(), getParticulars(), 0, getTotalAmount());

        // debit
        new AcUpdater("CREDIT NOTE", acVoucher.getVoucherNo())
                .Update(ledger2.getId(), getSelectedDate(), ledger1.getLedgerName(), getParticulars(), getAmount(), 0);

        // tax
        if (acVoucher.getStatutoryLedgerId() != 0) // tax has been saved
            new AcUpdater("CREDIT-NOTE-TAX", acVoucher.getVoucherNo())
                    .Update(acVoucher.getStatutoryLedgerId(), getSelectedDate(), ledger1.getLedgerName(), getParticulars(), getTaxAmount(), 0);
        else new AcUpdater("CREDIT-NOTE-TAX", acVoucher.getVoucherNo()).delete(); // tax removed
    }

    ///////////////////////////// Fields //////////////////////////////////////
    boolean editMode = false;
    /**
     * Serves as both the stored voucher type and the numbering key passed to getMaxNum.
     */
    String VOUCHER_TYPE = "CREDIT NOTE";

}
