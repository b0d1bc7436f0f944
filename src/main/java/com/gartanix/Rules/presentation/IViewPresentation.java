/*
 * Marker interface implemented by ViewPresentation; it declares no members.
 */
package com.gartanix.Rules.presentation;

public interface IViewPresentation {
}
