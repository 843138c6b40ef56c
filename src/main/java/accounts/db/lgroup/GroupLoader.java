package accounts.db.lgroup;

import accounts.models.Ledger_Groups;

import app.db.Db;

import java.util.Optional;

/**
 * Loads one ledger group by id; an unknown id gives an empty group.
 */
public class GroupLoader {

    public GroupLoader() {
    }

    public Optional<Ledger_Groups> byId(long id) {
        Ledger_Groups g = Db.one(GroupListLoader.SELECT + "WHERE ID = ?", GroupListLoader::map, id);
        return Optional.of(g == null ? new Ledger_Groups() : g);
    }
}
