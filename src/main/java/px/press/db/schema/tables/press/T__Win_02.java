package px.press.db.schema.tables.press;

import app.db.schema.Table;

/**
 * Process lines of job window 2.
 */
@Table(tableName = "WIN_02")
public interface T__Win_02 extends T__Win {
}
