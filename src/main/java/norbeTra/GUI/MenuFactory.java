/*
 * Contract for objects that build and return a Swing menu.
 */
package norbeTra.GUI;

import javax.swing.JMenu;

public interface MenuFactory {
	public JMenu getMenu();
}
