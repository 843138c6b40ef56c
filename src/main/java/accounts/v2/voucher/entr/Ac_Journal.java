/*
 * Records a journal voucher between any two ledgers. save() copies the form into the shared
 * acVoucher, then either numbers and inserts it or, for an instance built with an id, updates it.
 * Only after the store reports at least one row are the ledger lines posted: a debit to the first
 * ledger, a credit to the second, and a tax credit when a statutory ledger is set. Unlike the
 * debit note, neither success path shows a print preview.
 */
package accounts.v2.voucher.entr;

import accounts.account_voucher.Account_Voucher_Save;
import accounts.db.acVoucher.loader.AcVoucherLoader;
import accounts.db.acVoucher.sav.Save_Voucher;
import accounts.db.account.sav.AcUpdater;
import accounts.db.ledger.LedgerLoader;
import accounts.v2.voucher.entr2.Acc_Journal;
import accounts.v2.voucher.utils.UIAction__LedgerLoader;

import app.db.query.OnUpdate;

import conf.Application;

import java.awt.event.KeyEvent;
import java.text.DecimalFormat;

import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

public class Ac_Journal extends VoucherEntry {

    public Ac_Journal() { }
    
    public Ac_Journal(long id) {
        // editMode is set after super(id) returns and after the field initializers, so it stays
        // true for the edit path.
        super(id);
        this.editMode = true;        
    }
    
    @Override
    public void loadLedgers() {
        uiLedgerLoader = new UIAction__LedgerLoader(this, super.getTable());
        uiLedgerLoader.setSearchFields(super.getTfLedger1(), super.getTfLedger2());
        // Neither side is restricted, so any ledger can be picked as debit or credit.
        uiLedgerLoader.setLedgers(UIAction__LedgerLoader.SEARCH_TYPE_ANY, UIAction__LedgerLoader.SEARCH_TYPE_ANY);
        
        uiLedgerLoader.setTFActions();
        uiLedgerLoader.setTableAction();
    }

    @Override
    public void setLabels() {
        super.getLHeadline().setText("JOURNAL");
        super.getLLedger1().setText("Ledger A/c | Dr");
        super.getLLedger2().setText("Ledger A/c | Cr");
        super.getLMessage().setText("ENTER = NEXT | DOWN = SELECT LEDGER");
    }
    
    @Override
    public void setAdvanceEntry() {
        WinKeysAction wKey = new WinKeysAction(this);
        wKey.runOnKey(KeyEvent.VK_PAGE_UP, "PAGE_UP", ()->{
            // Page Up opens the Acc_Journal window below this one.
            new WindowOpener(this).OpenDown(new Acc_Journal());
        });
    }

    @Override
    public void setData() {

    }
    
    @Override
    public void loadToEdit(long __id) {
        // The ledgers are loaded from the stored debit and credit ids and kept, because a later
        // save reuses their ids and names.
        acVoucher = new AcVoucherLoader().getAccountVoucher(__id);
        setAcVoucher(acVoucher);
        
        // "0.00" pads to two decimals, so 7 shows as "7.00".
        DecimalFormat df2 = new DecimalFormat("0.00");
        ledger1 = new LedgerLoader().getLedger(acVoucher.getDr_ledgerId());
        ledger2 = new LedgerLoader().getLedger(acVoucher.getCrLedgerId());
        
        super.getTfLedger1().setText(ledger1.getLedgerName());
        super.getTfLedgerGroup1().setText(ledger1.getGroupName());
        
        super.getTfLedger2().setText(ledger2.getLedgerName());
        super.getTfLedgerGroup2().setText(ledger2.getGroupName());
        
        super.getTfAmount().setText(df2.format(acVoucher.getAmount()));
        super.getTfTaxAmount().setText(df2.format(acVoucher.getTaxAmount()));
        // When no total was stored, that is 0.00, the amount is shown as the total.
        super.getTfTotalAmount().setText(acVoucher.getTotalAmount() == 0.00 ? 
                                            df2.format(acVoucher.getAmount()) : df2.format(acVoucher.getTotalAmount()));
        
        super.getTfNote().setText(acVoucher.getParticulars());
        super.getDtPiker().setDateInMillis(acVoucher.getLogdate());
        
        //process detail
        refDetail.setData(acVoucher);
        taxDetail.setData(acVoucher);
        instDetail.setData(acVoucher);
    }
    
