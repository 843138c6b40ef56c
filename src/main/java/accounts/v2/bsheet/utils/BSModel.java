/*
 * Holds one row of the balance sheet being built: an account group or a ledger under a primary
 * group. It has "Y"/"N" flags for ledger, primary and asset nature, and a display name. trBalance
 * is the row's own balance, and for primary groups balance is the summed total of their members.
 */
package accounts.v2.bsheet.utils;

public class BSModel {
    
    long groupId = 0L;
    long ledgerId = 0L;
    /**
     * Every flag stays "N" unless set. loadBalance joins isPrimary and isLedger into a two-letter
     * type code, such as "NY" for a ledger.
     */
    String isLedger = "N";
    String isPrimary = "N";
    String isAsset = "N";
    String groupName = "";
    /**
     * Own balance of a ledger or sub-group; a value of exactly zero is shown as an empty cell, not
     * 0.00.
     */
    double trBalance = 0.00;
    double balance = 0.00;

    public BSModel() {
        
    }
    
    public long getGroupId() {
        return groupId;
    }

    public long getLedgerId() {
        return ledgerId;
    }
    public String getIsLedger() {
        return isLedger;
    }

    public String getIsPrimary() {
        return isPrimary;
    }

    public String getIsAsset() {
        return isAsset;
    }

    public String getGroupName() {
        return groupName;
    }

    public double getBalance() {
        return balance;
    }

    public void setLedgerId(long ledgerId) {
        this.ledgerId = ledgerId;
    }
    
    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setIsLedger(String isLedger) {
        this.isLedger = isLedger;
    }

    public void setIsPrimary(String isPrimary) {
        this.isPrimary = isPrimary;
    }

    public void setIsAsset(String isAsset) {
        this.isAsset = isAsset;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }      

    public double getTrBalance() {
        return trBalance;
    }

    public void setTrBalance(double trBalance) {
        this.trBalance = trBalance;
    }
       
}
