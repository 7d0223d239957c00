/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.soltemex.ui.fragment;

class DetailsPlaceholder {
}
