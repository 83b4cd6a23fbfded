/*
 * A MouseAdapter subclass with no overrides, so every mouse callback does nothing.
 */
package norbeTra.GUI.structureWindow;

import java.awt.event.MouseAdapter;

public class PanelContextListener extends MouseAdapter {
}
