package accounts.db.account.load;

/**
 * Postings and sums of the ledgers of one group or of its sub-groups, as StatementLoader gives
 * them for one ledger.
 */
public class GroupStatement extends StatementLoader {

    public GroupStatement(long groupId) {
        super("LEDGER_GROUP = ? OR PARENT_GROUP_ID = ?", groupId, groupId);
    }
}
