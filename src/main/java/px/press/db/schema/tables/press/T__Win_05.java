package px.press.db.schema.tables.press;

import app.db.schema.Table;

/**
 * Process lines of job window 5.
 */
@Table(tableName = "WIN_05")
public interface T__Win_05 extends T__Win {
}
