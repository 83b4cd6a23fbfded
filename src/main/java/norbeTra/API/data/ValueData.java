package norbeTra.API.data;

/**
 * This class is a space for holding a single numeric value.
 * 
 */
public class ValueData implements ModuleData
{
	// fields
	Double value;

	// Constructors
	public ValueData()
	{
		// Every constructor and setter stores a double, so getInt always truncates toward zero,
		// e.g. 2.9 gives 2.
		this.value = 0.0;
	}

	public ValueData(int value)
	{
		this.value = (double) value;
	}

	public ValueData(double value)
	{
		this.value = value;
	}

	// Methods
	// Getter/setter methods
	public int getInt()
	{
		return value.intValue();
	}

	public double getDouble()
	{
		return value.doubleValue();
	}

	public void setInt(int value)
	{
		this.value = (double) value;
	}

	public void setDouble(double value)
	{
		this.value = value;
	}

	public ValueData clone()
	{

		return new ValueData(this.getDouble());
	}
}
