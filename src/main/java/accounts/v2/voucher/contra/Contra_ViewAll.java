package accounts.v2.voucher.contra;

import accounts.v2.voucher.utils.VchListFrame;

/**
 * Contra vouchers from the first of the month to today. Enter edits, Delete deletes, typing
 * filters; Cash and Bank show the deposits into cash or bank ledgers.
 */
public class Contra_ViewAll extends VchListFrame {

    public Contra_ViewAll() {
        super("Contras", 1000, 520, "ID", "DATE", "VCH NO", "DR LEDGER", "CR LEDGER", "REF TYPE", "REF NO",
                "INST NO", "AMOUNT");
        topBar(true, btnCash, btnBank);
        totalBar("Vouchers:", true);

        Utils__Contra_ViewAll u = new Utils__Contra_ViewAll(this);
        u.setupTable(table);
        u.setupUI(dateFrom, dateTo, tfSearch, L_Invoice, L_Total, L_Cash, L_Bank);
        u.setVchType("CONTRA");
        u.addShortcut();
        u.LoadDatewise();

        btnLoad.addActionListener(e -> u.LoadDatewise());
        btnCash.addActionListener(e -> u.LoadCashOrBank(true));
        btnBank.addActionListener(e -> u.LoadCashOrBank(false));
    }
}
