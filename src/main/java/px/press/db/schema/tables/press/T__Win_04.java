package px.press.db.schema.tables.press;

import app.db.schema.Table;

/**
 * Process lines of job window 4.
 */
@Table(tableName = "WIN_04")
public interface T__Win_04 extends T__Win {
}
