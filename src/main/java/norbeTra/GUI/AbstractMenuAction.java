/*
 * Base Swing action that sets its menu text and, through the chosen constructor, an optional
 * tooltip description and mnemonic key code.
 */
package norbeTra.GUI;

import javax.swing.AbstractAction;

public abstract class AbstractMenuAction extends AbstractAction 
{
	public AbstractMenuAction(String text, String desc, int mnemonic)
	{
		super(text);
		
		this.putValue(SHORT_DESCRIPTION, desc);
		this.putValue(MNEMONIC_KEY, new Integer(mnemonic));
	}

	public AbstractMenuAction(String text, String desc)
	{
		super(text);
		this.putValue(SHORT_DESCRIPTION, desc);
	}
	
	public AbstractMenuAction(String text)
	{
		super(text);
	}
}
