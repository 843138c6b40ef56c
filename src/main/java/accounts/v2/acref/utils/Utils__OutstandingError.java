/*
 * Renders a table cell right-aligned and colours it by the row's balance, which is the absolute
 * value of column 4 minus column 5. A negative balance shows yellow on teal when the cell is
 * selected and red on white otherwise. Any other balance shows white on teal when selected and
 * black on white otherwise.
 */
package accounts.v2.acref.utils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class Utils__OutstandingError extends DefaultTableCellRenderer{
	
	@Override
	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {

		Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				
		// Both cells are parsed with Double.parseDouble, so columns 4 and 5 must hold plain
		// numeric text. A blank cell or text such as "12.00 Dr" would throw NumberFormatException.
		double vchAmount = Double.parseDouble(table.getValueAt(row, 4).toString());
		double adjusted = Double.parseDouble(table.getValueAt(row, 5).toString());
		
		// Only the voucher amount loses its sign. For example, an amount of -500 with 600 adjusted
		// gives 500 - 600 = -100, which is drawn in red.
		vchAmount= (vchAmount<0) ? vchAmount *-1 : vchAmount;
				
		double balance=vchAmount - adjusted;

        if(isSelected){
            selected(comp, balance);
        }else{
            notSelected(comp, balance);
        }
        setHorizontalAlignment(JLabel.RIGHT);
        return comp;
	}
	
	
    private void selected(Component comp, double value){
    	if(value < 0){
        	comp.setForeground(Color.YELLOW);
        	comp.setBackground(new Color(0,102,102));
    	}else{
        	comp.setForeground(Color.WHITE);
        	comp.setBackground(new Color(0,102,102));
    	}
    }
    
    private void notSelected(Component comp, double value){
    	if(value < 0){
    		comp.setForeground(Color.RED);
    		comp.setBackground(Color.WHITE);
    	}else{
    		comp.setForeground(Color.BLACK);
    		comp.setBackground(Color.WHITE);
    	}
    }
    
}
