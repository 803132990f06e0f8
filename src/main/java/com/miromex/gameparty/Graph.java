package com.miromex.gameparty;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Represents a custom graph on the website.
 */
public final class Graph {

	/** The graph's name. */
	public final String name;

	/** The set of plotters that are contained within this graph. */
	public final Set<Plotter> plotters = new LinkedHashSet<Plotter>();

	private Graph(final String name) {
		this.name = name;
	}

	public Graph(final String name, final byte unused) {
		this(name);
	}

	protected static void onOptOut() {
	}

	/**
	 * Gets the graph's name.
	 */
	public final String getName() {
		return this.name;
	}

	/**
	 * Adds a custom Plotter object to the graph.
	 */
	private void addPlotter(final Plotter plotter) {
		this.plotters.add(plotter);
	}

	/**
	 * Removes a Plotter from the graph.
	 */
	private void removePlotter(final Plotter plotter) {
		this.plotters.remove(plotter);
	}

	/**
	 * Gets an <b>unmodifiable</b> set of the plotter objects in the graph.
	 */
	public final Set<Plotter> getPlotters() {
		return Collections.unmodifiableSet(this.plotters);
	}

	@Override
	public final int hashCode() {
		return this.name.hashCode();
	}

	/**
	 * Checks if the object is a Graph and its name equals this object's name.
	 */
	@Override
	public final boolean equals(final Object object) {
		if (!(object instanceof Graph)) {
			return false;
		}

		final Graph graph = (Graph) object;
		return graph.name.equals(this.name);
	}

}