    @Override
    public void save() {
        // The savable() check gates everything; a failed check leaves acVoucher untouched.
        if (!savable()) return;
        this.acVoucher.setLogdate(getSelectedDate());
        this.acVoucher.setVoucherType(VOUCHER_TYPE);
        this.acVoucher.setDr_ledgerId(ledger1.getId());
        this.acVoucher.setCrLedgerId(ledger2.getId());
        this.acVoucher.setAmount(getAmount());
        this.acVoucher.setTaxAmount(getTaxAmount());
        this.acVoucher.setTotalAmount(getTotalAmount());
        this.acVoucher.setParticulars(getParticulars());
        
        // A new journal takes a fresh number; an edited one is updated under the number it already
        // carries.
        if (!editMode) {
            setVoucherNo();
            insert();
        }
        else update();
        
    }
    
    private void setVoucherNo() {
        // The voucher number joins the fiscal year and the looked-up number with a slash, so year
        // text Y and 5 give "Y/5". It is set on the voucher and shown before the insert.
        int num = new Account_Voucher_Save().getMaxNum(VOUCHER_TYPE);
        String vchNo = Application.FISCAL_YEAR + "/" + num;
        
        this.acVoucher.setNum(num);
        this.acVoucher.setVoucherNo(vchNo);
        super.getLVoucherNo().setText(this.acVoucher.getVoucherNo());
    }
    
    private void insert() {
        Save_Voucher save = new Save_Voucher();
        // Ledger lines are posted only inside this callback and only when rows > 0, so a failed
        // insert posts nothing.
        save.insert(acVoucher, new OnUpdate.OnExecuteRow() {
            @Override
            public void success(int rows) {
                if (rows > 0) {
                    updateLedgers();
                    System.out.println(rows + " rows inserted..");
                    setMessage("Journal saved successfully", false);
                    // Clearing comes after updateLedgers, which still reads the date, amounts and
                    // note from the form.
                    clearFields();
                }
            }
        });
    }
    
    private void update() {
        Save_Voucher save = new Save_Voucher();
        save.update(acVoucher, new OnUpdate.OnExecuteRow() {
            @Override
            public void success(int rows) {
                if (rows > 0) {
                    updateLedgers();
                    System.out.println(rows + " rows updated..");
                    setMessage("Journal updated successfully", false);
                    // A successful edit closes the window.
                    doDefaultCloseAction();
                }
            }
        });
    }
    
    /**
     * Each line uses its own label with the same voucher number, so the three stay separate. The
     * debit is the total and the credits are the amount and the tax: amount 200, tax 36 and total
     * 236 debit 236 against 200 and 36.
     */
    private void updateLedgers() {
        // ledger1 dr, ledger2 cr
        new AcUpdater("JOURNAL", acVoucher.getVoucherNo()).Update(ledger1.getId(), 
                    getSelectedDate(), ledger2.getLedgerName(), getParticulars(), getTotalAmount(), 0.00); //dr
        
        new AcUpdater("JOURNALS", acVoucher.getVoucherNo()).Update(ledger2.getId(), 
                    getSelectedDate(), ledger1.getLedgerName(), getParticulars(), 0.00, getAmount());// cr
        
        // A statutory ledger id of 0 means there is no tax ledger, so only the two main lines are
        // posted, and a tax line posted before the tax was removed is deleted.
        if (acVoucher.getStatutoryLedgerId() == 0) {
            new AcUpdater("JOURNAL-TAX", acVoucher.getVoucherNo()).delete();
            return;
        }
        //tax entry
        new AcUpdater("JOURNAL-TAX", acVoucher.getVoucherNo()).Update(acVoucher.getStatutoryLedgerId(), 
                    getSelectedDate(), ledger1.getLedgerName(), getParticulars(), 0.00, getTaxAmount());
        
    }
 
    /**
     * Set only by the id constructor; save reads it to choose update over insert.
     */
    boolean  editMode = false;
    
    /**
     * Stored on the voucher and used as the key for the number lookup.
     */
    String VOUCHER_TYPE = "JOURNAL";
}
