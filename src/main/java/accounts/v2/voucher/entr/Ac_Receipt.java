/*
 * Receipt voucher form that loads or saves a receipt and posts it to up to three ledgers.
 * loadLedgers sets up name search so that ledger1 can be any ledger and ledger2 only a cash or
 * bank ledger. loadToEdit fills the form from a stored voucher. save copies the form into
 * acVoucher and then either numbers and inserts it or updates it. When the write affects rows,
 * both paths show the print preview, post the ledgers and open reference adjustment. A new receipt
 * then clears the form, while an edited one closes the window.
 */
package accounts.v2.voucher.entr;

import accounts.account_voucher.Account_Voucher_Save;
import accounts.db.acVoucher.loader.AcVoucherLoader;
import accounts.db.acVoucher.sav.Save_Voucher;
import accounts.db.account.sav.AcUpdater;
import accounts.db.ledger.LedgerLoader;
import accounts.v2.voucher.utils.UIAction__LedgerLoader;

import conf.Application;

import java.text.DecimalFormat;

/**
 * Receipt voucher: ledger1 is the party credited with the total, ledger2 the cash or bank ledger
 * debited with the amount, and a tax ledger debited with the tax.
 */
public class Ac_Receipt extends VoucherEntry {

    /**
     * Starts a new receipt: editMode stays false, so save numbers and inserts the voucher.
     */
    public Ac_Receipt() { }

    /** Opens an existing receipt; save() then updates it and keeps its number. */
    public Ac_Receipt(long id) {
        super(id);
        this.editMode = true;
    }

    @Override
    public void loadLedgers() {
        uiLedgerLoader = new UIAction__LedgerLoader(this, getTable());
        uiLedgerLoader.setSearchFields(getTfLedger1(), getTfLedger2());
        // The search types follow the order of the fields above: any ledger for the party, and
        // only cash or bank ledgers for the receiving side.
        uiLedgerLoader.setLedgers(UIAction__LedgerLoader.SEARCH_TYPE_ANY, UIAction__LedgerLoader.SEARCH_TYPE_CASH_BANK);
        uiLedgerLoader.setTFActions();
        uiLedgerLoader.setTableAction();
    }

    @Override
    public void setLabels() {
        getLHeadline().setText("RECEIPT");
        getLLedger1().setText("Received from | Cr");
        getLLedger2().setText("Received in | Dr");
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

        DecimalFormat df2 = new DecimalFormat("0.00");
        // A receipt credits the party and debits cash or bank, so the credit ledger loads into
        // ledger1 and the debit ledger into ledger2, matching what save writes.
        ledger1 = new LedgerLoader().getLedger(acVoucher.getCrLedgerId());
        ledger2 = new LedgerLoader().getLedger(acVoucher.getDr_ledgerId());

        getLVoucherNo().setText(acVoucher.getVoucherNo());
        getTfLedger1().setText(ledger1.getLedgerName());
        getTfLedgerGroup1().setText(ledger1.getGroupName());
        getTfLedger2().setText(ledger2.getLedgerName());
        getTfLedgerGroup2().setText(ledger2.getGroupName());

        getTfAmount().setText(df2.format(acVoucher.getAmount()));
        getTfTaxAmount().setText(df2.format(acVoucher.getTaxAmount()));
        // A stored total of exactly 0.00 is replaced on screen by the amount: amount 500.00 with
        // total 0 shows a total of 500.00.
        getTfTotalAmount().setText(acVoucher.getTotalAmount() == 0.00
                ? df2.format(acVoucher.getAmount()) : df2.format(acVoucher.getTotalAmount()));

        getTfNote().setText(acVoucher.getParticulars());
        getDtPiker().setDateInMillis(acVoucher.getLogdate());

        // The three detail panels show the stored voucher's reference, tax and instrument data.
        refDetail.setData(acVoucher);
        taxDetail.setData(acVoucher);
        instDetail.setData(acVoucher);
    }

