/*
 * Keeps two Swing tables and a set of labels in step with the reference adjustments of an
 * accounting voucher. The first table lists unpaid references on the voucher's ledger, and the
 * second lists the adjustments already booked against this voucher. Callers set up the tables,
 * labels and voucher, then call setUnpaid and setAdjusted. setAdjusted needs setVoucher first,
 * because on-account is vchTotal minus the adjusted sum. Space on an unpaid row pays what it can
 * from on-account, redraws, then saves through AcRefAdjust. Delete on an adjusted row deletes it
 * in the database and reloads both lists.
 */
package accounts.v2.acref.entr;

import accounts.db.acRef.load.AcRef_Loader;
import accounts.db.acRef.sav.AcRefAdjust;
import accounts.models.AcRef;
import accounts.models.Accounts;

import app.utils.xtra.DateTimes;
import app.utils.xtra.Decimals;

import java.math.BigDecimal;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import uiAction.table.TableKeysAction;

import uistyle.table.style.TableStyle;

public class Utils__RefAdjustAgnst {

    /**
     * Row i of tblRefs shows unPaid.get(i), and row i of tblAdjst shows adjusted.get(i), because
     * both tables are refilled in list order. The key actions use the selected row as a list
     * index.
     */
    ArrayList<AcRef> unPaid;
    ArrayList<AcRef> adjusted;
    Accounts accounts;

    public Utils__RefAdjustAgnst(JInternalFrame frame) {
        this.frame = frame;
    }

    public void setTable(JTable tblRefs, JTable tblAdjst) {
        this.tblRefs = tblRefs;
        this.tblAdjst = tblAdjst;

        mdlRef = (DefaultTableModel) tblRefs.getModel();
        mdlAdjst = (DefaultTableModel) tblAdjst.getModel();
        ts1 = new TableStyle(tblRefs);
        ts2 = new TableStyle(tblAdjst);

        ts1.changeHeader();
        ts2.changeHeader();

        ts1.ClearRows();
        ts2.ClearRows();

        // Column 0 holds the reference id, so it stays hidden.
        ts1.HideColumn(0);
        ts1.cellAlign(2, TableStyle.CELL_ALIGN_RIGHT);
        ts1.cellAlign(3, TableStyle.CELL_ALIGN_RIGHT);
        ts1.cellAlign(4, TableStyle.CELL_ALIGN_RIGHT);
        ts1.cellAlign(5, TableStyle.CELL_ALIGN_RIGHT);

        ts2.HideColumn(0);
        ts2.cellAlign(2, TableStyle.CELL_ALIGN_RIGHT);
    }

    public void setAction() {
        /*Action on tblRefs*/
        TableKeysAction tKey = new TableKeysAction(tblRefs);
        tKey.runOnKey(KeyEvent.VK_SPACE, () -> {
            int row = tblRefs.getSelectedRow();
            if (row < 0) {
                return;
            }

            // Nothing is left on account to apply, so the key press does nothing.
            if (onAccount.doubleValue() == 0) {
                return;
            }

            AcRef parentRef = unPaid.get(row);
            double refBalance = parentRef.getBalance();

            // A reference whose paid amount already equals its voucher amount is skipped.
            if (parentRef.getVchAmount() == parentRef.getPaidAmount()) {
                return;
            }
            AcRef adjustRef = new AcRef();
            adjustRef.setParentId(parentRef.getId());
            adjustRef.setParentVchType(parentRef.getVchType());
            adjustRef.setParentVchNo(parentRef.getVchNo());
            adjustRef.setLedgerId(parentRef.getLedgerId());
            adjustRef.setRefType("AGAINST REF");
            adjustRef.setTableName("");
            adjustRef.setTableRowId(0);
            adjustRef.setColumnName("");
            adjustRef.setVchDate(accounts.getLongdate());
            adjustRef.setVchCrTerm(0);
            adjustRef.setVchDueDate(0);
            adjustRef.setVchType(accounts.getVoucher_type());
            adjustRef.setVchNo(accounts.getVoucher_no());
            // The adjustment is flagged on the side opposite to isDebit: "N" when isDebit is true,
            // "Y" otherwise.
            adjustRef.setIsDebit(isDebit ? "N" : "Y");
            adjustRef.setVchAmount(parentRef.getVchAmount());

            double paidAmount = 0;
            // The amount paid is the smaller of the reference balance and on-account. With balance
            // 300 and on-account 500, 300 is paid and 200 stays on account. With balance 800, 500
            // is paid, on-account drops to 0, and the next Space returns early.
            if (refBalance <= onAccount.doubleValue()) {
                paidAmount = refBalance;
                adjustRef.setPaidAmount(paidAmount);
            } else {
                paidAmount = onAccount.doubleValue();
                adjustRef.setPaidAmount(paidAmount);
            }

            // The parent's paid amount is raised in memory, so the redrawn unpaid table and the
            // parent passed to save both carry the new total.
            unPaid.get(row).setPaidAmount(unPaid.get(row).getPaidAmount() + paidAmount);
            adjusted.add(adjustRef);

            // The tables and on-account are recomputed before anything is written. save then
            // stores the parent and the new adjustment.
            resetTables();
            save(unPaid.get(row), adjustRef);
        });

        /*Action on tblAdjst*/
        TableKeysAction tKey2 = new TableKeysAction(tblAdjst);
        tKey2.runOnKey(KeyEvent.VK_DELETE, () -> {
            int row = tblAdjst.getSelectedRow();
            if (row < 0) {
                return;
            }
            delete(adjusted.get(row));
        });
    }

