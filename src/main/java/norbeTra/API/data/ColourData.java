package norbeTra.API.data;

import java.awt.Color;

/**
 * This class is a space for holding one {@link Color java.awt.Color} object to serve as a single
 * RGB-coded colour (value).
 * 
 */
public class ColourData implements ModuleData
{
	// fields
	private Color colour;

	// Constructors
	public ColourData()
	{
		colour = Color.BLACK;
	}

	public ColourData(int r, int g, int b)
	{
		colour = new Color(r, g, b);
	}

	public ColourData(Color colour)
	{
		// Since colour *could* be a subclass of Color,
		// getting the RGB value and creating a new "base class"
		// Color class is the safest way to handle this data
		this.colour = new Color(colour.getRGB());
	}

	// Methods
	public ColourData clone()
	{

		// The constructor copies the colour, so the clone never shares state with the original.
		return new ColourData(colour);
	}

	// Getter method
	public Color getColour()
	{
		return colour;
	}
}
