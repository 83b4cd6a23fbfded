package norbeTra.API.ports;

import java.awt.Color;

import norbeTra.Config;

/**
 * A port that represents connections between grid modules 
 */
public class GridPort extends Port {

	/**
	 * Constructor.
	 * @see Port#Port(CallBack)
	 */
	public GridPort(CallBack callback) {
		// After super returns, state is set, so toString is safe here.
		super(callback);
		// Built as "Grid In" or "Grid Out" depending on the callback kind.
		this.name = "Grid " + this.state.toString();
	}

	@Override
	public Color getColor() {
		return Config.GRID_PORT_COLOR;
	}
}
