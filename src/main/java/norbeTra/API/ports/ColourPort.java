package norbeTra.API.ports;

import java.awt.Color;

import norbeTra.Config;

/**
 * A port that represents connections between colour modules
 */
public class ColourPort extends Port {

	/**
	 * Constructor.
	 * @see Port#Port(CallBack)
	 */
	public ColourPort(CallBack callback) {
		// The super constructor fixes state through the callback, so state is non-null by the next
		// line.
		super(callback);
		// The name ends in "In" or "Out" from the state's toString.
		this.name = "Colour " + this.state.toString();
	}
	
	@Override
	public Color getColor() {
		return Config.COLOUR_PORT_COLOR;
	}

}
