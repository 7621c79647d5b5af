/*
 * Empty interface that declares no methods for implementers to provide.
 */
package com.obbevel.common.ui;

public interface TextResizeListener {
}
