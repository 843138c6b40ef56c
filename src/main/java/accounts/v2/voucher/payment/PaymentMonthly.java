package accounts.v2.voucher.payment;

import accounts.v2.voucher.utils.VchListFrame;

/**
 * Payments per month of the fiscal year: vouchers, cash, bank and total. Enter opens the
 * payments of the selected month.
 */
public class PaymentMonthly extends VchListFrame {

    public PaymentMonthly() {
        super("Payment Monthly", 700, 430, "SL NO", "MONTH", "VOUCHERS", "CASH", "BANK", "TOTAL");
        topBar(false);
        totalBar(null, true);

        Utils__PaymentMonthly u = new Utils__PaymentMonthly(this);
        u.setupTable(table);
        u.setupUI(tfSearch, L_Invoice, L_Cash, L_Bank, L_Total);
        u.addShortcut();
        u.loadData();
        u.total();
    }
}
