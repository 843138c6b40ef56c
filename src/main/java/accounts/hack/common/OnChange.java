package accounts.hack.common;

/**
 * Called back when a ledger group is picked in a form's group table.
 */
public interface OnChange {

    void onGroupChange(long groupId);
}
