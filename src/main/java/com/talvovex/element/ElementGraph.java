/*
 * Loads the element catalogue from the data.xml asset into Element and Combination objects,
 * restoring saved state from SaveStore, and tracks discovered elements. load must run before
 * discover and the getters, since it creates the lists they read. Element, other-element and
 * result ids are all used as indexes into elements, so the XML ids must match document order.
 * discover and incrementUnlocked change the counts later, and the getters return the live lists.
 */
package com.talvovex.element;

import android.content.Context;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import com.talvovex.runtime.SaveStore;

public class ElementGraph {
	/**
	 * Graph node: combinations holds pairings where this element is the first side, and usedIn
	 * holds pairings that produce it.
	 */
	public class Element {
		public int id;
		public String name;
		public int state = -1;
		public ArrayList<Combination> combinations = new ArrayList<Combination>();
		public ArrayList<Combination> usedIn = new ArrayList<Combination>();
		/**
		 * Linear search comparing by reference, not by id; returns null when nothing pairs this
		 * element with otherElement.
		 */
		public Combination findCombination(Element otherElement) {
			for (int i = 0; i < combinations.size(); i++) {
				if (combinations.get(i).otherElement == otherElement) {
					return combinations.get(i);
				}
			}
			return null;
		}
	}
	public class Combination {
		public int id;
		public Element element;
		public Element otherElement;
		public boolean unlocked = false;
		public ArrayList<Element> results = new ArrayList<Element>();
	}


	/**
	 * Replaces spaces and hyphens with underscores and lower-cases the result, so "Fire-Dragon
	 * Egg" becomes "fire_dragon_egg".
	 */
	public static String normalizeName(String name) {
		return name.replace(' ', '_').replace('-', '_').toLowerCase();
	}

	private void sortByName(ArrayList<Element> input) {
		Collections.sort(input, new ElementNameComparator(this));
	}
	
	public ArrayList<Element> elements;

	/**
	 * Looks up by list position, which equals Element.id only when the XML lists ids in order from
	 * 0.
	 */
	public Element getElement(int elementId) {
		return elements.get(elementId);
	}

	/**
	 * Lets callers raise the unlocked pair count after load; each load resets it to 0.
	 */
	public void incrementUnlocked() {
		this.unlockedCount++;
	}

