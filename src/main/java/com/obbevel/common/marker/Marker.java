/*
 * An empty interface with no members, usable as a type tag.
 */
package com.obbevel.common.marker;

public interface Marker {
}
