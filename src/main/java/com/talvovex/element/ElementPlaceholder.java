/*
 * Public class with no fields, constructors or methods declared.
 */
package com.talvovex.element;

public class ElementPlaceholder {

}