	/**
	 * Progress comes in two halves: with 10 elements, i=4 reports 0.2 in the element pass and 0.7
	 * in the combination pass, then 1 and onDone at the end.
	 */
	public void load(Context context, ProgressListener listener) {
		// open XML document
		Document doc = null;
		try {
			DocumentBuilderFactory builderFactory = DocumentBuilderFactory
					.newInstance();
			DocumentBuilder builder = builderFactory.newDocumentBuilder();
			InputStream xmlInputStream = context.getAssets().open("data.xml");
			try {
				doc = builder.parse(xmlInputStream);
			} finally {
				xmlInputStream.close();
			}
		} catch (Exception e) {}
		doc.getDocumentElement().normalize();
		relationCount = 0;
		unlockedCount = 0;
		discoveredCount = 0;

		// elements
		org.w3c.dom.Element xelements = (org.w3c.dom.Element) 
				doc.getElementsByTagName("Elements").item(0);
		NodeList xelementList = xelements.getElementsByTagName("Element");
		elements = new ArrayList<Element>();
		slots = new ArrayList<Element>();
		discovered = new ArrayList<Element>();
		// One null per element lets a saved slot number be set by index anywhere in that range.
		for (int i = 0; i < xelementList.getLength(); i++) {
			slots.add(null);
		}
		// for each element
		for (int i = 0; i < xelementList.getLength(); i++) {
			org.w3c.dom.Element xelement = (org.w3c.dom.Element) xelementList.item(i);
			Element element = new Element();
			element.id = Integer.parseInt(xelement.getAttribute("ID"));
			element.name = xelement.getAttribute("Name");
			// Integer.MAX_VALUE marks an element with no saved slot; any other value is its slot
			// index and counts it as discovered.
			int unlockValue = SaveStore.getDragonUnlockValue(element);
			if (unlockValue != Integer.MAX_VALUE) {
				element.state = -1;
				discoveredCount++;
				slots.set(unlockValue, element);
				discovered.add(element);
			}
			elements.add(element);
			listener.onProgress(i * 0.5f / xelementList.getLength());
		}
		
		// combinations
		for (int i = 0; i < xelementList.getLength(); i++) {
			org.w3c.dom.Element xelement = (org.w3c.dom.Element) xelementList.item(i);
			Element element = elements.get(i);
			NodeList xcombinationLists = xelement.getElementsByTagName("Combinations");
			org.w3c.dom.Element xcombinations = (org.w3c.dom.Element) xcombinationLists.item(0);
			NodeList xcombinationList = 
					xcombinations.getElementsByTagName("Combination");
			element.combinations.clear();
			for (int j = 0; j < xcombinationList.getLength(); j++) {
				org.w3c.dom.Element xcombination = (org.w3c.dom.Element) xcombinationList.item(j);
				Combination combination = new Combination();
				combination.id = 
						Integer.parseInt(xcombination.getAttribute("ID"));
				combination.element = element;
				combination.otherElement =
						elements.get(Integer.parseInt(
								xcombination.getAttribute("OtherElementID")));
				NodeList xresultLists = xcombination.getElementsByTagName("Results");
				org.w3c.dom.Element xresults = (org.w3c.dom.Element) xresultLists.item(0);
				NodeList xresultList = xresults.getElementsByTagName("ResultElementID");
				for (int k = 0; k < xresultList.getLength(); k++) {
					org.w3c.dom.Element xResultElementID = (org.w3c.dom.Element) xresultList.item(k);
					int resultId = Integer.parseInt(
							xResultElementID.getFirstChild().getNodeValue());
					combination.results.add(elements.get(resultId));
					// Only the direction where element.id is not above otherElement.id feeds
					// usedIn and relationCount, so a pair listed from both sides counts once.
					if (combination.element.id <= combination.otherElement.id) {
						elements.get(resultId).usedIn.add(combination);
					}
				}

				combination.unlocked = SaveStore.isCombinationUnlocked(combination);
				// Counted in the same direction as relations, so an unlocked pair counts once.
				if (combination.unlocked
						&& combination.element.id <= combination.otherElement.id) {
					this.unlockedCount++;
				}
				
				element.combinations.add(combination);
				if (combination.element.id <= combination.otherElement.id) {
					this.relationCount++;
				}
			}
			listener.onProgress(i * 0.5f / xelementList.getLength() + 0.5f);
		}
		sortByName(discovered);
		
		listener.onProgress(1);
		listener.onDone();
	}

	
	/**
	 * Fills slot index discoveredCount, which must stay below the element count, then re-sorts
	 * discovered by name.
	 */
	public void discover(Element element) {
		slots.set(discoveredCount, element);
    	discovered.add(element);
		sortByName(discovered);
		discoveredCount++;
	}
	
	
	private int relationCount;
	private int unlockedCount;
	private int discoveredCount;

	/**
	 * Maps slot index to element, with null where no element is placed.
	 */
	private ArrayList<Element> slots;
	private ArrayList<Element> discovered;

	public int getElementCount() {
		return elements.size();
	}
	public ArrayList<Element> getElements() {
		return elements;
	}
	public int getDiscoveredCount() {
		return discoveredCount;
	}
	public int getUnlockedCount() {
		return unlockedCount;
	}
	public int getRelationCount() {
		return relationCount;
	}
	/**
	 * Both list getters return the stored lists themselves, so callers' changes alter this graph.
	 */
	public ArrayList<Element> getSlots() {
		return slots;
	}
	public ArrayList<Element> getDiscovered() {
		return discovered;
	}
}
