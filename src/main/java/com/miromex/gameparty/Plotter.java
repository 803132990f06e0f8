package com.miromex.gameparty;

/**
 * Used to collect custom data for a plugin.
 */
public abstract class Plotter {

	/** The plot's name */
	public final String name;

	/** Construct a plotter with the default plot name */
	public Plotter() {
		this("Default");
	}

	/** 
	 * @param name - the plot's name
	 */
	private Plotter(final String name) {
		this.name = name;
	}

	/**
	 * Get the current value for the plotted point.
	 */
	public abstract int getValue();

	/**
	 * Get the column name for the plotted point.
	 */
	public final String getColumnName() {
		return this.name;
	}

	/**
	 * Reset hook; does nothing.
	 */
	public static void reset() {
	}

	@Override
	public int hashCode() {
		return this.name.hashCode();
	}

	/**
	 * Checks if the object is a Plotter and if the name of the Plotter
	 * equals this name, and if the value equals this Plotter's value.
	 */
	@Override
	public boolean equals(final Object object) {
		if (!(object instanceof Plotter)) {
			return false;
		}
		
		final Plotter plotter = (Plotter) object;
		return plotter.name.equals(this.name) && plotter.getValue() == this.getValue();
	}

}
