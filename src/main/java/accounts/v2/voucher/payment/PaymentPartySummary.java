package accounts.v2.voucher.payment;

import accounts.v2.voucher.utils.VchListFrame;

import uistyle.table.style.TableStyle;

/**
 * Payments per party in a date range (the current month by default). Enter opens the payments of
 * the selected party, F5 reloads, typing searches parties of any date.
 */
public class PaymentPartySummary extends VchListFrame {

    public PaymentPartySummary() {
        super("Payment Party Summary", 700, 480, "LEDGER ID", "PARTY", "VOUCHERS", "AMOUNT");
        topBar(true);
        totalBar("Parties:", false);

        Utils__PaymentPartySummary u = new Utils__PaymentPartySummary(this);
        u.setupTable(table);
        new TableStyle(table).HideColumn(0);
        u.setupUI(tfSearch, L_Invoice, L_Total);
        u.setDate(dateFrom, dateTo);
        u.addShortcut();
        u.loadDatewise();

        btnLoad.addActionListener(e -> u.loadDatewise());
    }
}
