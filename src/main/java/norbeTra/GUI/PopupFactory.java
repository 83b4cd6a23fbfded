/*
 * Contract for objects that build and return a Swing popup menu.
 */
package norbeTra.GUI;

import javax.swing.JPopupMenu;

public interface PopupFactory 
{
	public JPopupMenu getPopupMenu();
}
