package px.press.db.schema.tables.press;

import app.db.schema.Table;

/**
 * Process lines of job window 7.
 */
@Table(tableName = "WIN_07")
public interface T__Win_07 extends T__Win {
}
