package px.press.db.schema.tables.press;

import app.db.schema.Table;

/**
 * Process lines of job window 8.
 */
@Table(tableName = "WIN_08")
public interface T__Win_08 extends T__Win {
}
