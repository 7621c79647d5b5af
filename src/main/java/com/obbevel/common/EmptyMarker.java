/*
 * Final class with no members, holding no state or behaviour.
 */
package com.obbevel.common;

public final class EmptyMarker
{
}
