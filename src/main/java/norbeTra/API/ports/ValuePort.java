package norbeTra.API.ports;

import java.awt.Color;

import norbeTra.Config;

/**
 * A port that represents connections between value modules 
 */
public class ValuePort extends Port {

	/**
	 * Constructor
	 * @see Port#Port(CallBack)
	 */
	public ValuePort(CallBack callback) {
		// state is set by super, so the name below can use it.
		super(callback);
		// Gives "Value In" or "Value Out".
		this.name = "Value " + this.state.toString();
	}

	@Override
	public Color getColor() {
		return Config.VALUE_PORT_COLOR;
	}

}
