package px.press.db.schema.tables.press;

import app.db.schema.Table;

/**
 * Process lines of job window 6.
 */
@Table(tableName = "WIN_06")
public interface T__Win_06 extends T__Win {
}
