/*
 * A package-private marker interface that declares no methods.
 */
package com.brinetec.android.plugin.popup;

interface KeyboardListener {
}
