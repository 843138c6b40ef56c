/*
 * Wires behaviour on a voucher entry form: field focus order, Ctrl+N to open a quick ledger
 * creation window, live tax and total figures from the amount, and actions that print the voucher
 * or open reference adjustment for it. The voucher lives in the VoucherModel observer, which is
 * read and written back on each amount key release. The fields come through the three setUI
 * overloads, and they and setObserver must be set before setFocus and setTFActions are called.
 */
package accounts.v2.voucher.utils;

import accounts.models.AcVoucher;
import accounts.models.Ledgers;
import accounts.v2.account.ledger.entr.Ledger_Create_Min;
import accounts.v2.acref.entr.Entr__RefAdjustAgnst;

import globals.DateSetter;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXDatePicker;

import reports.preview.ui.PrintView;

import uiAction.focus.TField;
import uiAction.tfield.TFieldKeys;
import uiAction.win.WinKeysAction;
import uiAction.win.WindowOpener;

public class UIAction__VchEntry {

    JTextField                  tf_ledger1;
    JTextField                  tf_ledger2;
    JTextField                  tf_ledgerGroup1;
    JTextField                  tf_ledgerGroup2;
    JTextField                  tf_amount;
    JTextField                  tf_taxAmount;
    JTextField                  tf_totalAmount;
    JTextField                  tf_note;
    JCheckBox                   chkPrint;
    JButton                     btnSave;
    JXDatePicker                vchDate;

    ArrayList<Ledgers>          ledger1;
    ArrayList<Ledgers>          ledger2;

    EntryObserver.VoucherModel  vchModel;

    public UIAction__VchEntry(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setObserver(EntryObserver.VoucherModel vchModel) {
        this.vchModel = vchModel;
    }

    public void setUI(JTextField tf_ledger1, JTextField tf_ledger2,
                      JTextField tf_ledgerGroup1, JTextField tf_ledgerGroup2) {
        this.tf_ledger1 = tf_ledger1;
        this.tf_ledger2 = tf_ledger2;
        this.tf_ledgerGroup1 = tf_ledgerGroup1;
        this.tf_ledgerGroup2 = tf_ledgerGroup2;
    }

    public void setUI(JTextField tf_amount, JTextField tf_taxAmount, JTextField tf_totalAmount, JTextField tf_note, JCheckBox chkPrint, JButton btnSave) {
        this.tf_amount = tf_amount;
        this.tf_taxAmount = tf_taxAmount;
        this.tf_totalAmount = tf_totalAmount;
        this.tf_note = tf_note;
        this.chkPrint = chkPrint;
        this.btnSave = btnSave;
    }

    public void setUI(JXDatePicker vchDate) {
        this.vchDate = vchDate;
    }

    /**
     * Links the fields in the order vchDate, tf_ledger1, tf_ledgerGroup1, tf_ledger2,
     * tf_ledgerGroup2, tf_amount, tf_note, btnSave, each call naming a field, the one before it
     * and the one after it.
     */
    public void setFocus() {
        new TField(tf_ledger1, vchDate).moveTo(tf_ledgerGroup1);
        new TField(tf_ledgerGroup1, tf_ledger1).moveTo(tf_ledger2);
        new TField(tf_ledger2, tf_ledgerGroup1).moveTo(tf_ledgerGroup2);
        new TField(tf_ledgerGroup2, tf_ledger2).moveTo(tf_amount);
        new TField(tf_amount, tf_ledgerGroup2).moveTo(tf_note);
        new TField(tf_note, tf_amount).moveTo(btnSave);

        // Ctrl+N in either ledger field opens Ledger_Create_Min inside the same frame.
        new TFieldKeys(tf_ledger1).setCTRL_N(() -> {
            new WindowOpener(frame).Open(new Ledger_Create_Min());
        });

        new TFieldKeys(tf_ledger2).setCTRL_N(() -> {
            new WindowOpener(frame).Open(new Ledger_Create_Min());
        });
    }

    public void setTFActions() {
        WinKeysAction wKey = new WinKeysAction(frame);
        wKey.setFocusDuration(vchDate);
        tf_amount.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // Tax is percentage times amount divided by 100, rounded half-even to two places,
                // so 18 percent of 250 gives 45.00 and a total of 295.00, while 5 percent of 0.50
                // gives 0.025, which rounds to 0.02. An empty field counts as zero, and text that
                // is not a number makes the BigDecimal constructor throw. Both results are stored
                // as doubles and shown with two decimals.
                AcVoucher vch = vchModel.getAcVoucher();
                BigDecimal HUNDRED = new BigDecimal("100.00");
                BigDecimal taxP = new BigDecimal(vch.getTaxPercentage());
                BigDecimal Amount = tf_amount.getText().isEmpty() ? BigDecimal.ZERO : new BigDecimal(tf_amount.getText());
                BigDecimal taxA = taxP.multiply(Amount).divide(HUNDRED, 2, RoundingMode.HALF_EVEN);

                vch.setTaxAmount(taxA.doubleValue());
                vch.setTotalAmount(taxA.add(Amount).doubleValue());

                tf_taxAmount.setText(df2.format(vch.getTaxAmount()));
                tf_totalAmount.setText(df2.format(vch.getTotalAmount()));

                vchModel.setAcVoucher(vch);
            }
        });

    }

    /**
     * Runs on a new thread and reads the voucher when that thread runs; the report path is
     * info/print/ plus getFileName plus .jasper, filled from the map Vch_PrintMap builds for the
     * voucher type and number.
     */
    public void showPrint() {
        Runnable r = () -> {

            String dir          = "info/print/";
            String file         = getFileName();
            Map maps            = new Vch_PrintMap().getVchMap(vchModel.getAcVoucher().getVoucherType(), vchModel.getAcVoucher().getVoucherNo());

            new PrintView().view(dir + file + ".jasper", maps);
        };
        new Thread(r).start();
    }

    public void showRefAdjustment() {
        new WindowOpener(frame).Open(new Entr__RefAdjustAgnst(vchModel.getAcVoucher().getVoucherType(),
                                                                    vchModel.getAcVoucher().getVoucherNo()));
    }

    /**
     * Only PAYMENT, RECEIPT, CREDIT NOTE and DEBIT NOTE have report names; any other type, such as
     * JOURNAL, yields an empty name and the path info/print/.jasper. A null voucher type makes the
     * switch throw NullPointerException.
     */
    public String getFileName() {
        String vchType  = vchModel.getAcVoucher().getVoucherType();
        String fileName = "";
        switch (vchType) {
            case "PAYMENT":
                fileName = "vch_payment";
                break;
            case "RECEIPT":
                fileName = "vch_receipt";
                break;
            case "CREDIT NOTE":
                fileName = "vch_cr_note";
                break;
            case "DEBIT NOTE":
                fileName = "vch_dr_note";
                break;
        }

        return fileName;
    }

    /**
     * Always prints two decimals, so 45 becomes 45.00 and 1.5 becomes 1.50.
     */
    DecimalFormat df2   = new DecimalFormat("0.00");
    DateSetter    ds    = new DateSetter();
    JInternalFrame frame;
}
