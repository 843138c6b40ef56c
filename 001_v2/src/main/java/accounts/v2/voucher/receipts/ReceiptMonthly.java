package accounts.v2.voucher.receipts;

import accounts.v2.account.ledger.ui.LedgerUI;

import java.awt.BorderLayout;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Receipts per month of the fiscal year: vouchers, cash, bank and total. Enter opens the
 * receipts of the selected month.
 */
public class ReceiptMonthly extends JInternalFrame {

    JTable table = LedgerUI.table("SL NO", "MONTH", "VOUCHERS", "CASH", "BANK", "TOTAL");
    JTextField tfSearch = new JTextField(14);
    JLabel L_VoucherCount = new JLabel("0 Vouchers");
    JLabel L_CashTotal = new JLabel("0.00");
    JLabel L_BankTotal = new JLabel("0.00");
    JLabel L_Total = new JLabel("0.00");
    Utils__ReceiptMonthly u;

    public ReceiptMonthly() {
        super("Receipt Monthly", true, true, true, true);
        add(LedgerUI.bar(new JLabel("Search"), tfSearch), BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        add(LedgerUI.bar(L_VoucherCount, new JLabel("  Cash:"), L_CashTotal, new JLabel("  Bank:"), L_BankTotal,
                new JLabel("  Total:"), L_Total), BorderLayout.SOUTH);
        setSize(700, 430);

        u = new Utils__ReceiptMonthly(this);
        u.setupTable(table);
        u.setupUI(tfSearch, L_VoucherCount, L_CashTotal, L_BankTotal, L_Total);
        u.addShortcut();
        u.loadData();
        u.total();
    }
}