    public void setLabels(JLabel l_Pending, JLabel l_vchA, JLabel l_adjust, JLabel l_onAc){
        this.l_Pending = l_Pending;
        this.l_vchA = l_vchA;
        this.l_adjust = l_adjust;
        this.l_onAc = l_onAc;
    }

    public void setVoucher(Accounts acVoucher, boolean removeNewRef) {
        this.accounts = acVoucher;
        this.removeNewRef = removeNewRef;
        vchTotal = new BigDecimal(acVoucher.getBalance());
        // vchTotal is the absolute value of the balance, so a balance of -1200 gives 1200.
        vchTotal = vchTotal.doubleValue() < 0 ? vchTotal.multiply(MINUS_ONE) : vchTotal;
        ledgerId = acVoucher.getLedger_id();
        // isDebit is true when the voucher's debit is less than its credit. It chooses which
        // side's unpaid references are loaded.
        isDebit = accounts.getDebit() < accounts.getCredit();
    }

    public void setUnpaid() {
        System.out.println("LedgerId: " + ledgerId);
        System.out.println("Is Debit: " + isDebit);
        // This replaces the list and redraws the table, but it does not recompute onAccount.
        unPaid = new AcRef_Loader().getUnPaid(ledgerId, isDebit);
        setUnpaidTable();
    }

    public void setAdjusted() {
        totalAdjusted = BigDecimal.ZERO;
        adjusted = new AcRef_Loader().getAdjusted(accounts.getVoucher_type(), accounts.getVoucher_no());
        setAdjustedTable();

        // With vchTotal 1200 and adjustments of 300 and 500, onAccount is 400.
        onAccount = vchTotal.subtract(totalAdjusted);
    }

    private void resetTables() {
        // totalAdjusted is zeroed first because setAdjustedTable adds into it. Without the reset,
        // each redraw would count the adjustments again.
        totalAdjusted = BigDecimal.ZERO;

        setUnpaidTable();
        setAdjustedTable();

        onAccount = vchTotal.subtract(totalAdjusted);
        setLabelValue();
    }

    private void setUnpaidTable() {
        ts1.ClearRows();
        for (AcRef ref : unPaid) {
            mdlRef.addRow(new Object[]{
                String.valueOf(ref.getId()),
                ref.getVchType() + " / " + ref.getVchNo(),
                dTimes.getStrDate(ref.getVchDate()),
                Decimals.get2(ref.getVchAmount()),
                Decimals.get2(ref.getPaidAmount()),
                Decimals.get2(ref.getVchAmount() - ref.getPaidAmount())
            });
        }
    }

    private void setAdjustedTable() {
        ts2.ClearRows();
        for (AcRef ref : adjusted) {
            // The running total is summed while the rows are drawn, so it always matches the rows
            // shown.
            totalAdjusted = totalAdjusted.add(new BigDecimal(ref.getPaidAmount()));

            mdlAdjst.addRow(new Object[]{
                String.valueOf(ref.getId()),
                ref.getParentVchType() + "/" + ref.getParentVchNo(),
                Decimals.get2(ref.getPaidAmount())
            });
        }
    }

    private void save(AcRef parent, AcRef adjRef) {
        AcRefAdjust acRefAdjust = new AcRefAdjust();
        acRefAdjust.updateParentPayment(parent);
        acRefAdjust.insertAdjustMent(adjRef);
        
        // When removeNewRef was set in setVoucher, the call is made after every saved adjustment
        // for this voucher's type and number.
        if(this.removeNewRef){
            acRefAdjust.removeNewRef(accounts.getVoucher_type(), accounts.getVoucher_no());
        }
    }

    private void delete(AcRef adjRef) {
        // After deleting, both lists are reloaded from the database instead of being edited in
        // memory, and then the labels are refreshed.
        new AcRefAdjust().deleteAdjustment(adjRef);
        setUnpaid();
        setAdjusted();
        setLabelValue();
    }

    public void setLabelValue() {
        l_vchA.setText(Decimals.get2(vchTotal));
        l_adjust.setText(Decimals.get2(totalAdjusted));
        l_onAc.setText(Decimals.get2(onAccount));
    }

    DateTimes dTimes = new DateTimes();
    long ledgerId = 0;
    boolean isDebit = false;
    boolean removeNewRef = false;
    
    BigDecimal vchTotal = BigDecimal.ZERO;
    BigDecimal totalAdjusted = BigDecimal.ZERO;
    BigDecimal onAccount = BigDecimal.ZERO;
    /**
     * Used only to flip a negative voucher balance to positive.
     */
    BigDecimal MINUS_ONE = new BigDecimal("-1");


    TableStyle ts1;
    TableStyle ts2;
    JTable tblRefs;
    JTable tblAdjst;

    JLabel l_Pending;
    JLabel l_vchA;
    JLabel l_adjust;
    JLabel l_onAc;

    DefaultTableModel mdlRef;
    DefaultTableModel mdlAdjst;
    JInternalFrame frame;
}
