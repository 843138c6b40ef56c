package px.press.db.schema.tables.press;

import app.db.schema.Table;

/**
 * Process lines of job window 3.
 */
@Table(tableName = "WIN_03")
public interface T__Win_03 extends T__Win {
}
