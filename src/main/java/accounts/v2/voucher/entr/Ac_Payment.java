/*
 * Records a payment voucher: the first ledger (pay to) is debited and the second, limited to cash
 * or bank ledgers, is credited. save() copies the form, including both ledger names, into the
 * shared acVoucher, then numbers and inserts it or, for an instance built with an id, updates it.
 * After the store reports at least one row, the code shows a print preview, posts the ledger lines
 * with a narration built from the payment mode and instrument details, and runs refAdjustment with
 * the voucher type and number. loadToEdit refills the form, including the voucher number label,
 * from a stored voucher.
 */
package accounts.v2.voucher.entr;

import accounts.account_voucher.Account_Voucher_Save;
import accounts.db.acVoucher.loader.AcVoucherLoader;
import accounts.db.acVoucher.sav.Save_Voucher;
import accounts.db.account.sav.AcUpdater;
import accounts.db.ledger.LedgerLoader;
import accounts.v2.voucher.entr2.Acc_Payment;
import accounts.v2.voucher.utils.UIAction__LedgerLoader;

import app.db.query.OnUpdate;

import conf.Application;

import java.awt.event.KeyEvent;
import java.text.DecimalFormat;

import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

public class Ac_Payment extends VoucherEntry{

    public Ac_Payment() { }
    
    public Ac_Payment(long id) {
        // Runs after the field initializers, so editMode keeps this true value.
        super(id);
        this.editMode = true;        
    }
    
    @Override
    public void loadLedgers() {
        uiLedgerLoader = new UIAction__LedgerLoader(this, super.getTable());
        uiLedgerLoader.setSearchFields(super.getTfLedger1(), super.getTfLedger2());
        // The debit side searches any ledger, while the credit side is limited to cash and bank
        // ledgers.
        uiLedgerLoader.setLedgers(UIAction__LedgerLoader.SEARCH_TYPE_ANY, UIAction__LedgerLoader.SEARCH_TYPE_CASH_BANK);
        
        uiLedgerLoader.setTFActions();
        uiLedgerLoader.setTableAction();
    }

    @Override
    public void setLabels() {
        super.getLHeadline().setText("PAYMENT");
        super.getLLedger1().setText("Pay to | Dr");
        super.getLLedger2().setText("Paid by | Cr");
        super.getLMessage().setText("ENTER = NEXT | DOWN = SELECT LEDGER");
    }
    
    @Override
    public void setAdvanceEntry() {
        WinKeysAction wKey = new WinKeysAction(this);
        wKey.runOnKey(KeyEvent.VK_PAGE_UP, "PAGE_UP", ()->{
            // Page Up opens the Acc_Payment window below this one.
            new WindowOpener(this).OpenDown(new Acc_Payment());
        });
    }

    @Override
    public void setData() {

    }

    @Override
    public void loadToEdit(long __id) {
        acVoucher = new AcVoucherLoader().getAccountVoucher(__id);
        setAcVoucher(acVoucher);
        
        DecimalFormat df2 = new DecimalFormat("0.00");
        ledger1 = new LedgerLoader().getLedger(acVoucher.getDr_ledgerId());
        ledger2 = new LedgerLoader().getLedger(acVoucher.getCrLedgerId());
        
        // Unlike the other entry forms, editing shows the existing voucher number at once.
        super.getLVoucherNo().setText(acVoucher.getVoucherNo());
        
        super.getTfLedger1().setText(ledger1.getLedgerName());
        super.getTfLedgerGroup1().setText(ledger1.getGroupName());
        
        super.getTfLedger2().setText(ledger2.getLedgerName());
        super.getTfLedgerGroup2().setText(ledger2.getGroupName());
        
        super.getTfAmount().setText(df2.format(acVoucher.getAmount()));
        super.getTfTaxAmount().setText(df2.format(acVoucher.getTaxAmount()));
        // A stored total of 0.00 is shown as the amount, so amount 500 and total 0 give "500.00".
        super.getTfTotalAmount().setText(acVoucher.getTotalAmount() == 0.00 ? 
                                            df2.format(acVoucher.getAmount()): df2.format(acVoucher.getTotalAmount()));
        
        super.getTfNote().setText(acVoucher.getParticulars());
        super.getDtPiker().setDateInMillis(acVoucher.getLogdate());
        
        //process detail
        refDetail.setData(acVoucher);
        taxDetail.setData(acVoucher);
        instDetail.setData(acVoucher);
    }
    
