/*
 * Orders elements by String.compareTo on their names, which is case-sensitive, so uppercase
 * letters sort before lowercase; ElementGraph sorts its discovered list with it.
 */
package com.talvovex.element;

import java.util.Comparator;

class ElementNameComparator implements Comparator {
	final ElementGraph owner;

	ElementNameComparator(ElementGraph owner) {
		this.owner = owner;
	}

	public int compare(ElementGraph.Element e1, ElementGraph.Element e2) {
		return e1.name.compareTo(e2.name);
    }

	@Override
	public int compare(Object arg0, Object arg1) {
		return compare((ElementGraph.Element) arg0, (ElementGraph.Element) arg1);
	}

}
