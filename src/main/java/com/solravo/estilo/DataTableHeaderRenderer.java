/*
 * Draws a table's column headers with the header's own default renderer, so text and look stay the
 * same, and only sets the label's horizontal alignment to the value given to the constructor.
 */
package com.solravo.estilo;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class DataTableHeaderRenderer implements TableCellRenderer {

    private int alignment = SwingConstants.LEFT;

    public DataTableHeaderRenderer(int alignment) {
        this.alignment = alignment;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        TableCellRenderer r = table.getTableHeader().getDefaultRenderer();
        // The default header renderer must return a JLabel, or this cast throws
        // ClassCastException.
        JLabel l = (JLabel) r.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        l.setHorizontalAlignment(alignment);
        return l;
    }
}