    @Override
    public void save() {
        // When the form fails its checks, nothing is written.
        if (!savable()) return;

        acVoucher.setLogdate(getSelectedDate());
        acVoucher.setVoucherType(VOUCHER_TYPE);
        acVoucher.setCrLedgerId(ledger1.getId());
        acVoucher.setDr_ledgerId(ledger2.getId());
        acVoucher.setCrLedgerName(ledger1.getLedgerName());
        acVoucher.setDr_ledgerName(ledger2.getLedgerName());
        acVoucher.setAmount(getAmount());
        acVoucher.setTaxAmount(getTaxAmount());
        acVoucher.setTotalAmount(getTotalAmount());
        acVoucher.setParticulars(getParticulars());

        if (!editMode) {
            // Only a new receipt takes a number; an edit keeps its stored voucher number.
            setVoucherNo();
            insert();
        }
        else update();
    }

    private void setVoucherNo() {
        // The voucher number is the fiscal year, a slash and the next number for this voucher
        // type, and it is shown on the form at once.
        int num = new Account_Voucher_Save().getMaxNum(VOUCHER_TYPE);
        acVoucher.setNum(num);
        acVoucher.setVoucherNo(Application.FISCAL_YEAR + "/" + num);
        getLVoucherNo().setText(acVoucher.getVoucherNo());
    }

    private void insert() {
        new Save_Voucher().insert(acVoucher, rows -> {
            // Postings run only when the save reports affected rows; a count of zero leaves the
            // ledgers, references and form as they are.
            if (rows > 0) {
                showPrintPreview();
                updateLedgers();
                refAdjustment(acVoucher.getVoucherType(), acVoucher.getVoucherNo());
                setMessage("Receipt voucher saved successfully", false);
                // A new receipt clears the form for the next entry, while the update path below
                // closes the window instead.
                clearFields();
            }
        });
    }

    private void update() {
        new Save_Voucher().update(acVoucher, rows -> {
            if (rows > 0) {
                showPrintPreview();
                updateLedgers();
                refAdjustment(acVoucher.getVoucherType(), acVoucher.getVoucherNo());
                setMessage("Receipt voucher updated successfully", false);
                doDefaultCloseAction();
            }
        });
    }

    /** Credits the party with the total, debits cash/bank with the amount and the tax ledger with the tax. */
    private void updateLedgers() {
        // The narration starts with the payment mode, then adds the instrument number and date
        // when present: mode cheque, number 123456 and no date give "BY CHEQUE | INST. NO. :
        // 123456".
        StringBuilder bldr = new StringBuilder("BY " + acVoucher.getMode().toUpperCase());
        if (!acVoucher.getInstNo().isEmpty())
            bldr.append(" | INST. NO. : ").append(acVoucher.getInstNo());
        if (!acVoucher.getInstDate().isEmpty())
            bldr.append(" | DT.: ").append(acVoucher.getInstDate());

        // The postings balance only when total equals amount plus tax: amount 1000.00 and tax
        // 180.00 debit 1180.00 in all, against a credit of total 1180.00.
        new AcUpdater("RECEIPT", acVoucher.getVoucherNo()).Update(ledger1.getId(),
                getSelectedDate(), bldr.toString(), getParticulars(), 0.00, getTotalAmount()); // cr

        new AcUpdater("RECEIVED", acVoucher.getVoucherNo()).Update(ledger2.getId(), getSelectedDate(),
                ledger1.getLedgerName() + " | " + bldr.toString(), getParticulars(), getAmount(), 0.00); // dr

        if (acVoucher.getStatutoryLedgerId() == 0) {
            // With no tax ledger, the RCV-TAX-DR posting under this voucher number is deleted
            // instead of written, which matters when an edit removes the tax.
            new AcUpdater("RCV-TAX-DR", acVoucher.getVoucherNo()).delete();
            return;
        }
        new AcUpdater("RCV-TAX-DR", acVoucher.getVoucherNo()).Update(acVoucher.getStatutoryLedgerId(),
                getSelectedDate(), ledger1.getLedgerName(), getParticulars(), getTaxAmount(), 0.00);
    }

    /**
     * Set only by the id constructor; it decides whether save inserts or updates.
     */
    boolean editMode = false;

    /**
     * Stored as the voucher's type and used as the numbering key; the ledger postings use their
     * own tags RECEIPT, RECEIVED and RCV-TAX-DR.
     */
    String VOUCHER_TYPE = "RECEIPT";
}
