/*
 * Binds PaperNames to PAPER_TYPES and TYPE_NAME and turns each row into a PaperTypes; a blank name
 * is refused with "Enter the paper quality".
 */
package px.press.db.conf.paper;

import px.press.db.models.PaperTypes;

/**
 * Reads and writes paper qualities (PAPER_TYPES).
 */
public class PaperTypeDb extends PaperNames<PaperTypes> {

    public PaperTypeDb() {
        super("PAPER_TYPES", "TYPE_NAME", "paper quality", (id, name) -> {
            PaperTypes t = new PaperTypes();
            t.setId(id);
            t.setTypeName(name);
            return t;
        });
    }
}
