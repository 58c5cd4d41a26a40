/*
 * An empty public class in the com.prinovan package, with no fields or methods.
 */
package com.prinovan;

public class SyntheticHolder {}
