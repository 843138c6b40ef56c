/*
 * Turns one AcVoucher into a map of print fields, keyed by upper-case names, with String values.
 * Each getVchMap overload first sets the shared vch field, loading it through AcVoucherLoader by
 * id or by type and number, or taking a given object. It then calls getMap, which reads that
 * field. Calling getMap alone works only after one of the overloads has run.
 */
package accounts.v2.voucher.utils;

import accounts.db.acVoucher.loader.AcVoucherLoader;
import accounts.models.AcVoucher;

import app.utils.xtra.DateTimes;
import app.utils.xtra.Decimals;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the parameter map for a printed voucher from one loaded AcVoucher.
 */
public class Vch_PrintMap {

    /**
     * Also records vchId. The loaded voucher replaces whatever vch held before.
     */
    public Map getVchMap(long vchId) {
        this.vchId = vchId;
        vch = new AcVoucherLoader().getAccountVoucher(vchId);

        return getMap();
    }

    /**
     * The parameters shadow the fields of the same names, and this overload does not assign those
     * fields.
     */
    public Map getVchMap(String vchType, String vchNo) {

        vch = new AcVoucherLoader().getAccountVoucher(vchType, vchNo);

        return getMap();
    }

    /**
     * Uses the given object as it is, with no database load.
     */
    public Map getVchMap(AcVoucher vch) {
        this.vch = vch;

        return getMap();
    }

   /**
    * Needs vch set by one of the getVchMap overloads first; otherwise reading it throws
    * NullPointerException. Each value is string-concatenated, so a null field prints as the text
    * "null". Percentages and amounts go through Decimals.get2.
    */
   public Map getMap() {
       // A raw HashMap in which every key is mapped to a String.
       Map map = new HashMap();

       // Only this date goes through DateTimes.getStrDate. The other date fields below are
       // concatenated as they stand.
       map.put("LONGDATE", "" + new DateTimes().getStrDate(vch.getLogdate()));
       map.put("PREFIX", "" + vch.getPrefix());
       map.put("FYEAR", "" + vch.getFyear());
       map.put("NUM", "" + vch.getNum());
       map.put("VCH_NO", "" + vch.getVoucherNo());
       map.put("VCH_TYPE", "" + vch.getVoucherType());
       map.put("DR_LEDGER_ID", "" + vch.getDr_ledgerId());
       map.put("CR_LEDGER_ID", "" + vch.getCrLedgerId());
       map.put("DR_LEDGER_NAME", "" + vch.getDr_ledgerName());
       map.put("CR_LEDGER_NAME", "" + vch.getCrLedgerName());
       map.put("PARTICULARS", "" + vch.getParticulars());
       map.put("NOTES", "" + vch.getNotes());
       map.put("AMOUNT", "" + vch.getAmount());
       map.put("MODE", "" + vch.getMode());
       map.put("INST_NO", "" + vch.getInstNo());
       map.put("INST_DATE", "" + vch.getInstDate());
       map.put("BANK_NAME", "" + vch.getBankName());
       map.put("REF_TYPE", "" + vch.getRefType());
       map.put("REF_NO", "" + vch.getRefNo());
       map.put("REF_DATE", "" + vch.getRefDate());
       map.put("REF_AMOUNT", "" + vch.getRefAmount());
       map.put("REF_DUE_DATE", "" + vch.getRefDueDate());
       map.put("STATUTORY_ID", "" + vch.getStatutoryId());
       map.put("STATUTORY_LEDGER_ID", "" + vch.getStatutoryLedgerId());
       map.put("TAX_NAME", "" + vch.getTaxName());
       map.put("TAX_TYPE", "" + vch.getTaxType());
       map.put("TAX_PERCENTAGE", "" + Decimals.get2(vch.getTaxPercentage()));
       map.put("TAX_AMOUNT", "" + Decimals.get2(vch.getTaxAmount()));
       map.put("TOTAL_AMOUNT", "" + Decimals.get2(vch.getTotalAmount()));
       map.put("CREATE_ON", "" + vch.getCreateOn());
       map.put("CREATE_BY", "" + vch.getCreateBy());
       map.put("MODIFY_BY", "" + vch.getModifyBy());
       map.put("MODIFY_ON", "" + vch.getModifyOn());

       return map;
   }


    String          vchType = "";
    String          vchNo   = "";
    long            vchId   = 0;
    /**
     * Shared by the overloads and getMap, and holds the last voucher set by any of them.
     */
    AcVoucher       vch;
}
