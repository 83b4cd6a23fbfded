/*
 * Label with a lowered bevel border and a preferred size of 100 by 18, showing "Ready" until
 * setMessage replaces it.
 */
package norbeTra.GUI;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class StatusBar extends JLabel 
{
	private static final long serialVersionUID = 9032734023556390658L;

	public StatusBar()
	{
		super();
		this.setPreferredSize(new Dimension(100, 18));
		setBorder(BorderFactory.createLoweredBevelBorder());
		setMessage("Ready");
	}

	public void setMessage(String message)
	{
		// Each message is shown with one leading space, so getText returns it with that prefix.
		setText(" " + message);
	}
}