    @Override
    public void save() {
        // Returns before any copying when savable() fails.
        if (!savable()) return;
        
        this.acVoucher.setLogdate(getSelectedDate());
        this.acVoucher.setVoucherType(VOUCHER_TYPE);
        this.acVoucher.setDr_ledgerId(ledger1.getId());
        this.acVoucher.setCrLedgerId(ledger2.getId());
        // Ledger names are saved on the voucher as well as the ids.
        this.acVoucher.setDr_ledgerName(ledger1.getLedgerName());
        this.acVoucher.setCrLedgerName(ledger2.getLedgerName());
        this.acVoucher.setAmount(getAmount());
        this.acVoucher.setTaxAmount(getTaxAmount());
        this.acVoucher.setTotalAmount(getTotalAmount());
        this.acVoucher.setParticulars(getParticulars());
        
        // New vouchers are numbered first, so the insert, the postings and refAdjustment all see
        // the number.
        if (!editMode) {
            setVoucherNo();
            insert();
        }
        else update();
    }
    
    private void setVoucherNo() {
        // The looked-up value is used as it is: fiscal year text Y and 3 give "Y/3", which is also
        // shown in the label.
        int num = new Account_Voucher_Save().getMaxNum(VOUCHER_TYPE);
        String vchNo = Application.FISCAL_YEAR + "/" + num;
        
        this.acVoucher.setNum(num);
        this.acVoucher.setVoucherNo(vchNo);
        super.getLVoucherNo().setText(this.acVoucher.getVoucherNo());
    }
    
    private void insert() {
        System.out.println("VOUCHER NO: " + acVoucher.getVoucherNo());
        Save_Voucher save = new Save_Voucher();
        // The preview, ledger postings and reference adjustment run only when the insert wrote at
        // least one row.
        save.insert(acVoucher, new OnUpdate.OnExecuteRow() {
            @Override
            public void success(int rows) {
                if (rows > 0) {
                    showPrintPreview();
                    // ledger1 dr, ledger2 cr
                    updateLedgers();
                    // The reference adjustment uses the voucher's own type and number.
                    refAdjustment(acVoucher.getVoucherType(), acVoucher.getVoucherNo());
                    setMessage("Payment voucher saved successfully", false);
                    // Fields are cleared after updateLedgers, which reads the date, particulars
                    // and amounts from them.
                    clearFields();
                }
            }
        });
    }
    
    private void update() {
        System.out.println("VOUCHER NO: " + acVoucher.getVoucherNo());
        Save_Voucher save = new Save_Voucher();
        save.update(acVoucher, new OnUpdate.OnExecuteRow() {
            @Override
            public void success(int rows) {
                if (rows > 0) {
                    showPrintPreview();
                    updateLedgers();
                    refAdjustment(acVoucher.getVoucherType(), acVoucher.getVoucherNo());
                    System.out.println(rows + " rows updated..");
                    setMessage("Payment voucher updated successfully", false);
                    // After a successful update the window closes.
                    doDefaultCloseAction();
                }
            }
        });
    }
    
    private void updateLedgers() {
        // getMode, getInstNo and getInstDate are dereferenced here, so they must be non-null. Mode
        // "cheque" with instrument number 17 and no date gives "BY CHEQUE | INST. NO. : 17".
        StringBuilder bldr = new StringBuilder("BY " + acVoucher.getMode().toUpperCase());
        if (!acVoucher.getInstNo().isEmpty())
            bldr.append(" | INST. NO. : ").append(acVoucher.getInstNo());
        if (!acVoucher.getInstDate().isEmpty())
            bldr.append(" | DT.: ").append(acVoucher.getInstDate());
        
        // The debit takes its particulars from acVoucher, which save has just filled from the
        // form, so it matches the credit line's getParticulars().
        new AcUpdater("PAYMENT", acVoucher.getVoucherNo()).Update(ledger1.getId(), 
                getSelectedDate(), bldr.toString(), 
                acVoucher.getParticulars(), getTotalAmount(), 0.00); //dr

        // The credit narration puts the payee name before the mode text, and the credit is the
        // amount without tax. Amount 100, tax 18 and total 118 give a debit of 118 against credits
        // of 100 and 18.
        new AcUpdater("PAID", acVoucher.getVoucherNo()).Update(ledger2.getId(), getSelectedDate(), 
                ledger1.getLedgerName() + " | " + bldr.toString(), getParticulars(), 
                0.00, getAmount());// cr

        // A statutory ledger id of 0 means there is no tax ledger: no tax credit is posted, and one
        // posted before the tax was removed is deleted.
        if (acVoucher.getStatutoryLedgerId() == 0) {
            new AcUpdater("PMNT-TAX-CR", acVoucher.getVoucherNo()).delete();
            return;
        }
        //tax entry
        new AcUpdater("PMNT-TAX-CR", acVoucher.getVoucherNo()).Update(acVoucher.getStatutoryLedgerId(), 
                    getSelectedDate(), ledger1.getLedgerName(), 
                    getParticulars(), 0.00, getTaxAmount());
    }
    
    
    /**
     * True only when built with a voucher id; save uses it to pick update over insert.
     */
    boolean  editMode = false;
    
    /**
     * Stored as the voucher type, passed to getMaxNum, and used by refAdjustment through
     * getVoucherType.
     */
    String VOUCHER_TYPE = "PAYMENT";
}
