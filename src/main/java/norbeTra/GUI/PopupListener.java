package norbeTra.GUI;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Shows a popup menu at the mouse on the platform's popup trigger, which comes with the press on
 * some platforms and with the release on others.
 */
public class PopupListener extends MouseAdapter
{
	/**
	 * Asked at every trigger rather than once, so a factory may return a different or rebuilt menu
	 * each time.
	 */
	private PopupFactory factory;

	/**
	 * The menu is asked of the factory at each trigger.
	 */
	public PopupListener(PopupFactory factory)
	{
		this.factory = factory;
	}

	/**
	 * Every trigger shows this same menu.
	 */
	public PopupListener(final JPopupMenu menu)
	{
		this(new PopupFactory() {
			public JPopupMenu getPopupMenu() {
				return menu;
			}
		});
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		showPopup(e);
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
		showPopup(e);
	}

	private void showPopup(MouseEvent e)
	{
		if (e.isPopupTrigger()) {
			// The coordinates are in the clicked component's space, so the menu opens at the
			// mouse.
			factory.getPopupMenu().show(e.getComponent(), e.getX(), e.getY());
		}
	}
}
