/*
 * Declares an empty public class with no fields or methods.
 */
package com.gartanix;

public class DataBindingInfo {

}
