package accounts.v2.voucher.reports;

import accounts.v2.voucher.utils.VchListFrame;

/**
 * Count and amount of vouchers per voucher type in a date range (first of the month to today by
 * default).
 */
public class VoucherStatistics extends VchListFrame {

    public VoucherStatistics() {
        super("Voucher Statistics", 720, 400, "SL NO", "VOUCHER TYPE", "VOUCHERS", "AMOUNT");
        topBar(true);
        totalBar(null, false);

        Utils__VoucherStatistics u = new Utils__VoucherStatistics(this);
        u.setupTable(table);
        u.setupUI(dateFrom, dateTo, tfSearch, L_Invoice, L_Total);
        u.addShortcut();
        u.LoadDatewise();

        btnLoad.addActionListener(e -> u.LoadDatewise());
    }
}
