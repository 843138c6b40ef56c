/*
 * Fills a combo box with process groups from ProcessGroupLoader.getMinList, each as a ComboBoxItem
 * holding the group id and name, then adds SwingX autocompletion so typed text selects a matching
 * entry.
 */
package px.press.conf.process.utils;

import java.util.ArrayList;

import javax.swing.JComboBox;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import pressdb.process_group.ProcessGroupLoader;

import px.press.db.models.ProcessGroup;

import styles.ComboBoxItem;

public class ComboLoader {

	public void LoadProcessGroups(JComboBox cbx) {

		// Clearing first means repeated calls replace the list instead of appending to it.
		cbx.removeAllItems();// this clears all items from combo

		ProcessGroupLoader pgl = new ProcessGroupLoader();
		ArrayList<ProcessGroup> list = pgl.getMinList();

		for (ProcessGroup item : list) {
			cbx.addItem(new ComboBoxItem(item.getId(), item.getGroupName()));
		}

		AutoCompleteDecorator.decorate(cbx);
	}

	public void LoadProcessGroups_2(JComboBox cbx) {

		cbx.removeAllItems();// this clears all items from combo

		ProcessGroupLoader pgl = new ProcessGroupLoader();
		ArrayList<ProcessGroup> list = pgl.getMinList();

		// A PRIMARY entry with id 0 goes first, ahead of every loaded group.
		cbx.addItem(new ComboBoxItem(0L, "PRIMARY"));
		for (ProcessGroup item : list) {
			cbx.addItem(new ComboBoxItem(item.getId(), item.getGroupName()));
		}

		AutoCompleteDecorator.decorate(cbx);
	}
}
