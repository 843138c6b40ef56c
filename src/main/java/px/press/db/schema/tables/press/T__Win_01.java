package px.press.db.schema.tables.press;

import app.db.schema.Table;

/**
 * Process lines of job window 1.
 */
@Table(tableName = "WIN_01")
public interface T__Win_01 extends T__Win {
}
