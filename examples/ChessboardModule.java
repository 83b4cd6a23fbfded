/*
 * Example external module with no inputs and one grid output: processModuleData builds a new 8 by
 * 8 grid, and the output port's read callback returns a clone of it, or null while no grid has
 * been built.
 */
package norbeTra.API.external.modules;

import java.util.LinkedList;

import javax.swing.JPanel;

import norbeTra.API.data.GridData;
import norbeTra.API.data.ModuleData;
import norbeTra.API.modules.AbstractModule;
import norbeTra.API.ports.GridPort;
import norbeTra.API.ports.Port;

/** Puts out an 8 x 8 grid. */
public class ChessboardModule extends AbstractModule {
	private GridData grid;

	protected void processModuleData() {
		grid = new GridData(8, 8);
	}

	protected void initPorts() {
		outputPorts = new LinkedList<Port>();
		outputPorts.add(new GridPort(new Port.ReadOnlyCallBack(this) {
			public ModuleData loadData() {
				return grid == null ? null : grid.clone();
			}
		}));
	}

	protected String getModuleName() {
		return "Chessboard Module";
	}

	protected int getInstanceNumber() {
		return 1;
	}

	public JPanel getPropertiesPanel() {
		return null;
	}
}
