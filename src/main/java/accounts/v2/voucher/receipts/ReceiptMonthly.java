package accounts.v2.voucher.receipts;

import accounts.v2.voucher.utils.VchListFrame;

/**
 * Receipts per month of the fiscal year: vouchers, cash, bank and total. Enter opens the
 * receipts of the selected month.
 */
public class ReceiptMonthly extends VchListFrame {

    public ReceiptMonthly() {
        super("Receipt Monthly", 700, 430, "SL NO", "MONTH", "VOUCHERS", "CASH", "BANK", "TOTAL");
        topBar(false);
        totalBar(null, true);

        Utils__ReceiptMonthly u = new Utils__ReceiptMonthly(this);
        u.setupTable(table);
        u.setupUI(tfSearch, L_Invoice, L_Cash, L_Bank, L_Total);
        u.addShortcut();
        u.loadData();
        u.total();
    }
}
